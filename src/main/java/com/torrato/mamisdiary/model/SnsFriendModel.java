/*
 * Record for a follow relation between two members, plus profile fields for one member and a visit
 * time.
 */
package com.torrato.mamisdiary.model;

public class SnsFriendModel extends BaseModel {
    public int friend_id = 0;
    public int friend_frommid = 0;
    public String friend_frommname = "";
    public String friend_frommavatar = "";
    public int friend_tomid = 0;
    public String friend_tomname = "";
    public String friend_tomavatar = "";
    public int friend_addtime = 0;
    public int friend_followstate = 0; //1 :关注 2:关注并互动  3,不关注

    /**
     * The fields from here on have no initializer, so strings are null and ints 0 until assigned.
     */
    public int member_id;
    public String member_name;
    public String member_nick;
    public String member_avatar;
    public String member_introinfo;//个人介绍
    public String index_background_img;//个人中心背景图
    public int v_addtime;//访问时间
    public int is_type;
}
