/*
 * Share log record; numbers start at 0 and the content as an empty string.
 */
package com.torrato.mamisdiary.model;

public class ShareLogModel extends BaseModel {
    public int share_id = 0;
    public int share_type = 0;
    public int share_time = 0;
    public String share_content = "";
    public int member_id = 0;
}
