/*
 * Binds the six views of one cart-item row into PaymentAdapter.ViewHolder and lets go of them
 * later. The constructor finds each view by id in source and fails with an exception if one is
 * missing or of another type. unbind throws if it is called a second time, then nulls the fields
 * so the holder no longer refers to the views.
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

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  @UiThread
  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_payment_item_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_payment_item_name, "field 'name'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.item_payment_item_guige, "field 'guige'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_payment_item_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_payment_item_num, "field 'num'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_payment_item_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: it is null only after a first unbind, so this check
    // rejects a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.guige = null;
    target.price = null;
    target.num = null;
    target.item = null;
  }
}
