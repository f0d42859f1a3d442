/*
 * Holds one cart line for the cart list. Most values come from the constructor. color, count,
 * isSelect, shopSelect and isFirst can change later through setters, and all_spec_info and
 * specInfo are public fields.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import com.torrato.mamisdiary.model.BookTplSpecModel;
import com.torrato.mamisdiary.model.SpecNameModel;

import java.util.ArrayList;

/**
 * One row of the shopping cart: a cart line with its goods, price, count, chosen specs and the row's
 * selection state.
 */
public class ShopCartBean {

    /**
     * Public, so callers can read or replace the list directly as well as through
     * getAll_spec_info.
     */
    public ArrayList<BookTplSpecModel> all_spec_info;
    public ArrayList<SPECIDBean> specInfo;
    private int storeId;
    private int cart_id;
    private String shopName;
    private double price;
    private double marketPrice;
    private String defaultPic;
    private String color;
    private String size;
    private int goods_id;
    private int count;
    private ArrayList<SpecNameModel> spec_info;
    private boolean isSelect;
    private boolean shopSelect;
    private int isFirst;
    private int openFlag; // even: the row's spec list shows

    /**
     * The two lists are stored as given, not copied, so later changes the caller makes to them
     * show in this row.
     */
    public ShopCartBean(int storeId, int cart_id, String shopName, double price, double marketPrice, String defaultPic,
                        String color, ArrayList<BookTplSpecModel> all_spec_info, int goods_id, int count,
                        ArrayList<SpecNameModel> spec_info, boolean isSelect) {
        this.storeId = storeId;
        this.cart_id = cart_id;
        this.shopName = shopName;
        this.price = price;
        this.marketPrice = marketPrice;
        this.defaultPic = defaultPic;
        this.color = color;
        this.all_spec_info = all_spec_info;
        this.goods_id = goods_id;
        this.count = count;
        this.spec_info = spec_info;
        // size, specInfo, shopSelect, isFirst and openFlag are not set here and start at null,
        // false or 0. openFlag therefore starts at 0, which is even.
        this.isSelect = isSelect;
    }

    /** A chosen spec value. */
    public static class SPECIDBean {
        public String spec_value_name;
    }

    /**
     * Returns cart_id, the same as getCart_id, not goods_id.
     */
    public int getId() {
        return cart_id;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getShopName() {
        return shopName;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<BookTplSpecModel> getAll_spec_info() {
        return all_spec_info;
    }

    public ArrayList<SpecNameModel> get_spec_info() {
        return spec_info;
    }

    /**
     * isSelect starts from the constructor argument and changes only through setSelect.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopSelect(boolean shopSelect) {
        this.shopSelect = shopSelect;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    @Override
    public String toString() {
        // Lists and marketPrice are left out. Strings are concatenated, so a null shopName prints
        // as 'null'.
        return "ShopCartBean{cart_id=" + cart_id + ", goods_id=" + goods_id + ", shopName='" + shopName + "', price=" + price
                + ", count=" + count + ", color='" + color + "', isSelect=" + isSelect + ", storeId=" + storeId + "}";
    }
}
