/*
 * Holds one page of a product template: template id, content text, cover flag and sort order.
 */
package com.torrato.mamisdiary.model;

//产品模板页面模型

public class BookTplPagesModel extends BaseModel {

    public int page_id = 0;
    public int page_tpl_id = 0;
    public String page_content = "";
    public int is_cover = 0;
    public int sort = 0;
}
