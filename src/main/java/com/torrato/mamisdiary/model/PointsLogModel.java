/*
 * Record that member_points_log fills with Gson, one per log entry; field names must equal the
 * server's JSON keys.
 */
package com.torrato.mamisdiary.model;

public class PointsLogModel extends BaseModel {
    public int pl_id = 0;
    public int pl_memberid = 0;
    public String pl_membername = "";
    public int pl_adminid = 0;
    public String pl_adminname = "";
    public int pl_points = 0;
    public int pl_addtime = 0;
    public String pl_desc = "";
    public String pl_stage = "";
}
