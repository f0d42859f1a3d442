/*
 * Holds one product template: name, description, price, cover and category. It also carries
 * per-image fields (page, mark, name, path, sort, type) and an attached PhotoUpImageItem;
 * tpl_price is a boxed Double that starts at 0.0.
 */
package com.torrato.mamisdiary.model;

import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageItem;

//产品模板模型

public class BookTplModel extends BaseModel {

    public int tpl_id = 0;
    public int page_id;
    public String img_mark;
    public PhotoUpImageItem photoUpImageItem;
    public String image_name;
    public String image_path;
    public int image_sort;
    public int image_type;
    public String tpl_name = "";
    public String tpl_desc = "";
    public String img_desc;
    public Double tpl_price = 0.0;
    public String tpl_cover_img = "";
    public int tpl_sort = 0;
    public int tpl_class_id = 0;
    public int image_id;
}
