/*
 * Fetches region data from the server and turns it into lists of this same class, whose fields
 * mirror one region record with nested city and district lists. Both request methods call BIBStart
 * first, POST the session key, then read the reply through ResultsModel. State 1 turns the JSON
 * data into an ArrayList of AreaModel that is passed to successful. Any other state passes the
 * ResultsModel to failed, and a transport error becomes a -999 failure. The two methods differ in
 * endpoint and in the thread that parses the reply.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

//省市区信息

public class AreaModel extends BaseModel {

    public int area_id = 0;
    public String area_name = "";
    public int parent_area_id = 0;
    public int area_sort = 0;
    public int area_deep = 0; // 地区深度
    public String area_region = "";

    /**
     * Nested lists filled only by JSON parsing; they stay null when the reply lacks the key, so
     * check before iterating.
     */
    public ArrayList<AreaModel> city_info;
    public ArrayList<AreaModel> area_info;

    //获取省份方法
    public void address_list(String key, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Area", "allProvince");
        if (bib == null) {
            LogUtils.e("TTError", "allProvince 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // State 1 is the server's success flag; the data part is then read as a JSON array
                // of region records.
                if (rm.getState() == 1) {
                    ArrayList<AreaModel> areaModels = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                            new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());

                    AreaModel.this.BIBSucessful(bib, areaModels);
                } else {
                    AreaModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport error, not only a timeout, is reported as state -999 with the
                // timeout message.
                AreaModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }

    //获取地址方法
    public void area_list(String key, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("MemberAddress", "area_list");
        if (bib == null) {
            LogUtils.e("TTError", "area_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(final ResponseInfo<String> resultInfo) {
                // Parsing runs on a new thread, so successful or failed is called from that
                // thread; a caller that touches views must move the result to the UI thread
                // itself, as the wrapper in callMethodByName does.
                new Thread(new Runnable() {
                    public void run() {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            ArrayList<AreaModel> areaModels = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                                    new TypeToken<ArrayList<AreaModel>>() {
                                    }.getType());
                            AreaModel.this.BIBSucessful(bib, areaModels);
                        } else {
                            AreaModel.this.BIBFailed(bib, rm);
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                AreaModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }
}
