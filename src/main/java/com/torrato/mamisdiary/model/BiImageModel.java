/*
 * Holds one home-screen background image record and fetches the full list of them. get_all_backimg
 * calls BIBStart, POSTs with no parameters and logs the reply data. On state 1 it passes an
 * ArrayList of BiImageModel to successful; other states, and transport errors as state -999, go to
 * failed.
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

//首页所有背景图片
public class BiImageModel extends BaseModel {

    public int bi_id;
    public int bi_sort;
    public String bi_name;
    public String bi_img_url;

    public boolean isSelect = false;//是否选中

    //获取首页所有的背景图片
    public void get_all_backimg(final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Index", "get_all_backimg");
        if (bib == null) {
            LogUtils.e("TTError", "get_all_backimg 参数bib为null");
        }
        this.BIBStart(bib);
        // The parameter set stays empty, so no session key is sent with this request.
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Logs the data string before the state check, so failed replies are logged as
                // well.
                LogUtils.e("服务器数据，获取首页所有的背景图片："+rm.getStringDatas());
                if (rm.getState() == 1) {
                    ArrayList<BiImageModel> biImageModels = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                            new TypeToken<ArrayList<BiImageModel>>() {
                            }.getType());
                    BiImageModel.this.BIBSucessful(bib, biImageModels);
                } else {
                    BiImageModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BiImageModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }
}
