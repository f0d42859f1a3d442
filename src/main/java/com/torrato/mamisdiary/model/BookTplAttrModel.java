/*
 * Holds one product template attribute and its list of values, filled by JSON parsing; attr_value
 * stays null when absent.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

//产品模板属性模型

public class BookTplAttrModel extends BaseModel {

    public int attr_id = 0;
    public String attr_name = "";
    public int tpl_class_id = 0;
    public int attr_show = 0;
    public int attr_sort = 0;

    public ArrayList<BookTplAttrValueModel> attr_value;
}
