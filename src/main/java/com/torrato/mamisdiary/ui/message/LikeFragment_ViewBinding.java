/*
 * Binds the views of a LikeFragment layout to its fields and releases them again: the constructor
 * looks up each required view under the given root by id and assigns it to the fragment, and
 * unbind sets those fields back to null so the fragment no longer holds the view tree.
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

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.message_like_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.message_like_nothing, "field 'nothing'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.message_like_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // A second unbind call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nothing = null;
    target.swipeLayout = null;
  }
}
