/*
 * Butter Knife view binding for BuyCouponsActivity. The constructor looks up each required view by
 * id under a root view and assigns it to the activity's package-visible fields. The four clickable
 * views get debounced listeners that forward to onViewClicked, and those views are also kept in
 * this object. unbind can then detach the listeners after nulling the activity's fields. Binding
 * is one-shot: once unbind clears target, a second unbind throws.
 */
package com.torrato.mamisdiary.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class BuyCouponsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it to detect a second call.
     */
    private BuyCouponsActivity target;

    /**
     * References kept only so unbind can remove the click listeners these views were given.
     */
    private View alipayView;
    private View weixinView;
    private View submitView;
    private View couponsView;

    @UiThread
    public BuyCouponsActivity_ViewBinding(BuyCouponsActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyCouponsActivity_ViewBinding(final BuyCouponsActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.img = Utils.findRequiredViewAsType(source, R.id.buy_coupons_img, "field 'img'", ImageView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.buy_coupons_money, "field 'money'", TextView.class);
        target.use = Utils.findRequiredViewAsType(source, R.id.buy_coupons_use, "field 'use'", TextView.class);
        target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.buy_coupons_alipay_select, "field 'alipaySelect'", ImageView.class);
        // Clickable views are found first as plain View and then cast, so one lookup serves both
        // the typed field and the listener. The description mentions both the field and the method
        // for error messages.
        View view = Utils.findRequiredView(source, R.id.buy_coupons_alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = Utils.castView(view, R.id.buy_coupons_alipay, "field 'alipay'", LinearLayout.class);
        alipayView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been released. This keeps a double tap from, for example, calling buyRevivalVoucher
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weixinSelect = Utils.findRequiredViewAsType(source, R.id.buy_coupons_weixin_select, "field 'weixinSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.buy_coupons_weixin, "field 'weixin' and method 'onViewClicked'");
        target.weixin = Utils.castView(view, R.id.buy_coupons_weixin, "field 'weixin'", LinearLayout.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.price = Utils.findRequiredViewAsType(source, R.id.buy_coupons_price, "field 'price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_coupons_submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.buy_coupons_submit, "field 'submit'", ImageView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_coupons_coupons, "field 'coupons' and method 'onViewClicked'");
        target.coupons = Utils.castView(view, R.id.buy_coupons_coupons, "field 'coupons'", LinearLayout.class);
        couponsView = view;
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
        BuyCouponsActivity target = this.target;
        // Clearing target before nulling the fields makes any later unbind hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.img = null;
        target.money = null;
        target.use = null;
        target.alipaySelect = null;
        target.alipay = null;
        target.weixinSelect = null;
        target.weixin = null;
        target.price = null;
        target.submit = null;
        target.coupons = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        alipayView.setOnClickListener(null);
        alipayView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        couponsView.setOnClickListener(null);
        couponsView = null;
    }
}
