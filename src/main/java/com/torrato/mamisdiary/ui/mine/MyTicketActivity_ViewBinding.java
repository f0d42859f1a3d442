/*
 * Binds the exit image, tab indicator and pager of MyTicketActivity from its layout and sends exit
 * clicks to onViewClicked. unbind clears the fields and the listener, and can be called only once.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  /**
   * This is kept so unbind can remove the click listener from the exit view.
   */
  private View view2131689906;

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting in two steps lets the same view receive both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.myticket_exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.myticket_exit, "field 'exit'", ImageView.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.topview = Utils.findRequiredViewAsType(source, R.id.myticket_topview, "field 'topview'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.myticket_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketActivity target = this.target;
    // This stops a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.topview = null;
    target.viewpager = null;

    view2131689906.setOnClickListener(null);
    view2131689906 = null;
  }
}
