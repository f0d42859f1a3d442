/*
 * One goods line of an order: order and goods ids, name, price as text, quantity, image URL and
 * its list of spec name/value pairs.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

/**
 * 订单商品
 */
public class GoodsModel extends BaseModel {
    public int order_id;
    public int goods_id;
    public String goods_name;
    public String goods_price;
    public int goods_num;
    public String goods_image_url;
    public ArrayList<GoodsSpec> spec_name;//规格

    public static class GoodsSpec {
        public String spec_name;
        public String spec_value_name;
    }
}
