/*
 * Plain holder that Gson fills from the push message JSON.
 */
package com.torrato.mamisdiary.getui;

public class Payload {
    public int task_id;
    public int type;
    public int message_id;
    public String title;
    public String transmissionContent;
}
