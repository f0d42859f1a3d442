/*
 * Reason record with an id, a name and a selected flag starting false.
 */
package com.torrato.mamisdiary.model;

/**
 * 举报理由model
 */
public class ComplainReasonsModel extends BaseModel{
    public int reasons_id;
    public String reasons_name;
    public boolean isselect;    // 是否选中
}
