/*
 * Fetches a list of name and url entries with a parameterless GET to a fixed address and hands
 * them to a callback. getDesignImageList calls BIBStart first. On state 1 it decodes the reply
 * through ThtGosn's Gson into ArrayList<DesignImageModel> for BIBSucessful. Any other state goes
 * to BIBFailed, and a transport failure sends BIBFailed a -999 network-timeout result.
 */
package com.torrato.mamisdiary.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DesignImageModel extends BaseModel{
    /**
     * Built from HOST instead of buildGetUrl, and evaluated once when the class initializes; the
     * GET carries no parameters, not even a key.
     */
    private static final String ADDRESS = "http://" + HOST + "/index2.php/Home/index/lists";
    public String name;
    public String url;

    public void getDesignImageList(final BaseModelIB bib) {
        // A null bib is only logged; the same null still reaches BIBStart and the callbacks.
        if (bib == null) {
            Log.e("TTError", "design image list 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET,
                ADDRESS,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            Type type = new TypeToken<ArrayList<DesignImageModel>>() {
                            }.getType();
                            // Uses ThtGosn.genGson() rather than new Gson(), so its configuration
                            // governs how name and url are read.
                            ArrayList<DesignImageModel> model = ThtGosn.genGson()
                                    .fromJson(rm.getJsonDatas(), type);
                            BIBSucessful(bib, model);
                        } else {
                            BIBFailed(bib, rm);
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
