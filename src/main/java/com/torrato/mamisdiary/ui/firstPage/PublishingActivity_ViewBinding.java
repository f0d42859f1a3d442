/*
 * Assigns PublishingActivity's five views from a source view and makes the buy button call
 * onViewClicked through a debouncing listener. unbind clears the fields and removes that listener.
 * The one-argument constructor uses the window's decor view as the source.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class PublishingActivity_ViewBinding implements Unbinder {
    private PublishingActivity target;

    /**
     * Holds the buy button so unbind can remove its click listener.
     */
    private View view2131689968;

    @UiThread
    public PublishingActivity_ViewBinding(PublishingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishingActivity_ViewBinding(final PublishingActivity target, View source) {
        this.target = target;

        View view;
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.publishing_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.publishing_recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Looked up once as a plain view because the same view serves both the tobuy field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.publishing_tobuy, "field 'tobuy' and method 'onViewClicked'");
        target.tobuy = Utils.castView(view, R.id.publishing_tobuy, "field 'tobuy'", Button.class);
        view2131689968 = view;
        // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.nothing = Utils.findRequiredViewAsType(source, R.id.publishing_nothing, "field 'nothing'", LinearLayout.class);
        target.newimageView = Utils.findRequiredViewAsType(source, R.id.newshu, "field 'newimageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishingActivity target = this.target;
        // A null target means bindings were already cleared; repeating unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.recyclerview = null;
        target.tobuy = null;
        target.nothing = null;
        target.newimageView = null;

        // Removing the listener drops the button's reference to this binding and its target.
        view2131689968.setOnClickListener(null);
        view2131689968 = null;
    }
}
