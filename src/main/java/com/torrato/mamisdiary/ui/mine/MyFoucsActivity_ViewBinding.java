/*
 * Connects MyFoucsActivity's myFriendList and swipeLayout fields to the views with ids
 * my_friend_list and swipe_layout, and sets those fields back to null again on unbind.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class MyFoucsActivity_ViewBinding implements Unbinder {
  private MyFoucsActivity target;

  @UiThread
  public MyFoucsActivity_ViewBinding(MyFoucsActivity target) {
    // Searches for the views under the window's decor view, which needs the activity's content
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFoucsActivity_ViewBinding(MyFoucsActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if either view is missing or has a different class.
    target.myFriendList = Utils.findRequiredViewAsType(source, R.id.my_friend_list, "field 'myFriendList'", EmptyRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFoucsActivity target = this.target;
    // Unbinding twice is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFriendList = null;
    target.swipeLayout = null;
  }
}
