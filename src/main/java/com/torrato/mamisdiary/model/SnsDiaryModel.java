/*
 * Record for one diary trace entry: author, content, privacy and state codes, comment, copy, like
 * and favorite counters, plus baby and weather ids.
 */
package com.torrato.mamisdiary.model;

public class SnsDiaryModel extends BaseModel {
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
     * trace_babyid is an int here, while SnsTracelogModel declares the field of the same name as a
     * String.
     */
    public int trace_babyid = 0;
    public int trace_weatherid = 0;

    public String trace_diaryimg = "";
    public int trace_sort = 0;
    public int trace_genre = 0;
    public int trace_likecount = 0;
    public int trace_favoritescount = 0;
    public int trace_moods = 0;

}
