/*
 * Looks up the redeem row's image, time, points and submit views by id in the source view, casts
 * each to its field's type and stores it in the holder, and unbind drops them again.
 * Utils.findRequiredViewAsType raises an error naming the quoted field when a view is missing or
 * has the wrong type.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class RedeemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RedeemAdapter.ViewHolder target;

    @UiThread
    public RedeemAdapter$ViewHolder_ViewBinding(RedeemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_mine_redeem_img, "field 'img'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_mine_redeem_time, "field 'time'", TextView.class);
        target.scores = Utils.findRequiredViewAsType(source, R.id.item_mine_redeem_scores, "field 'scores'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.item_mine_redeem_submit, "field 'submit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.time = null;
        target.scores = null;
        target.submit = null;
    }
}
