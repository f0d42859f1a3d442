/*
 * Wires the six view fields of a LikeAdapter.ViewHolder to the child views of one inflated like
 * row, and later clears them. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind
 * nulls every field along with the stored target, so each binding can be released only once.
 */
package com.torrato.mamisdiary.ui.message.MessageAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class LikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeAdapter.ViewHolder target;

  @UiThread
  public LikeAdapter$ViewHolder_ViewBinding(LikeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_message_like_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_message_like_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_message_like_date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_message_like_content, "field 'content'", TextView.class);
    target.hyperlink = Utils.findRequiredViewAsType(source, R.id.item_message_like_hyperlink, "field 'hyperlink'", LinearLayout.class);
    target.hy_content = Utils.findRequiredViewAsType(source, R.id.item_message_like_hyperlink_content, "field 'hy_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.hyperlink = null;
    target.hy_content = null;
  }
}
