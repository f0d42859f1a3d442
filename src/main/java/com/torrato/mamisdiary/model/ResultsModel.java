package com.torrato.mamisdiary.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 服务器返回的结果: {"state":1,"datas":...} 成功, {"state":0,"errorMsg":"..."} 失败.
 * -999 is a transport failure (the models build it), -1 a reply that could not be read.
 */
public class ResultsModel {

    private int state;
    private String errorMsg;
    private JsonElement datas;

    public ResultsModel(int state, String errorMsg) {
        this.state = state;
        this.errorMsg = errorMsg;
    }

    public static ResultsModel getInstanseFromStr(String str) {
        try {
            JsonObject json = new JsonParser().parse(str).getAsJsonObject();
            ResultsModel rm = new ResultsModel(json.get("state").getAsInt(),
                    json.has("errorMsg") && !json.get("errorMsg").isJsonNull() ? json.get("errorMsg").getAsString() : "");
            rm.datas = json.get("datas");
            return rm;
        } catch (RuntimeException e) {
            return new ResultsModel(-1, "数据解析失败");
        }
    }

    public int getState() {
        return state;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public JsonElement getJsonDatas() {
        return datas;
    }

    /** datas as text (a string as is, anything else as JSON); a reply without datas gives its message. */
    public String getStringDatas() {
        if (datas == null || datas.isJsonNull()) return errorMsg;
        return datas.isJsonPrimitive() ? datas.getAsString() : datas.toString();
    }

    @Override
    public String toString() {
        return "ResultsModel{state=" + state + ", errorMsg=" + errorMsg + ", datas=" + datas + "}";
    }
}
