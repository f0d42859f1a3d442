/*
 * Public-field record for one points-cart entry; ids and counts start at 0 and text at an empty
 * string.
 */
package com.torrato.mamisdiary.model;

public class PointsCartModel extends BaseModel {
    public int pcart_id = 0;
    public int pmember_id = 0;
    public int pgoods_id = 0;
    public String pgoods_name = "";
    public int pgoods_points = 0;
    public int pgoods_choosenum = 0;
    public String pgoods_image = "";
}
