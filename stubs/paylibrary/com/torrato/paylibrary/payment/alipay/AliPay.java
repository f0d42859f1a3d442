/*
 * Stand-in for com.torrato.paylibrary.payment.alipay.AliPay (the payment library, Alipay): builds
 * the order strings the app has signed by its server, and pay() which, as no payment can be made
 * here, answers unpaid and opens no success screen (see PaySwitch for tests).
 */
package com.torrato.paylibrary.payment.alipay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.torrato.paylibrary.payment.PaySwitch;

import java.util.Locale;

public class AliPay {

    /** Order string for a goods order; payBySn: paid by pay_sn (a new order) rather than by order_sn. */
    public static String getOrderInfoForOwnInterface(boolean payBySn, String paySn, String orderSn, String subject,
                                                     String body, double amount) {
        return orderInfo("real_order", payBySn, paySn, orderSn, subject, body, amount);
    }

    /** Order string for a voucher purchase; payBySn as above. */
    public static String getOrderInfoForOwnInterface2(boolean payBySn, String paySn, String orderSn, String subject,
                                                      String body, double amount) {
        return orderInfo("voucher_order", payBySn, paySn, orderSn, subject, body, amount);
    }

    private static String orderInfo(String orderType, boolean payBySn, String paySn, String orderSn, String subject,
                                    String body, double amount) {
        return "out_trade_no=\"" + (payBySn ? paySn : orderSn) + "\"&pay_sn=\"" + paySn + "\"&order_sn=\"" + orderSn
                + "\"&order_type=\"" + orderType + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", amount) + "\"";
    }

    /** The signed order string the Alipay client takes. */
    public static String getOrderInfoForAliClient(String orderInfo, String sign) {
        return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
    }

    public static void pay(Activity activity, Class<?> successActivity, String orderInfo) {
        if (!PaySwitch.paid) {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
        } else if (successActivity != null) {
            activity.startActivity(new Intent(activity, successActivity));
        } else {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        }
    }
}
