/*
 * Extended transport record linked by transport_id, with area ids held as strings and sprice and
 * xprice as boxed Doubles.
 */
package com.torrato.mamisdiary.model;

public class TransportExtendModel extends BaseModel {
    public int id = 0;
    public String area_id = "";
    public String top_area_id = "";
    public String area_name = "";
    public int snum = 0;
    public Double sprice = 0.0;
    public int xnum = 0;
    public Double xprice = 0.0;
    public int is_default = 0;
    public int transport_id = 0;
    public String transport_title = "";
}
