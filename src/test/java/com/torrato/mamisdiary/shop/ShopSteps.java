package com.torrato.mamisdiary.shop;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.model.MemberModel;

/** Steps the shop tests share: a logged-in member with goods, screens started as the app starts them, rows, dialogs. */
abstract class ShopSteps extends AppTest {

    /** A member on the stand-in with the given points, logged in on the device. */
    static MemberModel login(String nick, int points) {
        JsonObject row = new JsonObject();
        row.addProperty("member_name", "shop" + System.nanoTime());
        row.addProperty("member_nick", nick);
        row.addProperty("member_points", points);
        row.addProperty("is_perfected", 1);
        return member(row, true);
    }

    /** A book the member made (the book area's table): the goods of the shop. */
    static int book(MemberModel m, String name, double price) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", m.member_id);
        b.addProperty("book_name", name);
        b.addProperty("book_price", price);
        return insert("book", "book_id", b);
    }

    /** An address of the member in 北京 / 北京市 / 中心城区. */
    static int address(MemberModel m, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("member_id", m.member_id);
        a.addProperty("true_name", name);
        a.addProperty("mob_phone", "13800138000");
        a.addProperty("address", "幸福路1号");
        a.addProperty("area_info", "北京 北京市 中心城区");
        a.addProperty("city_id", 2);
        a.addProperty("is_default", 0);
        return insert("address", "address_id", a);
    }

    /** An unused voucher of the member: type 0 cash, 1 revival, 2 discount. */
    static int voucher(MemberModel m, int templateId, int type, String title, double price, double limit) {
        JsonObject v = new JsonObject();
        v.addProperty("voucher_t_id", templateId);
        v.addProperty("voucher_title", title);
        v.addProperty("voucher_price", price);
        v.addProperty("voucher_limit", limit);
        v.addProperty("voucher_state", 1);
        v.addProperty("voucher_type", type);
        v.addProperty("voucher_owner_id", m.member_id);
        v.addProperty("voucher_end_date", System.currentTimeMillis() / 1000 + 86400);
        return insert("voucher", "voucher_id", v);
    }

    static int num(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }
}
