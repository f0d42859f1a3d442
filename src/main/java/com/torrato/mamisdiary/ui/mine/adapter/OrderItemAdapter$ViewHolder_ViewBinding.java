/*
 * Binds the six child views of one OrderItemAdapter row holder by id when constructed. unbind
 * clears them and the stored holder, and unbind may run only once per binding.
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

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.ViewHolder target;

  @UiThread
  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_order_item_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_order_item_name, "field 'name'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.item_order_item_guige, "field 'guige'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_order_item_price, "field 'price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_order_item_num, "field 'num'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_order_item_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the views guarantees later unbind calls reach the
    // check above.
    this.target = null;

    target.img = null;
    target.name = null;
    target.guige = null;
    target.price = null;
    target.num = null;
    target.item = null;
  }
}
