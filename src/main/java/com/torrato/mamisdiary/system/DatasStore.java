package com.torrato.mamisdiary.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.google.gson.reflect.TypeToken;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import java.util.ArrayList;

/**
 * 本地存储: the current member (kept across restarts), the push client id and on/off state, and the
 * photo book's chosen image lists, in the app's SharedPreferences.
 */
public class DatasStore {

    private static final String CUR_MEMBER = "cur_member";
    private static final String CID = "cid";
    private static final String OPEN_STATE = "open_state";
    private static final String IMAGE_ARRAY = "image_array";
    private static final String LOCAL_IMAGE_ARRAY = "local_image_array";
    private static final String DIARY_ONE = "diary_one";

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("datas_store", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return prefs().contains(CUR_MEMBER);
    }

    /** The logged-in member, or an empty one (no key) when nobody is logged in. */
    public static MemberModel getCurMember() {
        String json = prefs().getString(CUR_MEMBER, null);
        return json == null ? new MemberModel() : ThtGosn.genGson().fromJson(json, MemberModel.class);
    }

    public static void setCurMember(MemberModel member) {
        prefs().edit().putString(CUR_MEMBER, ThtGosn.genGson().toJson(member)).commit();
    }

    public static void removeCurMember() {
        prefs().edit().remove(CUR_MEMBER).commit();
    }

    public static String getCid() {
        return prefs().getString(CID, null);
    }

    public static void setCid(String cid) {
        prefs().edit().putString(CID, cid).commit();
    }

    /** Push notices: 1 on (the default), 2 off. */
    public static int getOpenState() {
        return prefs().getInt(OPEN_STATE, 1);
    }

    public static void saveOpenState(int state) {
        prefs().edit().putInt(OPEN_STATE, state).commit();
    }

    public static ArrayList<String> getImageArray() {
        return getList(IMAGE_ARRAY);
    }

    public static void setImageArray(ArrayList<String> images) {
        putList(IMAGE_ARRAY, images);
    }

    public static ArrayList<String> getLocalImageArray() {
        return getList(LOCAL_IMAGE_ARRAY);
    }

    public static void setLocalImageArray(ArrayList<String> images) {
        putList(LOCAL_IMAGE_ARRAY, images);
    }

    /** True only the first time it is asked: the diary's one-time image notice. */
    public static boolean isDiaryOne() {
        if (prefs().getBoolean(DIARY_ONE, false)) return false;
        prefs().edit().putBoolean(DIARY_ONE, true).commit();
        return true;
    }

    /** Replies are logged in debuggable builds. */
    public static boolean getDebugState() {
        return (AppContext.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static ArrayList<String> getList(String name) {
        String json = prefs().getString(name, null);
        return json == null ? null : ThtGosn.genGson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    private static void putList(String name, ArrayList<String> list) {
        prefs().edit().putString(name, ThtGosn.genGson().toJson(list)).commit();
    }
}
