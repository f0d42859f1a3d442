/*
 * Fragment bindings have only the root-view constructor: the caller passes the fragment's inflated
 * layout, and the three required views are looked up there.
 */
package com.torrato.mamisdiary.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

/**
 * Binds the three views of ChatFragment's layout into its fields; unbind() sets them back to null.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view has another type; no listeners are set.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.message_chat_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.message_chat_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.message_chat_nothing, "field 'nothing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Fails on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding its old views after unbind.
    target.recyclerview = null;
    target.swipeLayout = null;
    target.nothing = null;
  }
}
