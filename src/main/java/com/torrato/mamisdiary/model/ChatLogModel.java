package com.torrato.mamisdiary.model;

public class ChatLogModel extends BaseModel{
public int m_id = 0;
public int f_id = 0;
public String f_name = "";
public String f_ip = "";
public int t_id = 0;
public String t_name = "";
public String t_msg = "";
/**
 * add_time is kept as an int, exactly as received.
 */
public int add_time = 0;
}
