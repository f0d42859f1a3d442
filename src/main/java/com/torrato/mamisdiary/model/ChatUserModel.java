/*
 * Data holder with four int fields, each 0 until assigned.
 */
package com.torrato.mamisdiary.model;

public class ChatUserModel extends BaseModel{
    public int chat_id = 0;
    public int f_id = 0;
    public int t_id = 0;
    public int update_time =0;
}
