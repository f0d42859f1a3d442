/*
 * Holds one member address as parsed from server JSON, and sends the address requests of the
 * MemberAddress controller. Every request method follows one path. It builds the URL, calls
 * BIBStart on the callback, and posts a form with the login key and any ids or fields. It then
 * parses the reply into a ResultsModel. State 1 passes the parsed data to BIBSucessful, and any
 * other state passes the ResultsModel to BIBFailed. A transport failure passes a new ResultsModel
 * with code -999. The request methods read none of this object's own fields, so any instance can
 * send them.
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
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.system.debug;

import foundation.log.LogUtils;

import java.util.ArrayList;

/**
 * 地址相关
 */
public class AddressModel extends BaseModel {

    /**
     * Only the edit, delete, info and set-default requests send an address_id; address_add leaves
     * it out.
     */
    public int address_id = 0;//	地址ID
    public int member_id = 0;//	所属会员ID
    public String true_name = "";//	姓名
    /**
     * area_id, city_id and province_id go out as decimal strings, so an unset id is sent as "0".
     */
    public int area_id = 0;//	地区ID
    public int city_id = 0;//	城市ID
    public int province_id = 0;//	省级ID
    /**
     * Unlike the other text fields, the three region names start out null, and the model-based add
     * and edit overloads pass them to the form as they are.
     */
    public String province_name;//	省级名称
    public String city_name;//	市级名称
    public String area_name;//	区级名称
    public String area_info = "";//	地区内容
    public String address = "";//	地址内容
    public String tel_phone = "";//	固定电话
    public String mob_phone = "";//	手机号码
    /**
     * is_default, dlyp_id and post_code are filled only from server replies; no request here sends
     * them.
     */
    public int is_default = 0;//	默认地址
    public int dlyp_id = 0;//	指定的自提点
    public int post_code;//	邮政编码

    @Override
    public String toString() {
        // Prints every field and quotes the strings, e.g. address_id=5 and true_name='A' give
        // "AddressModel{address_id=5, ..., true_name='A', ...}"; a null region name prints as
        // null.
        return "AddressModel{" +
                "address_id=" + address_id +
                ", member_id=" + member_id +
                ", true_name='" + true_name + '\'' +
                ", area_id=" + area_id +
                ", city_id=" + city_id +
                ", province_id=" + province_id +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", area_info='" + area_info + '\'' +
                ", address='" + address + '\'' +
                ", tel_phone='" + tel_phone + '\'' +
                ", mob_phone='" + mob_phone + '\'' +
                ", is_default=" + is_default +
                ", dlyp_id=" + dlyp_id +
                ", post_code=" + post_code +
                '}';
    }

    /**
     * 发送删除地址请求
     */
    public void address_del(String key, int address_id, BaseModel.BaseModelIB bib) {

        // buildGetUrl is given the controller and action names; its result is the target of a POST
        // with a form body.
        String url = buildGetUrl("MemberAddress", "address_del");
        // A null bib only triggers this log line; BIBStart and the request still run with it.
        if (bib == null)
            LogUtils.e("TTError", "address_del 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        // The login key is the first form field in every request of this class.
        params.addBodyParameter("key", key);
        params.addBodyParameter("address_id", String.valueOf(address_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // getInstanseFromStr turns the body into a ResultsModel, and only state 1 counts
                // as success; state 0 or -1, for example, goes to BIBFailed with the server's own
                // ResultsModel.
                if (rm.getState() == 1) {
                    // Deletion reports success with the raw string from getStringDatas, not with a
                    // parsed model.
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Every transport error, timeout or not, is reported the same way: code -999 with
                // the timeout message, and arg0 and arg1 are not passed on.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 获取地区列表
     */
    public void area_list(String key, int area_id, BaseModel.BaseModelIB bib) {

        // area_list also targets the MemberAddress controller, although it returns AreaModel items
        // rather than addresses.
        String url = buildGetUrl("MemberAddress", "area_list");
        if (bib == null)
            LogUtils.e("TTError", "area_list 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // The chosen area_id is sent with the key, and the data of a successful reply is read as a
        // JSON array of AreaModel.
        params.addBodyParameter("area_id", String.valueOf(area_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // AreaModel items instead of untyped maps.
                    ArrayList<AreaModel> areaModels = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AreaModel>>() {}.getType());

                    // The list goes to BIBSucessful as it is; an empty JSON array gives an empty
                    // list.
                    BIBSucessful(bib, areaModels);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 发送添加地址请求
     */
    public void address_add(String key, String true_name, String mob_phone, int province_id, String province_name, int city_id, String city_name, int area_id, String area_name, String address, BaseModel.BaseModelIB bib) {

        // Both address_add overloads post the same fields to the same action; this one takes them
        // as separate arguments.
        String url = buildGetUrl("MemberAddress", "address_add");
        if (bib == null)
            LogUtils.e("TTError", "address_add 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // Ids go as decimal strings and names and address as given; no address_id is sent, unlike
        // in address_edit.
        params.addBodyParameter("area_id", String.valueOf(area_id));
        params.addBodyParameter("province_id", String.valueOf(province_id));
        params.addBodyParameter("city_id", String.valueOf(city_id));
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("province_name", province_name);
        params.addBodyParameter("city_name", city_name);
        params.addBodyParameter("area_name", area_name);
        params.addBodyParameter("address", address);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // The reply's data is parsed as a single AddressModel and handed to the
                    // callback as the added address.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 发送添加地址请求
     */
    public void address_add(String key, AddressModel model, BaseModel.BaseModelIB bib) {

        // Builds the same form as the argument-list overload, taken from model's fields.
        String url = buildGetUrl("MemberAddress", "address_add");
        if (bib == null)
            LogUtils.e("TTError", "address_add 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // Reads the fields of model, not of this instance; a model with unset ids sends "0" for
        // them.
        params.addBodyParameter("area_id", String.valueOf(model.area_id));
        params.addBodyParameter("province_id", String.valueOf(model.province_id));
        params.addBodyParameter("city_id", String.valueOf(model.city_id));
        params.addBodyParameter("true_name", model.true_name);
        params.addBodyParameter("mob_phone", model.mob_phone);
        params.addBodyParameter("province_name", model.province_name);
        params.addBodyParameter("city_name", model.city_name);
        params.addBodyParameter("area_name", model.area_name);
        params.addBodyParameter("address", model.address);
        // Only this overload uses genHttpUtils2 and passes the raw reply, with the stored debug
        // state, to the debug logger before the state is checked.
        genHttpUtils2().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                debug.getIntance().getInfo(resultInfo.result, DatasStore.getDebugState());
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 发送修改地址请求
     */
    public void address_edit(String key, AddressModel model, BaseModel.BaseModelIB bib) {

        // Both address_edit overloads post to address_edit with address_id plus the full set of
        // fields.
        String url = buildGetUrl("MemberAddress", "address_edit");
        if (bib == null)
            LogUtils.e("TTError", "address_edit 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // address_id picks the record to change, and every other field is sent again in full, so
        // fields left at their defaults go out as "" or "0".
        params.addBodyParameter("address_id", String.valueOf(model.address_id));

        params.addBodyParameter("area_id", String.valueOf(model.area_id));
        params.addBodyParameter("province_id", String.valueOf(model.province_id));
        params.addBodyParameter("city_id", String.valueOf(model.city_id));
        params.addBodyParameter("true_name", model.true_name);
        params.addBodyParameter("mob_phone", model.mob_phone);
        // The names are sent as the model holds them, the same as address_add does.
        params.addBodyParameter("province_name", model.province_name);
        params.addBodyParameter("city_name", model.city_name);
        params.addBodyParameter("area_name", model.area_name);
        params.addBodyParameter("address", model.address);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // The edited address comes back parsed as one AddressModel.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 发送修改地址请求
     */
    public void address_edit(String key, int address_id, String true_name, String mob_phone, int province_id, String province_name, int city_id, String city_name, int area_id, String area_name, String address, BaseModel.BaseModelIB bib) {

        // Field-by-field twin of the AddressModel overload above. The names are sent as passed.
        String url = buildGetUrl("MemberAddress", "address_edit");
        if (bib == null)
            LogUtils.e("TTError", "address_edit 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("address_id", String.valueOf(address_id));

        params.addBodyParameter("area_id", String.valueOf(area_id));
        params.addBodyParameter("province_id", String.valueOf(province_id));
        params.addBodyParameter("city_id", String.valueOf(city_id));
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("province_name", province_name);
        params.addBodyParameter("city_name", city_name);
        params.addBodyParameter("area_name", area_name);
        params.addBodyParameter("address", address);
        // Sent through genHttpUtils, like every request in this class except the model-based
        // address_add.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    BIBSucessful(bib, addressModel);
                } else {
                    // A rejected edit is reported with the server's ResultsModel, and model is
                    // left untouched.
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 获取地址详情
     */
    public void address_info(String key, int address_id, BaseModel.BaseModelIB bib) {

        String url = buildGetUrl("MemberAddress", "address_info");
        if (bib == null)
            LogUtils.e("TTError", "address_info 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Fetches one address by id; the result is a single AddressModel.
        params.addBodyParameter("address_id", String.valueOf(address_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    AddressModel am = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    // The parsed address is a new object; this instance is not filled in.
                    BIBSucessful(bib, am);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 获取地址列表
     */
    public void address_list(String key, BaseModel.BaseModelIB bib) {

        String url = buildGetUrl("MemberAddress", "address_list");
        if (bib == null)
            LogUtils.e("TTError", "address_list 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        // Only the key is sent; no id narrows the request.
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // A successful reply's data is parsed as an array, and the list goes to the
                    // callback even when it is empty.
                    ArrayList<AddressModel> areaModels = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AddressModel>>() {}.getType());

                    BIBSucessful(bib, areaModels);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 设置默认地址
     */
    public void modify_defaut_address(String key, int address_id, BaseModel.BaseModelIB bib) {

        String url = buildGetUrl("MemberAddress", "modify_defaut_address");
        if (bib == null)
            LogUtils.e("TTError", "modify_defaut_address 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Sends the id of the address to mark as the default.
        params.addBodyParameter("address_id", String.valueOf(address_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // The reply's data is parsed as a single AddressModel.
                    AddressModel areaModels = gson.fromJson(rm.getJsonDatas(), AddressModel.class);

                    BIBSucessful(bib, areaModels);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 获取默认地址
     */
    public void member_default_address(String key, BaseModel.BaseModelIB bib) {

        // Asks for the member's default address with only the key.
        String url = buildGetUrl("MemberAddress", "member_default_address");
        if (bib == null)
            LogUtils.e("TTError", "member_default_address 参数bib为null");
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gson = ThtGosn.genGson();
                    // The default-address reply is parsed as an ArrayList of AddressModel, so
                    // callers receive a list rather than one model.
                    ArrayList<AddressModel> areaModels = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AddressModel>>() {}.getType());

                    BIBSucessful(bib, areaModels);
                } else {
                    // A state other than 1 passes the server's ResultsModel, with its own state
                    // and message, to BIBFailed.
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Same -999 failure path as the other requests.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

}
