/*
 * Weather option record; name and image default to "", selected image to null.
 */
package com.torrato.mamisdiary.model;

/**
 * 天气表情
 */
public class DiaryWeatherModel extends BaseModel {
    public int weather_id;
    public String weather_name = "";
    public String weather_img = "";
    public String weather_selected_img;

}
