/*
 * Carries three URL strings from the server and sends four POST requests: points rule details,
 * documents by type, and two share calls to different controllers. Each method builds its URL from
 * a controller and action name, reports the start through BIBStart, posts key and its ids as form
 * fields, and logs the raw reply data. State 1 leads to BIBSucessful, with a parsed UrlModel for
 * points_rule_details and the raw data string for the rest. Other states go to BIBFailed, and a
 * transport error becomes a ResultsModel with code -999.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import foundation.log.LogUtils;

/**
 * 接口链接
 */
public class UrlModel extends BaseModel {

    /**
     * No initializers, so a URL the response omits stays null in the parsed model.
     */
    public String points_rule_url;
    public String doc_url;//文档链接
    public String share_page_url;

    //points_rule_details
    public void points_rule_details(String key, int rule_id, final BaseModel.BaseModelIB bib) {
        // Routed to the MemberPoints controller, the same one the points calls in PointRulesModel
        // use.
        String url = buildGetUrl("MemberPoints", "points_rule_details");
        if (null == bib) {
            // A null callback is only logged; the request is still sent.
            LogUtils.e("TTError:points_rule_details 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        // rule_id is posted as its decimal text.
        httpRP.addBodyParameter("rule_id", String.valueOf(rule_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                LogUtils.e("服务器数据。积分规则详情：" + rm.getStringDatas());
                if (1 == rm.getState()) {
                    Gson gson = new Gson();
                    // Gson builds a new UrlModel from the data object; the instance this method
                    // was called on is not changed.
                    UrlModel model = gson.fromJson(rm.getJsonDatas(), UrlModel.class);
                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //各种用户协议get_document
    public void get_document(String key, int doc_type, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberSetcenter", "get_document");
        if (null == bib) {
            LogUtils.e("TTError:get_document 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        // doc_type is posted as text alongside key; on success the data is passed on unparsed as a
        // string.
        httpRP.addBodyParameter("doc_type", String.valueOf(doc_type));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                LogUtils.e("服务器数据。各种用户协议：" + rm.getStringDatas());
                if (1 == rm.getState()) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //分享接口
    public void share_interface(String key, int share_type, int item_id, final BaseModel.BaseModelIB bib) {
        // share_interface posts to the Circle controller; callback below posts the same three
        // fields to Diary.
        String url = buildGetUrl("Circle", "share_interface");
        if (null == bib) {
            LogUtils.e("TTError:share_interface 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        httpRP.addBodyParameter("share_type", String.valueOf(share_type));
        httpRP.addBodyParameter("item_id", String.valueOf(item_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                LogUtils.e("服务器数据。分享接口：" + rm.getStringDatas());
                // Success hands back the raw data string; other states go to BIBFailed unchanged.
                if (1 == rm.getState()) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport error maps to -999 with a fixed message; error and msg are
                // dropped.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //分享接口
    public void callback(String key, int share_type, int item_id, final BaseModel.BaseModelIB bib) {
        // Same key, share_type and item_id body as share_interface, but sent to the Diary
        // controller's callback action.
        String url = buildGetUrl("Diary", "callback");
        if (null == bib) {
            LogUtils.e("TTError:share_interface 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        httpRP.addBodyParameter("share_type", String.valueOf(share_type));
        httpRP.addBodyParameter("item_id", String.valueOf(item_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Logs with the same label as share_interface, so log lines from the two calls
                // look alike.
                LogUtils.e("服务器数据。分享接口：" + rm.getStringDatas());
                if (1 == rm.getState()) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
