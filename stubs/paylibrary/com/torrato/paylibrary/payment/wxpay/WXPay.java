/*
 * Stand-in for com.torrato.paylibrary.payment.wxpay.WXPay (the payment library, WeChat Pay). No
 * payment can be made here: pay() answers unpaid (see PaySwitch for tests).
 */
package com.torrato.paylibrary.payment.wxpay;

import android.app.Activity;
import android.widget.Toast;

import com.torrato.paylibrary.payment.PaySwitch;

public class WXPay {

    public static void pay(Activity activity, WXPayInfo info) {
        Toast.makeText(activity, PaySwitch.paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
    }

    /** The flag (true when buying vouchers) changes nothing here. */
    public static void pay(Activity activity, WXPayInfo info, boolean flag) {
        pay(activity, info);
    }
}
