package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the server stand-in for the mine tab's shop: addresses and areas, cart, checkout, orders,
 * payments, points and vouchers. Goods are the member's books (table "book", which the book area fills);
 * prices and totals are computed from what is stored. A payment is never confirmed here: it stays unpaid.
 * Points are earned where a call does what a point rule names (earn(), called by the other areas) and logged
 * with pl_stage = the rule's id; a voucher shows its template's picture.
 */
class ShopApi {
    static final int STORE_ID = 1;
    static final String STORE_NAME = "印品店";
    /** The store's freight rule: a flat fee below the free-shipping total. */
    static final double FREIGHT = 10, FREE_FROM = 99;
    static final String[] ADDRESS_TEXT = {"true_name", "mob_phone", "address"};

    static void register(StubServer s) {
        Store st = s.store;
        seed(st);
        for (JsonObject t : st.table("voucher_template")) s.picture(str(t, "voucher_t_customimg"));

        // ---- addresses and areas
        s.route("MemberAddress", "area_list", c -> areas(st, c.num("area_id", 0)));
        s.route("MemberAddress", "address_list", c -> ofMember(st, "address", "member_id", c.memberId()));
        s.route("MemberAddress", "address_info", c -> owned(c, "address", "address_id", "member_id"));
        s.route("MemberAddress", "member_default_address", c -> {
            JsonElement a = defaultAddress(st, c.memberId());
            return a.isJsonNull() ? new JsonArray() : Collections.singletonList(a);
        });
        s.route("MemberAddress", "address_add", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("member_id", c.memberId());
            fillAddress(c, a);
            a.addProperty("is_default", 0);
            return st.insert("address", "address_id", a);
        });
        s.route("MemberAddress", "address_edit", c -> fillAddress(c, owned(c, "address", "address_id", "member_id")));
        s.route("MemberAddress", "address_del", c -> {
            st.table("address").remove(owned(c, "address", "address_id", "member_id"));
            return "删除成功";
        });
        s.route("MemberAddress", "modify_defaut_address", c -> {
            JsonObject a = owned(c, "address", "address_id", "member_id");
            for (JsonObject o : ofMember(st, "address", "member_id", c.memberId())) o.addProperty("is_default", o == a ? 1 : 0);
            return a;
        });

        // ---- cart
        s.route("MemberCart", "cart_list", c -> {
            int m = c.memberId();
            JsonArray lines = new JsonArray();
            for (JsonObject l : ofMember(st, "cart", "buyer_id", m)) {
                JsonObject book = st.find("book", "book_id", i(l, "goods_id"));
                if (book != null) lines.add(line(st, book, l, m, i(l, "goods_num")));
            }
            return lines.size() == 0 ? new JsonArray() : Collections.singletonList(group(lines));
        });
        s.route("MemberCart", "cart_add", c -> {
            int m = c.memberId();
            JsonObject book = book(st, m, c.str("book_id"));
            int q = quantity(c.opt("quantity", "1"));
            for (JsonObject l : ofMember(st, "cart", "buyer_id", m)) {
                if (i(l, "goods_id") == i(book, "book_id")) {
                    l.addProperty("goods_num", i(l, "goods_num") + q);
                    return "已加入购物车";
                }
            }
            JsonObject l = new JsonObject();
            l.addProperty("buyer_id", m);
            l.addProperty("goods_id", i(book, "book_id"));
            l.addProperty("goods_num", q);
            st.insert("cart", "cart_id", l);
            return "已加入购物车";
        });
        s.route("MemberCart", "cart_edit_quantity", c -> {
            JsonObject l = owned(c, "cart", "cart_id", "buyer_id");
            l.addProperty("goods_num", quantity(c.str("quantity")));
            return "修改成功";
        });
        s.route("MemberCart", "cart_edit_spec", c -> {
            owned(c, "cart", "cart_id", "buyer_id").addProperty("spec_value_ids", BookApi.ids(BookApi.chosen(c.str("spec_value_ids"))));
            return "修改成功";
        });
        s.route("MemberCart", "cart_del", c -> {
            int m = c.memberId();
            for (String id : c.str("cart_id").split(",")) {
                JsonObject l = st.find("cart", "cart_id", id.trim());
                if (l != null && i(l, "buyer_id") == m) st.table("cart").remove(l);
            }
            return "删除成功";
        });
        s.route("MemberCart", "store_cart_num", c -> {
            int n = 0;
            for (JsonObject l : ofMember(st, "cart", "buyer_id", c.memberId())) n += i(l, "goods_num");
            return String.valueOf(n);
        });
        s.route("MemberCart", "cart_get_spec", c -> {
            c.member();
            int cls = c.num("tpl_class_id", 0);
            for (JsonObject b : st.table("book")) if (i(b, "tpl_class_id") == cls && b.has("spec_info")) return b.get("spec_info");
            return new JsonArray();
        });

        // ---- checkout
        s.route("MemberBuy", "buy_step1", c -> {
            int m = c.memberId();
            JsonArray lines = goods(c, m);
            double total = sum(lines, "goods_price");
            JsonObject o = new JsonObject();
            o.add("store_cart_list", one(group(lines)));
            o.add("address_info", defaultAddress(st, m));
            o.addProperty("goods_freight", money(freight(total)));
            o.addProperty("freight_hash", money(total));
            o.addProperty("pd_amount", round(total + freight(total)));
            // The checkout's pay_sn is given here (a free order is settled by it); step two's order takes it.
            JsonObject checkout = new JsonObject();
            checkout.addProperty("member_id", m);
            checkout.addProperty("cart_id", c.str("cart_id"));
            checkout.addProperty("pay_sn", paySn());
            st.insert("checkout", "checkout_id", checkout);
            o.addProperty("pay_sn", checkout.get("pay_sn").getAsString());
            return o;
        });
        s.route("member_buy", "change_address", c -> {
            c.member();
            double total = parse(c.str("freight_hash"));
            JsonObject f = new JsonObject();
            f.addProperty("store_id", STORE_ID);
            f.addProperty("store_name", STORE_NAME);
            f.addProperty("freight", money(freight(total)));
            JsonObject o = new JsonObject();
            o.addProperty("offpay_hash", "");
            o.add("freight_list", one(f));
            return o;
        });
        s.route("MemberBuy", "buy_step2", c -> {
            JsonObject member = c.member();
            int m = i(member, "member_id");
            JsonArray lines = goods(c, m);
            JsonObject address = owned(c, "address", "address_id", "member_id");
            double total = sum(lines, "goods_price"), freight = freight(total), discount = 0;
            JsonObject voucher = null;
            String v = c.opt("voucher", "");
            if (!v.isEmpty()) {
                voucher = usableVoucher(st, m, "voucher_t_id", v.split("\\|")[0], total);
                discount = Math.min(d(voucher, "voucher_price"), total + freight);
            }
            double amount = round(total + freight - discount);
            String pay = c.opt("pay_name", "alipay");
            List<JsonObject> checkouts = st.where("checkout", k -> i(k, "member_id") == m && str(k, "cart_id").equals(c.opt("cart_id", "")));
            JsonObject o = new JsonObject();
            o.addProperty("pay_sn", checkouts.isEmpty() ? paySn() : str(checkouts.get(checkouts.size() - 1), "pay_sn"));
            st.table("checkout").removeAll(checkouts);
            o.addProperty("store_id", STORE_ID);
            o.addProperty("store_name", STORE_NAME);
            o.addProperty("buyer_id", m);
            o.addProperty("buyer_name", str(member, "member_name"));
            o.addProperty("add_time", now());
            o.addProperty("payment_code", pay);
            o.addProperty("payment_name", "wxpay".equals(pay) ? "微信支付" : "支付宝");
            o.addProperty("payment_time", "");
            o.addProperty("delivery_time", "");
            o.addProperty("finnshed_time", "");
            o.addProperty("goods_amount", round(total));
            o.addProperty("shipping_fee", freight);
            o.addProperty("voucher_price", discount);
            o.addProperty("order_amount", amount);
            o.addProperty("api_pay_amount", amount);
            o.addProperty("order_state", 10);
            o.addProperty("delete_state", 0);
            o.addProperty("address_id", i(address, "address_id"));
            o.addProperty("shipping_name", "");
            o.addProperty("shipping_code", "");
            JsonObject where = new JsonObject();
            where.addProperty("address", str(address, "area_info") + " " + str(address, "address"));
            where.addProperty("mob_phone", str(address, "mob_phone"));
            JsonObject receiver = new JsonObject();
            receiver.addProperty("reciver_name", str(address, "true_name"));
            receiver.add("reciver_info", where);
            o.add("reciver_info", receiver);
            st.insert("order", "order_id", o);
            int id = i(o, "order_id");
            o.addProperty("order_sn", String.format(Locale.US, "%s%06d", new SimpleDateFormat("yyyyMMdd").format(new Date()), id));
            JsonArray bought = new JsonArray();
            int count = 0;
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                for (String f : new String[]{"goods_id", "goods_name", "goods_price", "goods_num", "goods_image_url", "spec_name"}) g.add(f, l.get(f));
                g.addProperty("order_id", id);
                bought.add(g);
                count += i(l, "goods_num");
                if ("1".equals(c.opt("ifcart", ""))) st.table("cart").remove(st.find("cart", "cart_id", i(l, "cart_id")));
            }
            o.add("extend_order_goods", bought);
            o.addProperty("goods_name", str(bought.get(0).getAsJsonObject(), "goods_name"));
            o.addProperty("goods_image", str(bought.get(0).getAsJsonObject(), "goods_image_url"));
            o.addProperty("goods_num", count);
            o.addProperty("order_goods_num", count);
            if (voucher != null) {
                voucher.addProperty("voucher_state", 2);
                voucher.addProperty("voucher_order_id", id);
            }
            return payment(st, m, o.get("pay_sn").getAsString(), amount, "order");
        });
        s.route("MemberBuy", "apply_free_order", c -> {
            List<JsonObject> orders = ordersOfPay(c);
            for (JsonObject o : orders) if (i(o, "order_state") != 10 || d(o, "order_amount") > 0) throw new Refused("该订单需要支付");
            for (JsonObject o : orders) {
                o.addProperty("order_state", 20);
                o.addProperty("payment_time", now());
            }
            st.find("payment", "pay_sn", c.str("pay_sn")).addProperty("state", "paid");
            return "下单成功";
        });

        // ---- orders
        s.route("MemberOrder", "order_list", c -> {
            int m = c.memberId();
            int state = c.num("order_state", 0);
            List<JsonObject> rows = st.where("order", o -> i(o, "buyer_id") == m && i(o, "delete_state") == 0
                    && (state == 0 || i(o, "order_state") == state));
            Collections.reverse(rows);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.page(rows)) out.add(view(o));
            return out;
        });
        s.route("MemberOrder", "member_order_info", c -> view(owned(c, "order", "order_id", "buyer_id")));
        s.route("MemberOrder", "order_info", c -> view(ordersOfPay(c).get(0)));
        s.route("MemberOrder", "order_cancel", c -> {
            JsonObject o = owned(c, "order", "order_id", "buyer_id");
            if (i(o, "order_state") != 10) throw new Refused("该订单不能取消");
            o.addProperty("order_state", 0);
            return "订单已取消";
        });
        s.route("MemberOrder", "member_delete", c -> {
            JsonObject o = owned(c, "order", "order_id", "buyer_id");
            if (i(o, "order_state") != 0 && i(o, "order_state") != 40) throw new Refused("该订单不能删除");
            o.addProperty("delete_state", 1);
            return "订单已删除";
        });
        s.route("MemberOrder", "order_receive", c -> {
            JsonObject o = owned(c, "order", "order_id", "buyer_id");
            if (i(o, "order_state") != 30) throw new Refused("该订单不能确认收货");
            o.addProperty("order_state", 40);
            o.addProperty("finnshed_time", now());
            return view(o);
        });

        // ---- payments (signed and prepared, never confirmed: they stay unpaid)
        s.route("member_payment", "payment_list", c -> {
            c.member();
            return st.table("payment_way");
        });
        s.route("member_payment", "wxunifiedorder", c -> {
            JsonObject p = unpaid(c);
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx0000000000000000");
            w.addProperty("partnerid", "1900000109");
            w.addProperty("prepayid", "wx" + p.get("pay_sn").getAsString());
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            w.addProperty("timestamp", seconds());
            w.addProperty("total_fee", Math.round(d(p, "amount") * 100));
            // WeChat Pay's app payment expects a sign computed over the request's key=value pairs
            // in key order, together with the merchant key (MD5 or HMAC-SHA256, upper-case hex).
            // This stub instead hashes the reply's JSON text with plain SHA-256, with no key, and
            // builds prepayid from pay_sn rather than taking it from WeChat's unified-order call,
            // so the WeChat SDK would not accept it as a real payment request.
            w.addProperty("sign", sign(w.toString()));
            return w;
        });
        s.route("member_payment", "create_sign", c -> {
            c.member();
            String info = c.str("order_info");
            JsonObject o = new JsonObject();
            o.addProperty("order_info", info);
            // Alipay's app payment expects order_info signed with the merchant's RSA private key
            // (RSA2, SHA256withRSA) and Base64-encoded. This stub returns a lower-case hex SHA-256
            // digest of order_info, made with no key, so Alipay would reject it as a signature.
            o.addProperty("sign", sign(info));
            return o;
        });

        // ---- points
        s.route("MemberPoints", "member_points", c -> String.valueOf(i(c.member(), "member_points")));
        s.route("MemberPoints", "member_points_task", c -> {
            int m = c.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.table("points_rule")) {
                JsonObject o = r.deepCopy();
                o.addProperty("today_times", todayTimes(st, m, r));
                out.add(o);
            }
            return out;
        });
        s.route("MemberPoints", "member_points_log", c -> {
            List<JsonObject> rows = ofMember(st, "points_log", "pl_memberid", c.memberId());
            Collections.reverse(rows);
            return c.page(rows);
        });
        s.route("MemberPoints", "points_rule_details", c -> {
            c.member();
            JsonObject r = st.find("points_rule", "rule_id", c.num("rule_id", 0));
            if (r == null) throw new Refused("规则不存在");
            JsonObject o = new JsonObject();
            o.addProperty("points_rule_url", "data:text/html;charset=utf-8,<h3>" + str(r, "rule_name") + "</h3><p>每次+"
                    + i(r, "rule_single_point") + "积分，每天最多" + i(r, "rule_max_num") + "次</p>");
            return o;
        });

        // ---- vouchers
        s.route("MemberVoucher", "voucher_template_list", c -> {
            c.member();
            int type = c.num("voucher_type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : c.page(st.where("voucher_template", t -> i(t, "voucher_t_type") == type && i(t, "voucher_t_state") == 1))) {
                JsonObject o = t.deepCopy();
                o.addProperty("voucher_t_customimg", DiaryApi.url(c, str(t, "voucher_t_customimg")));
                out.add(o);
            }
            return out;
        });
        s.route("MemberVoucher", "voucher_list", c -> {
            int m = c.memberId();
            int state = c.num("voucher_state", 1), type = c.num("voucher_type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : ofMember(st, "voucher", "voucher_owner_id", m)) {
                int cur = i(v, "voucher_state") == 2 ? 2 : i(v, "voucher_end_date") < seconds() ? 3 : 1;
                if (cur == state && i(v, "voucher_type") == type) rows.add(v);
            }
            Collections.reverse(rows);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : c.page(rows)) {
                JsonObject o = v.deepCopy();
                o.addProperty("voucher_state", state);
                JsonObject t = st.find("voucher_template", "voucher_t_id", i(v, "voucher_t_id"));
                o.addProperty("voucher_t_customimg", t == null ? "" : DiaryApi.url(c, str(t, "voucher_t_customimg")));
                out.add(o);
            }
            return out;
        });
        s.route("MemberVoucher", "voucherexchange_save", c -> {
            JsonObject member = c.member();
            JsonObject t = template(st, c.str("vid"));
            int points = i(t, "voucher_t_points"), have = i(member, "member_points");
            if (points <= 0) throw new Refused("该券不能用积分兑换");
            int m = i(member, "member_id");
            if (i(t, "voucher_t_eachlimit") > 0 && st.where("voucher", v -> i(v, "voucher_owner_id") == m
                    && i(v, "voucher_t_id") == i(t, "voucher_t_id")).size() >= i(t, "voucher_t_eachlimit"))
                throw new Refused("已达到兑换上限");
            if (have < points) throw new Refused("积分不足");
            points(st, member, -points, "兑换" + str(t, "voucher_t_title"), "exchange");
            issue(st, t, member);
            return "兑换成功";
        });
        s.route("MemberVoucher", "buy_voucher", c -> {
            JsonObject member = c.member();
            int m = i(member, "member_id");
            JsonObject t = template(st, c.str("vid"));
            if (i(t, "voucher_t_type") != 2) throw new Refused("该券不能购买");
            double price = d(t, "voucher_t_price"), discount = 0;
            JsonObject used = null;
            if (!c.opt("voucher_id", "").isEmpty()) {
                used = usableVoucher(st, m, "voucher_id", c.opt("voucher_id", ""), price);
                discount = Math.min(d(used, "voucher_price"), price);
            }
            double amount = round(price - discount);
            String sn = paySn();
            JsonObject p = payment(st, m, sn, amount, "voucher");
            if (used != null) used.addProperty("voucher_state", 2);
            if (amount == 0) {
                issue(st, t, member);
                st.find("payment", "pay_sn", sn).addProperty("state", "paid");
            } else {
                st.find("payment", "pay_sn", sn).addProperty("voucher_t_id", i(t, "voucher_t_id"));
            }
            return p;
        });
    }

    // ---- seeds: districts below the account area's cities, the store's payment ways, point rules, voucher templates

    static void seed(Store st) {
        for (JsonObject city : st.where("area", a -> i(a, "area_deep") == 2)) {
            for (String name : new String[]{"中心城区", "新区"}) {
                JsonObject a = new JsonObject();
                a.addProperty("area_name", name);
                a.addProperty("parent_area_id", i(city, "area_id"));
                a.addProperty("area_deep", 3);
                a.addProperty("area_sort", 0);
                st.insert("area", "area_id", a);
            }
        }
        String[][] ways = {{"alipay", "支付宝"}, {"wxpay", "微信支付"}};
        for (String[] w : ways) {
            JsonObject o = new JsonObject();
            o.addProperty("payment_code", w[0]);
            o.addProperty("payment_name", w[1]);
            st.table("payment_way").add(o);
        }
        Object[][] rules = {{"写日记", 10, 3}, {"评论日记", 2, 5}, {"分享帖子/日记", 5, 3}, {"发帖", 5, 3},
                {"分享APP", 10, 1}, {"登录应用", 5, 1}, {"写出版后记", 20, 1}};
        for (Object[] r : rules) {
            JsonObject o = new JsonObject();
            o.addProperty("rule_name", (String) r[0]);
            o.addProperty("rule_single_point", (Integer) r[1]);
            o.addProperty("rule_max_num", (Integer) r[2]);
            o.addProperty("rule_max_point", (Integer) r[1] * (Integer) r[2]);
            st.insert("points_rule", "rule_id", o);
        }
        // title, description, price, minimum spend, points, listed as type (0 redeem, 2 buy), issues voucher_type (0 cash, 1 revival, 2 discount)
        Object[][] templates = {{"10元代金券", "满50元可用", 10.0, 50.0, 100, 0, 0},
                {"满100减20打折券", "满100元可用", 20.0, 100.0, 150, 0, 2},
                {"复活券", "补写过去的日记", 6.0, 0.0, 0, 2, 1}};
        int start = seconds();
        for (Object[] t : templates) {
            JsonObject o = new JsonObject();
            o.addProperty("voucher_t_title", (String) t[0]);
            o.addProperty("voucher_t_desc", (String) t[1]);
            o.addProperty("voucher_t_price", (Double) t[2]);
            o.addProperty("voucher_t_limit", (Double) t[3]);
            o.addProperty("voucher_t_points", (Integer) t[4]);
            o.addProperty("voucher_t_type", (Integer) t[5]);
            o.addProperty("voucher_kind", (Integer) t[6]);
            o.addProperty("voucher_t_start_date", start);
            o.addProperty("voucher_t_end_date", start + 365 * 86400);
            o.addProperty("voucher_t_state", 1);
            o.addProperty("voucher_t_total", 1000);
            o.addProperty("voucher_t_giveout", 0);
            o.addProperty("voucher_t_eachlimit", 0);
            o.addProperty("voucher_t_store_id", STORE_ID);
            o.addProperty("voucher_t_storename", STORE_NAME);
            st.insert("voucher_template", "voucher_t_id", o);
            o.addProperty("voucher_t_customimg", "voucher/" + i(o, "voucher_t_id") + ".png");
        }
    }

    // ---- helpers

    /** The areas below parent, each with its own below it (a province's as city_info, a city's as area_info). */
    static JsonArray areas(Store st, int parent) {
        JsonArray out = new JsonArray();
        for (JsonObject a : st.where("area", r -> i(r, "parent_area_id") == parent)) {
            JsonObject o = a.deepCopy();
            JsonArray below = areas(st, i(a, "area_id"));
            if (below.size() > 0) o.add(i(a, "area_deep") == 1 ? "city_info" : "area_info", below);
            out.add(o);
        }
        return out;
    }

    /** Takes the address fields from the call; the region names come from the stored areas. */
    static JsonObject fillAddress(Call c, JsonObject a) throws Refused {
        for (String f : ADDRESS_TEXT) a.addProperty(f, c.str(f));
        String info = "";
        for (String level : new String[]{"province", "city", "area"}) {
            JsonObject area = c.store.find("area", "area_id", c.num(level + "_id", 0));
            if (area == null) throw new Refused("请选择地区");
            a.addProperty(level + "_id", i(area, "area_id"));
            a.addProperty(level + "_name", str(area, "area_name"));
            info += (info.isEmpty() ? "" : " ") + str(area, "area_name");
        }
        a.addProperty("area_info", info);
        return a;
    }

    /** The member's default address, else the first one, else null. */
    static JsonElement defaultAddress(Store st, int m) {
        List<JsonObject> all = ofMember(st, "address", "member_id", m);
        for (JsonObject a : all) if (i(a, "is_default") == 1) return a;
        return all.isEmpty() ? JsonNull.INSTANCE : all.get(0);
    }

    /** The lines a checkout buys: "cartId|count," from the cart (ifcart 1), else "bookId|count,". */
    static JsonArray goods(Call c, int m) throws Refused {
        boolean fromCart = "1".equals(c.opt("ifcart", ""));
        JsonArray out = new JsonArray();
        for (String part : c.str("cart_id").split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] p = part.trim().split("\\|");
            int q = quantity(p.length > 1 ? p[1] : "1");
            JsonObject cart = null;
            if (fromCart) {
                cart = c.store.find("cart", "cart_id", p[0]);
                if (cart == null || i(cart, "buyer_id") != m) throw new Refused("购物车商品不存在");
            }
            out.add(line(c.store, book(c.store, m, fromCart ? String.valueOf(i(cart, "goods_id")) : p[0]), cart, m, q));
        }
        if (out.size() == 0) throw new Refused("请选择商品");
        return out;
    }

    /** A cart line (CartListModel) of a book: its name, price, picture and specs; specs chosen in the cart price it as BookApi.price does. */
    static JsonObject line(Store st, JsonObject book, JsonObject cart, int m, int q) throws Refused {
        JsonObject priced = book;
        if (cart != null && cart.has("spec_value_ids")) {
            priced = new JsonObject();
            BookApi.price(BookApi.tpl(st, String.valueOf(i(book, "tpl_id"))), BookApi.chosen(str(cart, "spec_value_ids")), priced);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", cart == null ? 0 : i(cart, "cart_id"));
        o.addProperty("buyer_id", m);
        o.addProperty("store_id", STORE_ID);
        o.addProperty("store_name", STORE_NAME);
        o.addProperty("goods_id", i(book, "book_id"));
        o.addProperty("goods_name", str(book, "book_name"));
        o.addProperty("goods_price", d(priced, "book_price"));
        o.addProperty("goods_market_price", Math.max(d(priced, "book_market_price"), d(priced, "book_price")));
        o.addProperty("goods_image_url", str(book, "book_cover_img"));
        o.addProperty("goods_num", q);
        JsonArray specs = book.has("spec_info") && book.get("spec_info").isJsonArray() ? book.getAsJsonArray("spec_info") : new JsonArray();
        o.add("all_spec_info", specs);
        JsonArray chosen = book.has("spec_name") && book.get("spec_name").isJsonArray() ? book.getAsJsonArray("spec_name") : new JsonArray();
        if (cart != null && cart.has("spec_value_ids")) {
            chosen = new JsonArray();
            String ids = "," + str(cart, "spec_value_ids").replaceAll("[\\[\\] ]", "") + ",";
            for (JsonElement sp : specs) {
                JsonObject spec = sp.getAsJsonObject();
                if (!spec.has("spec_value") || !spec.get("spec_value").isJsonArray()) continue;
                for (JsonElement val : spec.getAsJsonArray("spec_value")) {
                    JsonObject v = val.getAsJsonObject();
                    if (!ids.contains("," + i(v, "sp_value_id") + ",")) continue;
                    JsonObject n = new JsonObject();
                    n.addProperty("spec_id", i(spec, "sp_id"));
                    n.addProperty("spec_name", str(spec, "sp_name"));
                    n.addProperty("spec_value_id", i(v, "sp_value_id"));
                    n.addProperty("spec_value_name", str(v, "sp_value_name"));
                    chosen.add(n);
                }
            }
        }
        o.add("spec_name", chosen);
        return o;
    }

    /** The store's group of lines (CartModel) with its totals. */
    static JsonObject group(JsonArray lines) {
        double total = sum(lines, "goods_price"), market = sum(lines, "goods_market_price");
        JsonObject g = new JsonObject();
        g.addProperty("store_id", STORE_ID);
        g.addProperty("store_name", STORE_NAME);
        g.add("cart_list", lines);
        g.addProperty("store_goods_total", money(total));
        g.addProperty("store_goods_market_total", money(market));
        g.addProperty("store_goods_decrease_total", money(market - total));
        g.addProperty("goods_sum", round(total));
        g.addProperty("freight", money(freight(total)));
        return g;
    }

    static double freight(double total) {
        return total >= FREE_FROM ? 0 : FREIGHT;
    }

    static JsonObject book(Store st, int m, String id) throws Refused {
        JsonObject b = st.find("book", "book_id", id.trim());
        if (b == null || i(b, "member_id") != m) throw new Refused("商品不存在");
        return b;
    }

    static int quantity(String s) throws Refused {
        try {
            int q = Integer.parseInt(s.trim());
            if (q >= 1) return q;
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("购买数量错误");
    }

    /** The member's voucher (by template or own id) that can pay now towards this total. */
    static JsonObject usableVoucher(Store st, int m, String field, String id, double total) throws Refused {
        for (JsonObject v : ofMember(st, "voucher", "voucher_owner_id", m)) {
            if (!str(v, field).equals(id.trim()) || i(v, "voucher_state") != 1 || i(v, "voucher_type") == 1
                    || i(v, "voucher_end_date") < seconds()) continue;
            if (total < d(v, "voucher_limit")) throw new Refused("未达到代金券使用金额");
            return v;
        }
        throw new Refused("代金券不可用");
    }

    static JsonObject template(Store st, String id) throws Refused {
        JsonObject t = st.find("voucher_template", "voucher_t_id", id.trim());
        if (t == null || i(t, "voucher_t_state") != 1) throw new Refused("代金券不存在");
        if (i(t, "voucher_t_giveout") >= i(t, "voucher_t_total")) throw new Refused("代金券已发完");
        return t;
    }

    /** What the member earns by doing what the point rule of this name names: its points, at most rule_max_num times a day. */
    static void earn(Store st, JsonObject member, String rule) {
        JsonObject r = st.find("points_rule", "rule_name", rule);
        if (r != null && todayTimes(st, i(member, "member_id"), r) < i(r, "rule_max_num"))
            points(st, member, i(r, "rule_single_point"), rule, str(r, "rule_id"));
    }

    /** How often today the member earned by the point rule. */
    static int todayTimes(Store st, int m, JsonObject rule) {
        long today = today();
        return st.where("points_log", l -> i(l, "pl_memberid") == m && str(l, "pl_stage").equals(str(rule, "rule_id"))
                && i(l, "pl_addtime") >= today).size();
    }

    /** Adds the points (taken when negative) to the member and logs them under the stage: a rule's id, or "exchange". */
    static void points(Store st, JsonObject member, int points, String desc, String stage) {
        member.addProperty("member_points", i(member, "member_points") + points);
        JsonObject log = new JsonObject();
        log.addProperty("pl_memberid", i(member, "member_id"));
        log.addProperty("pl_membername", str(member, "member_name"));
        log.addProperty("pl_points", points);
        log.addProperty("pl_addtime", seconds());
        log.addProperty("pl_desc", desc);
        log.addProperty("pl_stage", stage);
        st.insert("points_log", "pl_id", log);
    }

    /** Gives the member a voucher of the template. */
    static void issue(Store st, JsonObject t, JsonObject member) {
        JsonObject v = new JsonObject();
        v.addProperty("voucher_t_id", i(t, "voucher_t_id"));
        v.addProperty("voucher_title", str(t, "voucher_t_title"));
        v.addProperty("voucher_desc", str(t, "voucher_t_desc"));
        v.addProperty("voucher_start_date", seconds());
        v.addProperty("voucher_end_date", i(t, "voucher_t_end_date"));
        v.addProperty("voucher_price", d(t, "voucher_t_price"));
        v.addProperty("voucher_limit", d(t, "voucher_t_limit"));
        v.addProperty("voucher_store_id", STORE_ID);
        v.addProperty("store_id", STORE_ID);
        v.addProperty("store_name", STORE_NAME);
        v.addProperty("voucher_state", 1);
        v.addProperty("voucher_type", i(t, "voucher_kind"));
        v.addProperty("voucher_active_date", seconds());
        v.addProperty("voucher_owner_id", i(member, "member_id"));
        v.addProperty("voucher_owner_name", str(member, "member_name"));
        st.insert("voucher", "voucher_id", v);
        v.addProperty("voucher_code", String.format(Locale.US, "V%08d", i(v, "voucher_id")));
        t.addProperty("voucher_t_giveout", i(t, "voucher_t_giveout") + 1);
    }

    /** Records a payment to make (unpaid) and answers with its pay_sn and amount. */
    static JsonObject payment(Store st, int m, String sn, double amount, String kind) {
        JsonObject p = new JsonObject();
        p.addProperty("pay_sn", sn);
        p.addProperty("member_id", m);
        p.addProperty("amount", amount);
        p.addProperty("kind", kind);
        p.addProperty("state", "unpaid");
        st.insert("payment", "payment_id", p);
        JsonObject o = new JsonObject();
        o.addProperty("pay_sn", sn);
        o.addProperty("api_pay_amount", amount);
        return o;
    }

    static JsonObject unpaid(Call c) throws Refused {
        JsonObject p = c.store.find("payment", "pay_sn", c.str("pay_sn"));
        if (p == null || i(p, "member_id") != c.memberId()) throw new Refused("订单不存在");
        if (!"unpaid".equals(str(p, "state"))) throw new Refused("订单已支付");
        return p;
    }

    static List<JsonObject> ordersOfPay(Call c) throws Refused {
        int m = c.memberId();
        String sn = c.str("pay_sn");
        List<JsonObject> orders = c.store.where("order", o -> i(o, "buyer_id") == m && str(o, "pay_sn").equals(sn));
        if (orders.isEmpty()) throw new Refused("订单不存在");
        return orders;
    }

    /** An order as the screens read it, with the words for its state. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        int s = i(o, "order_state");
        v.addProperty("state_desc", s == 10 ? "待支付" : s == 20 ? "待发货" : s == 30 ? "待收货" : s == 40 ? "已完成" : "已取消");
        return v;
    }

    static JsonObject owned(Call c, String table, String idField, String ownerField) throws Refused {
        JsonObject row = c.store.find(table, idField, c.str(idField).trim());
        if (row == null || i(row, ownerField) != c.memberId()) throw new Refused("记录不存在");
        return row;
    }

    static List<JsonObject> ofMember(Store st, String table, String field, int m) {
        return st.where(table, r -> i(r, field) == m);
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static double sum(JsonArray lines, String priceField) {
        double t = 0;
        for (JsonElement e : lines) t += d(e.getAsJsonObject(), priceField) * i(e.getAsJsonObject(), "goods_num");
        return round(t);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double parse(String s) throws Refused {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused("参数错误");
        }
    }

    static int i(JsonObject o, String f) {
        return (int) d(o, f);
    }

    static double d(JsonObject o, String f) {
        JsonElement e = o.get(f);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int seconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int serial;

    static String paySn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.US, "%04d", ++serial % 10000);
    }

    static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
