/*
 * Transport record with id, title, store, template id and update time, all given defaults.
 */
package com.torrato.mamisdiary.model;

public class TransportModel extends BaseModel {
    public int id = 0;
    public String title = "";
    public int send_tpl_id = 0;
    public int store_id = 0;
    public int update_time = 0;
}
