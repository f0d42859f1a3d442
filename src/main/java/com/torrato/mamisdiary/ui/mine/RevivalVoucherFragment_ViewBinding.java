/*
 * Binds the voucher screen of RevivalVoucherFragment. The refresh layout, the list and animlayout
 * are only looked up. Six views get click listeners that all call onViewClicked: the empty-state
 * layout, the image, the write layout, and the close, photo and video controls. Three of those six
 * also fill fragment fields, while the other three exist here only as saved views. Each clicked
 * view is kept in a numbered field so unbind can detach its listener.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class RevivalVoucherFragment_ViewBinding implements Unbinder {
  private RevivalVoucherFragment target;

  /**
   * Each numbered field holds one clicked view. unbind needs them because three of these views
   * have no fragment field.
   */
  private View view2131690950;

  private View view2131690961;

  private View view2131690668;

  private View view2131690671;

  private View view2131690669;

  private View view2131690670;

  /**
   * Only the two-argument form exists. A fragment has no window, so the caller passes the
   * fragment's root view as source.
   */
  @UiThread
  public RevivalVoucherFragment_ViewBinding(final RevivalVoucherFragment target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.mine_revivalvoucher_swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.mine_revivalvoucher_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nulllayout, "field 'nullayout' and method 'onViewClicked'");
    target.nullayout = Utils.castView(view, R.id.nulllayout, "field 'nullayout'", LinearLayout.class);
    view2131690950 = view;
    // All six listeners forward to the same method, so onViewClicked must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_revivalvoucher_img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.mine_revivalvoucher_img, "field 'img'", ImageView.class);
    view2131690961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writelayout, "field 'writeLayout' and method 'onViewClicked'");
    target.writeLayout = Utils.castView(view, R.id.writelayout, "field 'writeLayout'", LinearLayout.class);
    view2131690668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // animlayout is read without a listener, so it has no saved view.
    target.animlayout = Utils.findRequiredViewAsType(source, R.id.animlayout, "field 'animlayout'", LinearLayout.class);
    // close, photo and video are click-only; no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131690671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onViewClicked'");
    view2131690669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "method 'onViewClicked'");
    view2131690670 = view;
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
    RevivalVoucherFragment target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerview = null;
    target.nullayout = null;
    target.img = null;
    target.writeLayout = null;
    target.animlayout = null;

    // Detaching the listeners removes the views' references to the fragment they captured.
    view2131690950.setOnClickListener(null);
    view2131690950 = null;
    view2131690961.setOnClickListener(null);
    view2131690961 = null;
    view2131690668.setOnClickListener(null);
    view2131690668 = null;
    view2131690671.setOnClickListener(null);
    view2131690671 = null;
    view2131690669.setOnClickListener(null);
    view2131690669 = null;
    view2131690670.setOnClickListener(null);
    view2131690670 = null;
  }
}
