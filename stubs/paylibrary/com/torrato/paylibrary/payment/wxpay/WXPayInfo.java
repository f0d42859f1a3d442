/*
 * Stand-in for com.torrato.paylibrary.payment.wxpay.WXPayInfo (the payment library, WeChat Pay):
 * the prepaid order the server's wxunifiedorder answers with, which WXPay.pay takes.
 */
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {
    public String partnerid;
    public String prepayid;
    public long timestamp;
    public String noncestr;
    public String sign;
}
