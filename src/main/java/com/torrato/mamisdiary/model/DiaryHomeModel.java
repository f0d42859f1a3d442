/*
 * Data holder for an int day count, a long last-day value, a URL and two AdvModel lists, null
 * until assigned.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

public class DiaryHomeModel extends BaseModel {
    public int diary_continu_days;       // 日记持续天数
    public long diary_last_day;   // 日记最后一天的日期
    public String diary_desc_url;
    public ArrayList<AdvModel> top_image;
    public ArrayList<AdvModel> bottom_image;
}
