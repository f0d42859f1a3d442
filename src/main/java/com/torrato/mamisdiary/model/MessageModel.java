package com.torrato.mamisdiary.model;

/**
 * 通知消息 (MemberChat/msg_list). from_member_id 0 is a system notice; otherwise the notice is from
 * a member, and is_type is whether you follow them (1 not yet, 2 following).
 */
public class MessageModel extends BaseModel {
    public int from_member_id;
    public String from_member_name;
    public String from_member_avatar;
    public String message_body;
    public String message_time;//秒
    public int is_type;
}
