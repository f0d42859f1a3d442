/*
 * Report reason id and name, both Strings that stay null until assigned.
 */
package com.torrato.mamisdiary.model;

public class ReportModel extends BaseModel {
    public String reasons_id; //举报主题id
    public String reasons_name;//举报主题名称
}
