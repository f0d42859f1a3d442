/*
 * Binds the four views of one chat detail row to a ChatDetailsAdapter.ViewHolder: the constructor
 * finds each one by id under the row's root, and unbind sets the holder's fields back to null.
 */
package com.torrato.mamisdiary.ui.message.MessageAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class ChatDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder_ViewBinding(ChatDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given type;
    // the quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_chatdetails_time, "field 'time'", TextView.class);
    target.useravatar = Utils.findRequiredViewAsType(source, R.id.item_chatdetails_useravatar, "field 'useravatar'", ImageView.class);
    target.myavatar = Utils.findRequiredViewAsType(source, R.id.item_chatdetails_myavatar, "field 'myavatar'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_chatdetails_chat, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.time = null;
    target.useravatar = null;
    target.myavatar = null;
    target.content = null;
  }
}
