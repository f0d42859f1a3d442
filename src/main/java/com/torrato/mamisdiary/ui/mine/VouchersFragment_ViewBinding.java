/*
 * Generated ButterKnife binding that fills VouchersFragment's three view fields from the inflated
 * layout and routes taps on the empty placeholder to onViewClicked. The required lookups throw if
 * a view id is missing or has the wrong type. unbind sets the fields to null, which is the state
 * VouchersFragment's request callbacks check for.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class VouchersFragment_ViewBinding implements Unbinder {
  private VouchersFragment target;

  /**
   * Holds the placeholder view so unbind can remove its click listener.
   */
  private View view2131690220;

  @UiThread
  public VouchersFragment_ViewBinding(final VouchersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mine_voucher_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.mine_voucher_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nulllayout, "field 'nullayout' and method 'onViewClicked'");
    target.nullayout = Utils.castView(view, R.id.nulllayout, "field 'nullayout'", LinearLayout.class);
    view2131690220 = view;
    // DebouncingOnClickListener ignores taps that follow too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersFragment target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.nullayout = null;

    view2131690220.setOnClickListener(null);
    view2131690220 = null;
  }
}
