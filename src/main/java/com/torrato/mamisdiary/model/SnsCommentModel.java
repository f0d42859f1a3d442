/*
 * Record for one comment, with author, target and like data, an optional parent comment, the
 * related trace and a list of replies.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

public class SnsCommentModel extends BaseModel {

    public int comment_id = 0;
    public int comment_memberid = 0;
    public String comment_membername = "";
    public String comment_memberavatar = "";

    public int comment_originalid = 0;
    public int comment_originaltype = 0;
    public String comment_content = "";
    public int comment_addtime = 0;
    public String comment_ip = "";

    public int comment_like_counts = 0;
    public int comment_state = 0;
    public int comment_target_id = 0;
    public int comment_second_id = 0;
    public int r_state = 0;

    //动态广播接口会有以下三个字段
    public int comment_tomemberid = 0;
    public String comment_tomembername = "";
    public String comment_tomemberavatar = "";

    public int is_like;
    /**
     * target_comment_info and reply use this same type, so comments nest as deep as the data goes;
     * both are null unless assigned.
     */
    public SnsCommentModel target_comment_info;
    public SnsTracelogModel sns_trace_detail;
    public ArrayList<SnsCommentModel> reply;
    public int comment_count;

}
