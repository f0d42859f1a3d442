/*
 * Holds one attribute value of a product template; attr_value nests further values of this same
 * type.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

//产品模板属性值模型

public class BookTplAttrValueModel extends BaseModel  {

    public int attr_value_id = 0;
    public String attr_value_name = "";
    public int attr_id = 0;
    public int tpl_id = 0;
    public int attr_value_sort = 0;

    public ArrayList<BookTplAttrValueModel> attr_value;
}
