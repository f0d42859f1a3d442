/*
 * Public-field record for one album; text fields start empty and numbers at 0.
 */
package com.torrato.mamisdiary.model;

public class SnsAlbumclassModel extends BaseModel {
    public int ac_id = 0;
    public String ac_name = "";
    public int member_id = 0;
    public String ac_des = "";
    public int ac_sort = 0;
    public String ac_cover = "";
    public int upload_time = 0;
    public int is_default = 0;

    /**
     * No initializer, so it is 0 until assigned.
     */
    public int pic_num;//相册里图片数量
}
