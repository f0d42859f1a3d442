/*
 * Binds the eight views of a creation row (cover image, texts and the clickable container) to the
 * fields of its holder, and clears them again. The constructor finds each view by id in the source
 * view and casts it to the field's type. unbind nulls the target and every field so the holder
 * stops referencing views. A binding can be unbound once only.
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

public class MyCreationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCreationAdapter.ViewHolder target;

  @UiThread
  public MyCreationAdapter$ViewHolder_ViewBinding(MyCreationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has the wrong view type. The
    // quoted text names the field in the error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_mycreation_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_mycreation_name, "field 'name'", TextView.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.item_mycreation_book, "field 'book'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.item_mycreation_publish, "field 'publish'", TextView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.item_mycreation_page, "field 'page'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.item_mycreation_size, "field 'size'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_mycreation_type, "field 'type'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_mycreation_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreationAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.book = null;
    target.publish = null;
    target.page = null;
    target.size = null;
    target.type = null;
    target.item = null;
  }
}
