/*
 * Record for one album picture, plus a date and a list of BiImageModel entries.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

public class SnsAlbumpicModel extends BaseModel {
    public int ap_id = 0;
    public String ap_name = "";
    public int ac_id = 0;
    public String ap_cover = "";
    public int ap_size = 0;
    public String ap_spec = "";//"height":"860","width":"760","type":"image/jpeg"
    public int member_id = 0;
    public int upload_time = 0;
    public int ap_type = 0;
    public int item_id = 0;

    /**
     * date and pics have no initializer and stay null unless assigned, so check pics before
     * iterating.
     */
    public String date;
    public ArrayList<BiImageModel> pics;
}
