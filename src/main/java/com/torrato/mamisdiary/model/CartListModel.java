package com.torrato.mamisdiary.model;

import java.util.ArrayList;

/**
 * Most numeric-looking fields stay strings as received; only cart_id, goods_num and the two prices
 * are numbers.
 */
public class CartListModel extends BaseModel{
	public int cart_id;
	public String buyer_id;
	public String store_id;
	public String store_name;
	public String goods_id;
	public String goods_name;
	public double goods_price;
	public String goods_storage;
	public String goods_total;
	public String goods_image_url;
	public String goods_image;
	public String bl_id;
	public String storage_state;
	public String groupbuy_info;
	public String xianshi_info;
	public String goods_sum;
	public String state;
	public int goods_num;
	public double goods_market_price;
	public String tpl_id;
	public String have_gift;
	public String transport_id;
	public String goods_freight;
	public String goods_vat;
	public String is_fcode;
	public String goods_storage_alarm;
	public ArrayList<BookTplSpecModel> all_spec_info;
	public ArrayList<SpecNameModel> spec_name;
}
