/*
 * Takes the fragment's inflated layout as the root and copies three required views into the
 * fragment's fields, with no click handling.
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
 * Binds the three views of NotificationFragment's layout; unbind() sets them back to null.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws and stops binding, leaving earlier fields
    // assigned.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.message_notification_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.message_notification_nothing, "field 'nothing'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.message_notification_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment holds none of these views once this finishes, so code using them after unbind
    // sees null.
    target.recyclerview = null;
    target.nothing = null;
    target.swipeLayout = null;
  }
}
