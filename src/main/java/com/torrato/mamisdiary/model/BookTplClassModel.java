/*
 * Holds one product template category with its template and parent category ids, images and sort
 * order.
 */
package com.torrato.mamisdiary.model;

//产品模板分类模型

public class BookTplClassModel extends BaseModel {

    public int tpl_class_id = 0;
    public String tpl_name = "";
    public String tpl_img = "";
    public int parent_id = 0;
    public int sort = 0;
    public int tpl_id;
    public String tpl_class_img;
    public int parent_class_id;
}
