/*
 * Binds and releases the two views that BabyItemFragment declares with BindView. The constructor
 * finds both by id in the given root and assigns them to the fragment's fields, throwing if either
 * is missing or of another type, and unbind sets them back to null.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class BabyItemFragment_ViewBinding implements Unbinder {
  private BabyItemFragment target;

  @UiThread
  public BabyItemFragment_ViewBinding(BabyItemFragment target, View source) {
    this.target = target;

    target.babyDiaryList = Utils.findRequiredViewAsType(source, R.id.baby_diary_list, "field 'babyDiaryList'", EmptyRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_book, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyItemFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.babyDiaryList = null;
    target.swipeLayout = null;
  }
}
