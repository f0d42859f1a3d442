/*
 * Binds the three views of a goods-option row to the fields of its holder and later clears them.
 * The constructor looks up each view by id in the source view and casts it to its declared type.
 * unbind drops the target and nulls those fields so the holder stops referencing the views. Each
 * binding can be unbound once only.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class GoodsOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsOptionAdapter.ViewHolder target;

  @UiThread
  public GoodsOptionAdapter$ViewHolder_ViewBinding(GoodsOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_goodsoption_name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.item_goodsoption_describe, "field 'describe'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_goodsoption_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOptionAdapter.ViewHolder target = this.target;
    // A second call fails here, because the line below cleared target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.describe = null;
    target.item = null;
  }
}
