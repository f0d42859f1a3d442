/*
 * Finds the visitor list and the refresh layout by id, writes them into MyVisitorsActivity, and
 * clears them in unbind, which must run at most once.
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

/**
 * Binds the list and the pull layout of MyVisitorsActivity; unbind() sets them back to null.
 */
public class MyVisitorsActivity_ViewBinding implements Unbinder {
  private MyVisitorsActivity target;

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target, View source) {
    this.target = target;

    // Both lookups fail, with the field name in the message, if an id is missing or the view has
    // another type.
    target.myVisitorList = Utils.findRequiredViewAsType(source, R.id.my_visitors_list, "field 'myVisitorList'", EmptyRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myVisitorList = null;
    target.swipeLayout = null;
  }
}
