/*
 * Holds one advertisement as parsed from server JSON, and fetches the ad list of a given type from
 * the Index controller. The request and callback follow the same path as the other models.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

/**
 * 首页广告
 */

public class AdvModel extends BaseModel {

    public int adv_id = 0;//	广告图ID
    public int ap_id = 0;//	广告图位置ID
    public String adv_title = "";//	广告名称
    public String adv_content = "";//	广告内容
    /**
     * The start and end dates are plain ints taken from the reply as they are.
     */
    public int adv_start_date = 0;//	开始日期
    public int adv_end_date = 0;//	结束日期
    public int slide_sort = 0;//	排序
    public int member_id = 0;//	会员ID
    public String member_name = "";//	会员名称
    public int click_num = 0;//	点击次数默认0
    public int is_allow = 0;//	是否审核
    public String buy_style = "";//	参数
    public int goldpay = 0;//	点击支出,默认0
    public int adv_type;

    public String adv_url;
    public String adv_img_url;//广告图片地址
    /**
     * 获取首页广告信息
     */
    public void get_adv_info(String key, int adv_type, BaseModel.BaseModelIB bib) {

        // The action is get_adv_info on the Index controller, posted as a form.
        String url = buildGetUrl("Index", "get_adv_info");
        if (bib == null)
            LogUtils.e("TTError", "get_adv_info 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // adv_type comes from the argument, not from this instance's adv_type field, and is sent
        // as a decimal string, e.g. 2 as "2".
        params.addBodyParameter("adv_type", String.valueOf(adv_type));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // A successful reply is parsed into a list of AdvModel objects, each with its
                    // own fields filled.
                    ArrayList<AdvModel> gm = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AdvModel>>() {}.getType());
                    BIBSucessful(bib, gm);
                } else {
                    BIBFailed(bib,rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Transport failures give code -999 with the timeout message.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
