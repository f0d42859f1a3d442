/*
 * Requests freight costs for a chosen city and area and returns them as a new FreightModel decoded
 * from the reply. getFreight posts key, freight_hash, city_id and area_id to member_buy's
 * change_address action. It calls BIBStart before sending, then BIBSucessful or BIBFailed from the
 * asynchronous callback. State 1 is the only success path, and a transport failure yields a -999
 * network-timeout result.
 */
package com.torrato.mamisdiary.model;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 运费
 */
public class FreightModel extends BaseModel {
    /**
     * Filled by Gson from the reply's data object; either field stays null when its key is absent.
     */
    public String offpay_hash;
    public ArrayList<StoreModel> freight_list;

    /**
     * Leaves the instance it is called on unchanged: bib receives a fresh FreightModel. Ids are
     * sent as decimal strings, e.g. city_id 12 becomes "12".
     */
    public void getFreight(String key, String freight_hash, int city_id, int area_id, final BaseModelIB bib) {
        String url = buildGetUrl("member_buy", "change_address");
        if (bib == null) {
            Log.e("TTError", "change_address 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("freight_hash", freight_hash);
        params.addBodyParameter("city_id", String.valueOf(city_id));
        params.addBodyParameter("area_id", String.valueOf(area_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rsm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rsm.getState() == 1) {
                            FreightModel fm = new Gson().fromJson(rsm.getJsonDatas(),
                                    FreightModel.class);
                            BIBSucessful(bib, fm);
                        } else {
                            BIBFailed(bib, rsm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        BIBFailed(bib,
                                new ResultsModel(-999, "网络超时"));
                    }
                });

    }
}
