/*
 * Binds and unbinds the child views of one MyOrderAdapter row holder. The constructor looks up
 * each child view in the row by id and stores it in the matching holder field. unbind then clears
 * those fields and the stored holder reference. A binding can be unbound only once, and a second
 * call throws.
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

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType. It fails, naming the quoted field, when
   * the id is missing from the row or the view has another type, so the row layout must contain
   * all seven ids.
   */
  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_mycreation_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_mycreation_name, "field 'name'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.item_mycreation_publish, "field 'publish'", TextView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.item_mycreation_page, "field 'page'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.item_mycreation_size, "field 'size'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_mycreation_type, "field 'type'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_mycreation_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated release fails loudly here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the views makes any later unbind call hit the check
    // above.
    this.target = null;

    target.img = null;
    target.name = null;
    target.publish = null;
    target.page = null;
    target.size = null;
    target.type = null;
    target.item = null;
  }
}
