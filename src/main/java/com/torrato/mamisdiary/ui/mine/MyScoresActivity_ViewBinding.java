/*
 * Binds the three annotated fields of MyScoresActivity to views in its layout and sends clicks on
 * the redeem image to onViewClicked. unbind reverses each binding and can run only once.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class MyScoresActivity_ViewBinding implements Unbinder {
    private MyScoresActivity target;

    /**
     * The redeem view is kept here so unbind can clear its click listener after the target's
     * fields are set to null.
     */
    private View view2131689904;

    @UiThread
    public MyScoresActivity_ViewBinding(MyScoresActivity target) {
        // When no view is given, lookups search the window's decor view, which is the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyScoresActivity_ViewBinding(final MyScoresActivity target, View source) {
        this.target = target;

        View view;
        target.scores = Utils.findRequiredViewAsType(source, R.id.myscores_scores, "field 'scores'", TextView.class);
        // findRequiredView throws, quoting this description, if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.myscores_redeem, "field 'redeem' and method 'onViewClicked'");
        target.redeem = Utils.castView(view, R.id.myscores_redeem, "field 'redeem'", ImageView.class);
        view2131689904 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts
        // RedeemActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.myscores_recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyScoresActivity target = this.target;
        // A second call fails this check, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scores = null;
        target.redeem = null;
        target.recyclerview = null;

        view2131689904.setOnClickListener(null);
        view2131689904 = null;
    }
}
