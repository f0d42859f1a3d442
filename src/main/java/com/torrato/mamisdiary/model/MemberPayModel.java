/*
 * Holds either a payment method entry or the signed data for a WeChat app payment, and requests
 * both from the member_payment controller. getPaymentList parses the success data into a list of
 * this class, getWXPayInfo into one instance, so each result fills only the fields its JSON
 * carries and leaves the rest null or zero. Both follow the same order of start, post, then
 * success or failure callback, and parse with the ThtGosn Gson rather than a plain one.
 */
package com.torrato.mamisdiary.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import java.util.ArrayList;

/**
 * Description:支付方式
 */
public class MemberPayModel extends BaseModel {
    public String payment_code;//支付代号
    public String payment_name;//支付名称

    public String partnerid ;//商户号
    public String prepayid ;//预支付交易单编号
    /**
     * Primitive, so it reads 0 when the JSON lacks the key, unlike the null String fields.
     */
    public long timestamp ;//时间戳
    public String noncestr ;//随机字符串
    public String sign ;//二次签名,商家签名

    public void getPaymentList(String key, final BaseModelIB ib){
        String url=buildGetUrl("member_payment","payment_list");
        if (ib==null){
            // A null callback is only logged; the request still goes ahead.
            Log.e("TTError","payment_list 参数bib为null");
        }
        BIBStart(ib);
        RequestParams params=new RequestParams();
        params.addBodyParameter("key",key);
        // Only the key is posted; state 1 data is read as a JSON array through a TypeToken so the
        // elements come back as MemberPayModel.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel rm=ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rm.getState()==1){
                    ArrayList<MemberPayModel> mplm = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                            new TypeToken<ArrayList<MemberPayModel>>(){}.getType());
                    BIBSucessful(ib, mplm);
                }else{
                    BIBFailed(ib, rm);

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                BIBFailed(ib, new ResultsModel(-999,"网络超时"));
            }
        });
    }

    /**
     * 微信支付
     * @param key
     * @param body
     * @param pay_sn
     * @param order_sn
     * @param api_pay_amount
     * @param ib
     */
    public void getWXPayInfo(String key,String body,String pay_sn, String order_sn,int api_pay_amount,final BaseModelIB ib){
        String url=buildGetUrl("member_payment","wxunifiedorder");
        if (ib==null){
            Log.e("TTError","wxunifiedorder 参数bib为null");
        }
        BIBStart(ib);
        RequestParams params=new RequestParams();
        params.addBodyParameter("key",key);
        params.addBodyParameter("body",body);
        params.addBodyParameter("pay_sn",pay_sn);
        // order_sn is optional: when null the field is left out of the form entirely rather than
        // sent empty.
        if (order_sn!=null) {
            params.addBodyParameter("order_sn",order_sn);
        }
        // The int amount is sent as its decimal string, e.g. 1999 posts "1999"; no scaling is done
        // here, so the caller must pass it in the unit the endpoint expects.
        params.addBodyParameter("api_pay_amount", String.valueOf(api_pay_amount));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultsModel rsm=ResultsModel.getInstanseFromStr(responseInfo.result);
                if (rsm.getState()==1){
                    MemberPayModel mpm= ThtGosn.genGson().fromJson(rsm.getJsonDatas(),MemberPayModel.class);
                    BIBSucessful(ib, mpm);
                }else{
                    BIBFailed(ib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // Any transport error is reported as the fixed -999 timeout result, discarding the
                // exception and message.
                BIBFailed(ib, new ResultsModel(-999,"网络超时"));
            }
        });
    }
}
