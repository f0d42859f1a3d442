/*
 * Holds one page of an album: its book id, content text, cover flag and sort order.
 */
package com.torrato.mamisdiary.model;

//相册每一页

public class BookPageModel extends BaseModel {
    public int bpage_id = 0;
    public int book_id = 0;
    public String book_content = "";
    public int is_cover = 0;
    public int sort = 0;
}
