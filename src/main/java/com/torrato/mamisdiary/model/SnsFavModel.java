/*
 * Favorite record; int fields without initializers default to 0 and sns_trace_detail to null.
 */
package com.torrato.mamisdiary.model;

public class SnsFavModel extends BaseModel {
    public int fav_id;
    public int member_id;
    public int fav_type;
    public int fav_time;
    public int is_focus;
    public SnsDiaryTraceModel sns_trace_detail;
}
