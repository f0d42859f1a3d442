/*
 * Address and coordinate holder; text parts default to "" and coordinates to 0.0.
 */
package com.torrato.mamisdiary.model;

/**
 * 经纬度地址
 */
public class GoodsLocationModel extends BaseModel {
    public String province_name = "";
    public String city_name = "";
    public String district_name = "";
    public String address_name = "";

    /**
     * Boxed Doubles, so they can hold null despite the 0.0 default.
     */
    public Double Latitude = 0.0;
    public Double Longitude = 0.0;
}
