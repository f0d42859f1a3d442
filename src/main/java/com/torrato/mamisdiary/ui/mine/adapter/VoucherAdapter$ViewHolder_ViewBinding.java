/*
 * Looks up the voucher row's image, time and container views by id in the source view, casts each
 * to its field's type and stores it in the holder, and unbind nulls them. A missing or mistyped
 * view raises an error naming the quoted field.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VoucherAdapter.ViewHolder target;

    @UiThread
    public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_mine_voucher_img, "field 'img'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_mine_voucher_time, "field 'time'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item_mine_voucher_item, "field 'item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.time = null;
        target.item = null;
    }
}
