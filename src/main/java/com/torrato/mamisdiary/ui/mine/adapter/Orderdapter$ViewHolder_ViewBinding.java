/*
 * Wires the views of one order row into the fields of Orderdapter.ViewHolder and later lets go of
 * them. The constructor looks up each field's view by id inside the row's root view and stores it
 * in the holder. unbind nulls the same fields, so the holder stops referring to those views. The
 * calls pair up: one construction, then at most one unbind.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class Orderdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private Orderdapter.ViewHolder target;

  @UiThread
  public Orderdapter$ViewHolder_ViewBinding(Orderdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // or one of another type makes it fail with an exception whose message names the field from
    // the quoted text, so every id here must exist in the row layout.
    target.number = Utils.findRequiredViewAsType(source, R.id.item_myorder_number, "field 'number'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_myorder_state, "field 'state'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.item_myorder_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_myorder_item, "field 'item'", LinearLayout.class);
    target.allbutton = Utils.findRequiredViewAsType(source, R.id.item_order_item_allbutton, "field 'allbutton'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.item_order_item_cancel, "field 'cancel'", Button.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.item_order_item_detele, "field 'detele'", Button.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.item_order_item_sure, "field 'sure'", Button.class);
    target.postscript = Utils.findRequiredViewAsType(source, R.id.item_order_item_postscript, "field 'postscript'", Button.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.item_order_item_buy, "field 'buy'", Button.class);
    target.zaicichuban = Utils.findRequiredViewAsType(source, R.id.item_order_item_zaicichuban, "field 'zaicichuban'", Button.class);
    target.buyagain = Utils.findRequiredViewAsType(source, R.id.item_order_item_buyagain, "field 'buyagain'", Button.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.item_order_item_total, "field 'total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Orderdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above instead of nulling an
    // already released holder again.
    this.target = null;

    target.number = null;
    target.state = null;
    target.recyclerview = null;
    target.item = null;
    target.allbutton = null;
    target.cancel = null;
    target.detele = null;
    target.sure = null;
    target.postscript = null;
    target.buy = null;
    target.zaicichuban = null;
    target.buyagain = null;
    target.total = null;
  }
}
