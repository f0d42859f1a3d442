/*
 * Binds PaySuccessActivity's views from a root view. The amount text and two buttons are looked up
 * by id and stored on the activity. Each button gets a debounced click listener that forwards to
 * onViewClicked. The button views are also kept in fields so that unbind can detach their
 * listeners, and unbind clears everything and may run only once.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Holds the toorder button so unbind can remove its listener; view2131690643 does the same for
   * tomain.
   */
  private View view2131690642;

  private View view2131690643;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's content must already be attached,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.pay_success_amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_success_toorder, "field 'toorder' and method 'onViewClicked'");
    target.toorder = Utils.castView(view, R.id.pay_success_toorder, "field 'toorder'", Button.class);
    view2131690642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_tomain, "field 'tomain' and method 'onViewClicked'");
    target.tomain = Utils.castView(view, R.id.pay_success_tomain, "field 'tomain'", Button.class);
    view2131690643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.toorder = null;
    target.tomain = null;

    view2131690642.setOnClickListener(null);
    view2131690642 = null;
    view2131690643.setOnClickListener(null);
    view2131690643 = null;
  }
}
