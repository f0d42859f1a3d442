package com.torrato.mamisdiary.bean;

import java.io.Serializable;

/**
 * 搜索请求参数bean
 */
public class SearchBean implements Serializable{
    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one and older serialized copies stop loading.
     */
    public String keyword; // 关键词
    public int search_type; //搜索类型
    public String a_id; //市场区域id
    public int gc_id; //分类id
    public int market_id; //商圈id
    public String market_name; //商圈名称
    public int brand_id; // 品牌id
    public int pet_sex; //性别
    public int store_id; //店铺id
    public int is_supplier; //筛选供应商商品
    public int minimum_price; //最低价
    public int maximum_price; //最高价
    public int sort_type; //排序方式
    public String gc_name; // 分类名称
    public String cate_name;
    public String title; // 标题
}
