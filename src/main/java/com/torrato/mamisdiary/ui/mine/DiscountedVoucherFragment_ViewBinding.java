/*
 * Binds the fragment's recycler view, swipe layout and empty-state layout from the inflated root,
 * and sends clicks on the empty-state layout to onViewClicked. unbind clears those fields and the
 * click listener so the fragment keeps no views after its view is destroyed, and a second unbind
 * call throws.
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

public class DiscountedVoucherFragment_ViewBinding implements Unbinder {
  private DiscountedVoucherFragment target;

  /**
   * Holds the empty-state view so that unbind can remove its click listener.
   */
  private View view2131690220;

  @UiThread
  public DiscountedVoucherFragment_ViewBinding(final DiscountedVoucherFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field in the error raised when a view is missing from the
    // layout or has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mine_discountedvoucher_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.mine_discountedvoucher_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nulllayout, "field 'nullayout' and method 'onViewClicked'");
    target.nullayout = Utils.castView(view, R.id.nulllayout, "field 'nullayout'", LinearLayout.class);
    view2131690220 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    DiscountedVoucherFragment target = this.target;
    // Nulling target first makes a repeated call fail with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.nullayout = null;

    view2131690220.setOnClickListener(null);
    view2131690220 = null;
  }
}
