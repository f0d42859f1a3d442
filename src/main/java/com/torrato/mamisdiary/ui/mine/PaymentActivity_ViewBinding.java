/*
 * Binds PaymentActivity's seventeen views from a root view. It wires five of them (modify,
 * useticket, alipay, weixin, settleaccounts) to debounced listeners that all forward to
 * onViewClicked, which tells them apart by id. Each clickable view is also kept in a field here so
 * that unbind can detach its listener. unbind nulls every bound field and listener and throws if
 * it is called a second time.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private PaymentActivity target;

  /**
   * These five View fields keep the clickable views found in the constructor; unbind needs them
   * because it nulls the activity's own fields before it removes the listeners.
   */
  private View view2131689937;

  private View view2131689945;

  private View view2131689950;

  private View view2131689947;

  private View view2131689939;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches from the window's decor view, so the content must already be attached; any missing
    // id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.payment_name, "field 'name'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.payment_phonenum, "field 'phonenum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.payment_address, "field 'address'", TextView.class);
    // Each clickable view is fetched once as a plain View for the listener and then cast to the
    // field's declared type; a layout widget of the wrong type fails at the cast, with the field
    // name in the message.
    view = Utils.findRequiredView(source, R.id.payment_modify, "field 'modify' and method 'onViewClicked'");
    target.modify = Utils.castView(view, R.id.payment_modify, "field 'modify'", ImageView.class);
    view2131689937 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.payment_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment_useticket, "field 'useticket' and method 'onViewClicked'");
    target.useticket = Utils.castView(view, R.id.payment_useticket, "field 'useticket'", LinearLayout.class);
    view2131689939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.zhenshijiage = Utils.findRequiredViewAsType(source, R.id.payment_zhenshijiage, "field 'zhenshijiage'", TextView.class);
    target.yuanjia = Utils.findRequiredViewAsType(source, R.id.payment_yuanjia, "field 'yuanjia'", TextView.class);
    target.youhuijiage = Utils.findRequiredViewAsType(source, R.id.payment_youhuijiage, "field 'youhuijiage'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'money'", TextView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.payment_alipay_select, "field 'alipaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment_alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.payment_alipay, "field 'alipay'", LinearLayout.class);
    view2131689945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.weixinSelect = Utils.findRequiredViewAsType(source, R.id.payment_weixin_select, "field 'weixinSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment_weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.payment_weixin, "field 'weixin'", LinearLayout.class);
    view2131689947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.moneyBottom = Utils.findRequiredViewAsType(source, R.id.payment_money_bottom, "field 'moneyBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_settleaccounts, "field 'settleaccounts' and method 'onViewClicked'");
    target.settleaccounts = Utils.castView(view, R.id.payment_settleaccounts, "field 'settleaccounts'", ImageView.class);
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.voucherdesc = Utils.findRequiredViewAsType(source, R.id.payment_voucherdesc, "field 'voucherdesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields, so a second unbind fails fast instead of
    // touching a released activity.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phonenum = null;
    target.address = null;
    target.modify = null;
    target.recyclerview = null;
    target.useticket = null;
    target.zhenshijiage = null;
    target.yuanjia = null;
    target.youhuijiage = null;
    target.money = null;
    target.alipaySelect = null;
    target.alipay = null;
    target.weixinSelect = null;
    target.weixin = null;
    target.moneyBottom = null;
    target.settleaccounts = null;
    target.voucherdesc = null;

    // Listeners are removed through the saved views, since the activity's fields were already
    // nulled above.
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689947.setOnClickListener(null);
    view2131689947 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
  }
}
