/*
 * Record for one like, with the liker's details, the liked item and member, and optional nested
 * trace and comment objects.
 */
package com.torrato.mamisdiary.model;

public class SnsLikeModel extends BaseModel {

    public int like_id = 0;
    public int like_member_id = 0;
    public String like_member_name = "";
    public String like_member_avatar = "";
    public int like_time = 0;
    public int like_type = 0;
    public int item_id = 0;
    public int r_state = 0;
    public int like_to_member_id = 0;
    public SnsDiaryTraceModel sns_trace_detail;
    public SnsCommentModel comment_info;
    public String trace_memberavatar;
}
