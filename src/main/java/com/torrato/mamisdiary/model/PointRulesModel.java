/*
 * Describes one points rule and sends four POST requests: member points, feedback, the rule and
 * task list, and the paged points log. Each request builds its URL from a controller and action
 * name, reports the start through BIBStart, then posts the key plus any extra form fields. The
 * reply is wrapped in a ResultsModel. State 1 goes to BIBSucessful with either the raw data string
 * or a Gson-parsed list, any other state goes to BIBFailed, and a transport failure becomes code
 * -999. Calls are asynchronous, so results arrive only through bib.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import foundation.log.LogUtils;

import java.util.ArrayList;

/**
 * 积分规则
 */
public class PointRulesModel extends BaseModel {
    /**
     * member_points_task creates instances of this class with Gson, matching JSON keys to these
     * field names, so a renamed field stops receiving its value.
     */
    public int rule_id = 0;
    public String rule_name = "";
    public int rule_max_num = 0;
    public int rule_single_point = 0;
    public int rule_max_point = 0;
    /**
     * Unlike the fields above it has no initializer, so it reads 0 until set.
     */
    public int today_times;

    //member_points
    public void member_points(String key, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points");
        // A null callback is only logged; execution does not stop here and the request is still
        // sent.
        if (null == bib) {
            LogUtils.e("TTError:member_points 参数bib为null");
        }
        // Called before send, so the listener sees the start before any success or failure can be
        // reported.
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        // send returns at once; the callbacks below run when the response or error arrives.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 counts as success; any other state passes the parsed ResultsModel
                // whole, keeping the server's code and message for the caller.
                if (1 == rm.getState()) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport error is reported as code -999 with the same fixed message; error
                // and msg are discarded.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //member_feedback
    public void member_feedback(String key, String content, String contact, final BaseModel.BaseModelIB bib) {
        // Feedback goes to the MemberSetcenter controller rather than MemberPoints, with content
        // and contact posted as given.
        String url = buildGetUrl("MemberSetcenter", "member_feedback");
        if (null == bib) {
            LogUtils.e("TTError:member_feedback 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        httpRP.addBodyParameter("content", content);
        httpRP.addBodyParameter("contact", contact);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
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

    //member_points_task
    public void member_points_task(String key, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points_task");
        if (null == bib) {
            LogUtils.e("TTError:member_points_task 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Logs the raw data on every response, at error level, before the state is
                // checked.
                LogUtils.e("服务器数据。积分规则及每日任务：" + rm.getStringDatas());
                if (1 == rm.getState()) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList element type, so Gson
                    // builds PointRulesModel objects rather than untyped maps.
                    ArrayList<PointRulesModel> gm = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<PointRulesModel>>() {
                    }.getType());
                    BIBSucessful(bib, gm);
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

    //member_points_log
    public void member_points_log(String key, int curpage, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberPoints", "member_points_log");
        if (null == bib) {
            LogUtils.e("TTError:member_points_log 参数bib为null");
        }
        BIBStart(bib);
        RequestParams httpRP = new RequestParams();
        httpRP.addBodyParameter("key", key);
        // The page number is posted as its decimal text, so 2 becomes "2".
        httpRP.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, httpRP, new RequestCallBack<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (1 == rm.getState()) {
                    Gson gson = new Gson();
                    // Each log entry becomes a PointsLogModel, so its field names must match the
                    // keys of the server's log records.
                    ArrayList<PointsLogModel> gm = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<PointsLogModel>>() {
                    }.getType());
                    BIBSucessful(bib, gm);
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
