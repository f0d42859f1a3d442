/*
 * Holds one spec value record: name, colour, sort order, image and document URLs, and nested
 * values in sp_value; isSelect starts false.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

public class BookTplSpecValueModel extends BaseModel{
	public boolean isSelect = false;
	public int sp_value_id = 0;
	public String sp_value_name = "";
	public int sp_id = 0;
	public int tpl_class_id = 0;
	public int store_id = 0;
	public String sp_value_color = "";
	public int sp_value_sort = 0;
	public ArrayList<BookTplSpecValueModel> sp_value;
	public String sp_value_doc_url;
	public String sp_value_img_url;
	
}
