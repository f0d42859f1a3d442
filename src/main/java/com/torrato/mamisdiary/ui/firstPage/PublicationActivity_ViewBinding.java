/*
 * Assigns PublicationActivity's recycler view from a source view and clears it on unbind; the
 * one-argument constructor uses the window's decor view as the source.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class PublicationActivity_ViewBinding implements Unbinder {
    private PublicationActivity target;

    @UiThread
    public PublicationActivity_ViewBinding(PublicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicationActivity_ViewBinding(PublicationActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a RecyclerView; the quoted field text
        // goes into the error message.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.publication_recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicationActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field is cleared so any later unbind hits the check above.
        this.target = null;

        target.recyclerview = null;
    }
}
