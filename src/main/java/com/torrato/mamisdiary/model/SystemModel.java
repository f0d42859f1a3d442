/*
 * Version record; version_num is a long and update_url a String, with no field initialized.
 */
package com.torrato.mamisdiary.model;

public class SystemModel extends BaseModel {
    public int version_id;
    public long version_num;
    public String version_code;
    public String update_url;//安卓特有
}
