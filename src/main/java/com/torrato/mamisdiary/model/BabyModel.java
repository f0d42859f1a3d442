/*
 * Holds one child profile as returned by the server and sends the child-profile requests: delete,
 * add, two kinds of edit, avatar change and lookup. Each request follows the same sequence:
 * BIBStart runs on the caller's thread, form fields including the session key are POSTed, and the
 * reply is read through ResultsModel. State 1 leads to successful, while any other state or a
 * transport error (state -999) leads to failed. Write operations hand the raw data string to
 * successful, while get_baby_info hands over a parsed list of BabyModel. Avatar values are passed
 * through Ossutil with the baby/ folder before sending.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.oss.Ossutil;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.system.debug;

import foundation.log.LogUtils;
import foundation.util.StringUtil;

import java.util.ArrayList;

//宝宝

public class BabyModel extends BaseModel {

    public int baby_id = 0;
    public String baby_name = "";
    public int baby_sex = 0;
    public String baby_birthday = "";//宝宝生日
    public String baby_avatar = "";//宝宝头像
    public int is_secret = 0;//是否保密宝宝资料
    public int parent_id = 0;

    /**
     * These fields are not sent by any request in this class; they are only filled when a parsed
     * reply contains matching keys, and isselect starts as false.
     */
    public String baby_age;
    public boolean isselect;
    public String baby_avatar_img;

    //删除宝宝信息
    public void delete_baby(String key, int baby_id, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "delete_baby");
        if (bib == null) {
            LogUtils.e("TTError", "delete_baby 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_id", String.valueOf(baby_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Write replies are not parsed further; the caller receives
                    // rm.getStringDatas() as is.
                    BabyModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //新增宝宝信息
    public void add_baby(String key, Integer babySex, String baby_name, String baby_birthday, String baby_avatar, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "add_baby");
        if (bib == null) {
            LogUtils.e("TTError", "add_baby 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_name", baby_name);
        params.addBodyParameter("baby_birthday", baby_birthday);
        params.addBodyParameter("baby_sex", String.valueOf(babySex));
        // Unlike the edit methods, the avatar always passes through getOssUrl here, with no
        // emptiness check first.
        params.addBodyParameter("baby_avatar", new Ossutil().getOssUrl(baby_avatar, "baby/"));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BabyModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //宝宝信息交互接口(修改除是否保密之外的信息)
    public void edit_baby(String key, Integer baby_sex, Integer baby_id, String baby_name,
                          String baby_birthday, String baby_avatar, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "edit_baby");
        if (bib == null) {
            LogUtils.e("TTError", "edit_baby 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_name", baby_name);
        params.addBodyParameter("baby_birthday", baby_birthday);
        params.addBodyParameter("baby_sex", String.valueOf(baby_sex));
        params.addBodyParameter("baby_id", String.valueOf(baby_id));
        if (!StringUtil.isEmpty(baby_avatar)) {
            params.addBodyParameter("baby_avatar", new Ossutil().getOssUrl(baby_avatar, "baby/"));
        } else {
            params.addBodyParameter("baby_avatar", "");
        }

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BabyModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //宝宝信息交互接口(修改是否保密信息)
    public void edit_baby(String key, int baby_id, int is_secret, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "edit_baby");
        if (bib == null) {
            LogUtils.e("TTError", "edit_baby 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("is_secret", String.valueOf(is_secret));
        params.addBodyParameter("baby_id", String.valueOf(baby_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BabyModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //宝宝头像
    public void edit_baby_head(String key, String baby_id, String baby_avatar, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "edit_baby");
        if (bib == null) {
            LogUtils.e("TTError", "edit_baby 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_id", String.valueOf(baby_id));
        if (!StringUtil.isEmpty(baby_avatar)) {
            params.addBodyParameter("baby_avatar", new Ossutil().getOssUrl(baby_avatar, "baby/"));
        } else {
            params.addBodyParameter("baby_avatar", "");
        }

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BabyModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //获取宝宝信息,可以传入宝宝ID表明某一个宝宝，也可以不传，不传返回所有宝宝信息,可以传入用户ID查询其他用户的宝宝
    public void get_baby_info(String key, Integer baby_id, Integer member_id, final BaseModelIB bib) {
        String urlPath = this.buildGetUrl("Baby", "get_baby_info");
        if (bib == null) {
            LogUtils.e("TTError", "get_baby_info 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        if (baby_id != null) {
            params.addBodyParameter("baby_id", String.valueOf(baby_id));
        }
        if (member_id != null && member_id != DatasStore.getCurMember().member_id) {
            params.addBodyParameter("member_id", String.valueOf(member_id));
        }
        // Uses genHttpUtils2, the HttpUtilNew client, rather than the HttpUtils client of the
        // other requests; both are built with a 30 second timeout and zero cache expiry.
        this.genHttpUtils2().send(HttpRequest.HttpMethod.POST, urlPath, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // Hands the raw reply to the debug helper together with DatasStore's debug flag
                // before anything is parsed.
                debug.getIntance().getInfo(resultInfo.result, DatasStore.getDebugState());
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The data part is read as a JSON array, so successful receives an ArrayList
                    // even when a single baby_id was requested.
                    ArrayList<BabyModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                            new TypeToken<ArrayList<BabyModel>>() {
                            }.getType());
                    BabyModel.this.BIBSucessful(bib, ims);
                } else {
                    BabyModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BabyModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
