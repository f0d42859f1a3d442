/*
 * Holds one product template specification with its category and the list of its values.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

//产品模板规格模型

public class BookTplSpecModel extends BaseModel {

    public int sp_id = 0;
    public String sp_name = "";
    public int sp_sort = 0;
    public int tpl_class_id = 0;
    public String class_name = "";
    public int sp_value_id;
    public ArrayList<BookTplSpecValueModel> spec_value;
    public int sp_type;
}
