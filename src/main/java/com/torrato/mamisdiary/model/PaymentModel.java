/*
 * Fetches the parameters each payment route needs from the server. create_sign POSTs the key and
 * order text to member_payment/create_sign. On state 1 it parses datas into a new PaymentModel for
 * ib; any other state goes to ib's failure path, and a transport error goes there as state -999.
 * wxunifiedorder delegates to MemberPayModel.getWXPayInfo and relays its start, success and
 * failure to ib, copying the reply's fields into a WXPayInfo.
 */
package com.torrato.mamisdiary.model;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

/**
 * Description:支付 (支付宝签名, 微信统一下单)
 */
public class PaymentModel extends BaseModel {
    public String order_info;//签名后的订单信息
    public String sign;//签名

    /**
     * 支付宝: the server signs the Base64-encoded order_info; success hands ib a PaymentModel with
     * order_info and sign.
     */
    public void create_sign(String key, String order_info, final BaseModelIB ib) {
        String url = buildGetUrl("member_payment", "create_sign");
        // A null ib is only logged; the request is still sent and the BIB calls receive null.
        if (ib == null) {
            Log.e("TTError", "create_sign 参数bib为null");
        }
        BIBStart(ib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("order_info", order_info);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                // A reply that cannot be parsed arrives as state -1 from getInstanseFromStr, so it
                // also takes the failure branch.
                if (rm.getState() == 1) {
                    // ThtGosn's Gson turns unparseable numeric text into 0 instead of failing the
                    // whole parse.
                    PaymentModel pm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), PaymentModel.class);
                    BIBSucessful(ib, pm);
                } else {
                    BIBFailed(ib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // -999 distinguishes a transport failure from states the server reported.
                BIBFailed(ib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 微信支付: MemberPayModel.getWXPayInfo places the order; success hands ib the WXPayInfo that
     * WXPay.pay takes.
     */
    public void wxunifiedorder(String key, String body, String pay_sn, String order_sn, int api_pay_amount, final BaseModelIB ib) {
        new MemberPayModel().getWXPayInfo(key, body, pay_sn, order_sn, api_pay_amount, new BaseModelIB() {
            @Override
            public void StartOp() {
                // Relays the start, so ib sees StartOp when the inner request begins.
                BIBStart(ib);
            }

            @Override
            public void successful(Object resultObj) {
                // Relies on getWXPayInfo succeeding with a MemberPayModel; any other type would
                // throw ClassCastException here.
                MemberPayModel mpm = (MemberPayModel) resultObj;
                WXPayInfo info = new WXPayInfo();
                info.partnerid = mpm.partnerid;
                info.prepayid = mpm.prepayid;
                info.timestamp = mpm.timestamp;
                info.noncestr = mpm.noncestr;
                info.sign = mpm.sign;
                BIBSucessful(ib, info);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                BIBFailed(ib, resultsModel);
            }
        });
    }
}
