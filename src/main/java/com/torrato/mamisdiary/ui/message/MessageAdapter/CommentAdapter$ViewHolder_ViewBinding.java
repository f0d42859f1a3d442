/*
 * Binds the six views of one comment row to a CommentAdapter.ViewHolder: the constructor finds
 * each one by id under the row's root and assigns it, and unbind sets the holder's fields back to
 * null so the holder stops referencing the row.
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

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_message_comment_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_message_comment_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_message_comment_date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_message_comment_content, "field 'content'", TextView.class);
    target.hyperlinkContent = Utils.findRequiredViewAsType(source, R.id.item_message_comment_hyperlink_content, "field 'hyperlinkContent'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item_comment_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // The first unbind drops the target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.hyperlinkContent = null;
    target.item = null;
  }
}
