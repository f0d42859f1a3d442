/*
 * Record for one trace entry with author, content, state and counter fields, a video string and an
 * image list.
 */
package com.torrato.mamisdiary.model;

public class SnsTracelogModel extends BaseModel {
    public int trace_id = 0;
    public int trace_originalid = 0;
    public int trace_originalmemberid = 0;
    public int trace_originalstate = 0;
    public int trace_memberid = 0;
    public String trace_membername = "";
    public String trace_memberavatar = "";

    public String trace_title = "";
    public String trace_content = "";
    public int trace_addtime = 0;
    public int trace_state = 0;
    public int trace_privacy = 0;
    public int trace_commentcount = 0;
    public int trace_copycount = 0;
    public int trace_orgcommentcount = 0;
    public int trace_orgcopycount = 0;
    public int trace_from = 0;

    /**
     * trace_babyid is a String here, unlike the int field of the same name in SnsDiaryModel.
     */
    public String trace_babyid = "";
    public int trace_cityid = 0;

    public int trace_type = 0;
    public String trace_video = "";
    public int trace_sort = 0;
    public int trace_genre = 0;
    public int trace_likecount = 0;
    public int trace_favoritescount = 0;

    /**
     * No initializer, so the array is null when absent; check it before reading its length.
     */
    public String[] image_list;
}
