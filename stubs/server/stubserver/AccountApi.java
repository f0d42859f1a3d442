package stubserver;

/*
 * Endpoints of the server stand-in for accounts: Login/* (codes, register, log-in, password reset),
 * MemberIndex/member_info, update_cid, edit_member_info(_v1), improve_memberinfo, update_password,
 * Baby/*, Area/allProvince, MemberSetcenter/member_feedback and get_document, Index/about_us.
 *
 * Tables: member (MemberModel fields, member_passwd never sent back) with its keys in store.keys;
 * identify_code (username, purpose "register"/"forget", code: one a phone and purpose, used up when
 * checked); baby (BabyModel fields, baby_birthday as yyyy/MM/dd); area (seed: provinces, area_deep 1,
 * and their cities); document (seed: doc_type, doc_title, doc_url); feedback.
 */

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Has only static methods and constant field lists, so all state lives in the Store it is handed.
 */
class AccountApi {
    /**
     * Must run before any request is served: get_document and about_us read rows that only these
     * seeding steps insert.
     */
    static void register(StubServer s) {
        login(s);
        // Profile, password, babies, areas, feedback and documents (the account screens).
        seedAreas(s.store);
        // The type number here is what get_document's doc_type parameter must match. about_us
        // finds its row by the exact title 关于我们 used below.
        seedDocument(s.store, 1, "日记书写必读", "写下宝宝成长的每一天：文字、照片和视频都会按日期收进日记，公开的日记会出现在圈子里。");
        seedDocument(s.store, 2, "积分规则", "每日登录、写日记、评论和分享都可以获得积分，积分可在商城兑换代金券。");
        seedDocument(s.store, 3, "关于我们", "记录宝宝成长的每一天，与妈妈们分享育儿心得。");
        // edit_member_info and improve_memberinfo run the same edit and differ only in the reply
        // text.
        s.route("MemberIndex", "edit_member_info", call -> {
            editProfile(call, call.member());
            return "修改成功";
        });
        s.route("MemberIndex", "improve_memberinfo", call -> {
            editProfile(call, call.member());
            return "资料已完善";
        });
        s.route("MemberIndex", "edit_member_info_v1", call -> {
            JsonObject m = call.member();
            editProfile(call, m);
            // The key in the reply is whatever key parameter the call sent, not a fresh one.
            return withKey(m, call.str("key"));
        });
        s.route("MemberIndex", "update_password", call -> {
            JsonObject m = call.member();
            String pre = call.str("pre_password");
            String pw = call.str("new_password");
            // The old password is checked first, so a wrong one is reported even when the two new
            // ones also differ.
            if (!pre.equals(m.get("member_passwd").getAsString())) throw new Refused("原密码错误");
            // A missing new_password_confirm reads as empty, so it fails against any non-empty new
            // password.
            if (!pw.equals(call.opt("new_password_confirm", ""))) throw new Refused("两次密码输入不一致");
            m.addProperty("member_passwd", pw);
            return "密码修改成功";
        });
        // Defaults are set before editBaby, which overwrites only what the call carries. Because
        // editBaby can throw, a refused add inserts nothing.
        s.route("Baby", "add_baby", call -> {
            JsonObject b = new JsonObject();
            b.addProperty("member_id", call.memberId());
            b.addProperty("parent_id", call.memberId());
            b.addProperty("is_secret", 0);
            b.addProperty("baby_avatar", "");
            b.addProperty("baby_avatar_img", "");
            editBaby(call, b, true);
            call.store.insert("baby", "baby_id", b);
            return "添加成功";
        });
        s.route("Baby", "edit_baby", call -> {
            editBaby(call, ownBaby(call), false);
            return "修改成功";
        });
        s.route("Baby", "delete_baby", call -> {
            // ownBaby throws when no baby of the caller has that id, so nothing is removed then.
            call.store.table("baby").remove(ownBaby(call));
            return "删除成功";
        });
        s.route("Baby", "get_baby_info", call -> {
            // member_id defaults to the caller, and baby_id 0 means all of that member's babies.
            // For example, member 5 asking about member 7 never sees a baby with is_secret 1.
            int me = call.memberId();
            int of = call.num("member_id", me);
            int id = call.num("baby_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : call.store.where("baby", r -> r.get("member_id").getAsInt() == of)) {
                if (id != 0 && b.get("baby_id").getAsInt() != id) continue;
                if (of != me && b.get("is_secret").getAsInt() != 0) continue;
                // The copy keeps baby_age, which is computed on each call, out of the stored row.
                JsonObject c = b.deepCopy();
                c.addProperty("baby_age", age(b.get("baby_birthday").getAsString()));
                out.add(c);
            }
            return out;
        });
        s.route("Area", "allProvince", call -> {
            List<JsonObject> out = new ArrayList<>();
            // Provinces are the depth-1 rows. Each copy gets city_info: every area whose
            // parent_area_id is that province's id.
            for (JsonObject p : call.store.where("area", r -> r.get("area_deep").getAsInt() == 1)) {
                JsonObject c = p.deepCopy();
                int pid = p.get("area_id").getAsInt();
                c.add("city_info", StubServer.GSON.toJsonTree(call.store.where("area", r -> r.get("parent_area_id").getAsInt() == pid)));
                out.add(c);
            }
            return out;
        });
        s.route("MemberSetcenter", "member_feedback", call -> {
            JsonObject f = new JsonObject();
            f.addProperty("member_id", call.memberId());
            f.addProperty("content", call.str("content"));
            f.addProperty("contact", call.opt("contact", ""));
            // Stored in seconds, not milliseconds.
            f.addProperty("add_time", System.currentTimeMillis() / 1000);
            call.store.insert("feedback", "feedback_id", f);
            return "感谢您的反馈";
        });
        s.route("MemberSetcenter", "get_document", call -> {
            call.member();
            // With no doc_type the default 0 matches none of the seeded types 1 to 3, so the call
            // is refused.
            JsonObject d = call.store.find("document", "doc_type", call.num("doc_type", 0));
            if (d == null) throw new Refused("文档不存在");
            return d.get("doc_url").getAsString();
        });
        s.route("Index", "about_us", call -> {
            // Needs no member and replies with an Html page built from the stored title and
            // content, not a string.
            JsonObject d = call.store.find("document", "doc_title", "关于我们");
            return new Html("<html><body><h3>" + d.get("doc_title").getAsString() + "</h3><p>" + d.get("doc_content").getAsString() + "</p></body></html>");
        });
    }

    /**
     * The three lists differ in what counts as not sent: text fields are taken whenever the
     * parameter is present, even when empty. The others are taken only when non-empty or non-zero.
     */
    private static final String[] PROFILE_TEXT = {"member_nick", "member_introinfo"};
    private static final String[] PROFILE_SET = {"member_areainfo", "member_avatar", "index_background_img"};
    private static final String[] PROFILE_NUM = {"member_sex", "member_provinceid", "member_cityid", "member_areaid"};

    /**
     * Takes over the profile fields the call carries; one it leaves at its default (0, or empty for the
     * area text, avatar and background: what the profile screen sends for what wasn't changed) keeps its
     * stored value. A nick makes the profile complete.
     */
    private static void editProfile(Call call, JsonObject m) {
        for (String f : PROFILE_TEXT) if (call.params.containsKey(f)) m.addProperty(f, call.params.get(f));
        for (String f : PROFILE_SET) if (!call.opt(f, "").isEmpty()) m.addProperty(f, call.params.get(f));
        // So member_sex cannot be set back to 0 through these calls; a 0 keeps the stored value.
        for (String f : PROFILE_NUM) if (call.num(f, 0) != 0) m.addProperty(f, call.num(f, 0));
        // is_perfected is only ever raised to 1 here, never lowered.
        if (!call.opt("member_nick", "").isEmpty()) m.addProperty("is_perfected", 1);
    }

    /** The caller's baby that baby_id names. */
    private static JsonObject ownBaby(Call call) throws Refused {
        int me = call.memberId();
        int id = call.num("baby_id", 0);
        // The first row matching both the id and the caller is returned.
        for (JsonObject b : call.store.where("baby", r -> r.get("baby_id").getAsInt() == id && r.get("member_id").getAsInt() == me)) return b;
        throw new Refused("宝宝不存在");
    }

    /** Name, sex, birthday (seconds, kept as yyyy/MM/dd), avatar and secrecy as the call carries them. */
    private static void editBaby(Call call, JsonObject b, boolean adding) throws Refused {
        // Adding reads the name with call.str. Editing uses opt with an empty default, and an
        // empty value leaves the stored name.
        String name = adding ? call.str("baby_name") : call.opt("baby_name", "");
        if (!name.isEmpty()) b.addProperty("baby_name", name);
        if (call.params.containsKey("baby_sex")) b.addProperty("baby_sex", call.num("baby_sex", 0));
        if (call.params.containsKey("is_secret")) b.addProperty("is_secret", call.num("is_secret", 0));
        String birthday = adding ? call.str("baby_birthday") : call.opt("baby_birthday", "");
        if (!birthday.isEmpty()) {
            try {
                // The seconds are multiplied by 1000 and formatted in the default time zone. For
                // example, 86400 gives 1970/01/02 under UTC. Text that is not a number is refused.
                b.addProperty("baby_birthday", new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(birthday.trim()) * 1000)));
            } catch (NumberFormatException e) {
                throw new Refused("生日格式错误");
            }
        }
        String avatar = call.opt("baby_avatar", "");
        if (!avatar.isEmpty()) {
            // Both avatar fields get the same value.
            b.addProperty("baby_avatar", avatar);
            b.addProperty("baby_avatar_img", avatar);
        }
    }

    /** A baby's age on a yyyy/MM/dd birthday: "1岁2个月", "3个月5天", or the days until a due date. */
    private static String age(String birthday) {
        Calendar born = Calendar.getInstance();
        try {
            // A stored birthday that cannot be parsed gives an empty age rather than an error.
            born.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(birthday));
        } catch (java.text.ParseException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        // now includes the time of day while born is midnight, so the integer division rounds down
        // and 1 is added. A birthday 36 hours ahead gives 1 + 1 = 2 days.
        if (born.after(now)) return "距出生还有" + ((born.getTimeInMillis() - now.getTimeInMillis()) / 86400000L + 1) + "天";
        // Counts calendar months only. Days are settled next.
        int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        int days = now.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH);
        // Borrows a month when the day of month is earlier. Born on the 20th, today the 5th two
        // months on: months 2, days -15. That becomes months 1 and -15 + 30 (the previous month's
        // length) = 15, giving 1个月15天.
        if (days < 0) {
            months--;
            Calendar prev = (Calendar) now.clone();
            prev.add(Calendar.MONTH, -1);
            days += prev.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // From 12 months on the days are dropped. For example, 14 months gives 1岁2个月.
        return months >= 12 ? months / 12 + "岁" + months % 12 + "个月" : months + "个月" + days + "天";
    }

    private static void seedAreas(Store store) {
        // The first entry of each row is the province, and the rest are its cities.
        String[][] provinces = {
                {"北京", "北京市"}, {"上海", "上海市"}, {"广东", "广州市", "深圳市", "珠海市"},
                {"浙江", "杭州市", "宁波市", "温州市"}, {"江苏", "南京市", "苏州市"}, {"四川", "成都市", "绵阳市"}};
        for (String[] p : provinces) {
            // Provinces get parent 0 and depth 1. Cities get their province's generated area_id
            // and depth 2.
            int pid = area(store, p[0], 0, 1);
            for (int i = 1; i < p.length; i++) area(store, p[i], pid, 2);
        }
    }

    private static int area(Store store, String name, int parent, int deep) {
        JsonObject a = new JsonObject();
        a.addProperty("area_name", name);
        a.addProperty("parent_area_id", parent);
        a.addProperty("area_deep", deep);
        a.addProperty("area_sort", 0);
        return store.insert("area", "area_id", a).get("area_id").getAsInt();
    }

    private static void seedDocument(Store store, int type, String title, String text) {
        JsonObject d = new JsonObject();
        d.addProperty("doc_type", type);
        d.addProperty("doc_title", title);
        d.addProperty("doc_content", text);
        try {
            // URLEncoder encodes spaces as +, which a data URL would show literally, hence %20.
            // UTF-8 is always supported by Java, so the catch does not fire.
            d.addProperty("doc_url", "data:text/html;charset=utf-8," + URLEncoder.encode("<h3>" + title + "</h3><p>" + text + "</p>", "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        store.insert("document", "doc_id", d);
    }

    /** Log-in, registration, password reset with a code, the member's own data and push id. */
    private static void login(StubServer s) {
        s.route("Login", "registidentifycode", call -> {
            String phone = call.str("username");
            if (call.store.find("member", "member_name", phone) != null) throw new Refused("该手机号已注册");
            return identifyCode(call.store, phone, "register");
        });
        s.route("Login", "forgetidentifycode", call -> {
            String phone = call.str("username");
            if (call.store.find("member", "member_name", phone) == null) throw new Refused("该手机号未注册");
            return identifyCode(call.store, phone, "forget");
        });
        s.route("Login", "register", call -> {
            String phone = call.str("username");
            // The password check, the duplicate check and the code check all run before the code
            // is used up and the member created. A refusal at any earlier step leaves the code
            // valid.
            String pw = newPassword(call, "password_confirm");
            if (call.store.find("member", "member_name", phone) != null) throw new Refused("该手机号已注册");
            useIdentifyCode(call, phone, "register");
            JsonObject m = newMember(call.store, phone, pw);
            // The first logIn raises member_login_num from 0 to 1.
            return withKey(m, logIn(call.store, m));
        });
        s.route("Login", "forgetpassword", call -> {
            JsonObject m = call.store.find("member", "member_name", call.str("username"));
            if (m == null) throw new Refused("该手机号未注册");
            String pw = newPassword(call, "password_confirm");
            // The code is matched against the stored member_name, the same phone the code was
            // issued for.
            useIdentifyCode(call, m.get("member_name").getAsString(), "forget");
            m.addProperty("member_passwd", pw);
            return "密码已重置";
        });
        s.route("Login", "index", call -> {
            JsonObject m = call.store.find("member", "member_name", call.str("username"));
            // An unknown user and a wrong password get the same message.
            if (m == null || !m.get("member_passwd").getAsString().equals(call.str("password"))) throw new Refused("用户名或密码错误");
            // Each log-in adds a new key; earlier keys are not removed here.
            return withKey(m, logIn(call.store, m));
        });
        // Replies with the member under the key the call sent.
        s.route("MemberIndex", "member_info", call -> withKey(call.member(), call.str("key")));
        s.route("MemberIndex", "update_cid", call -> {
            JsonObject m = call.member();
            m.addProperty("member_cid_1", call.str("member_cid"));
            // client_type_1 defaults to empty when not sent.
            m.addProperty("client_type_1", call.opt("client_type_1", ""));
            return "更新成功";
        });
    }

    /** A member as the app reads it: its row without the password, with the key it logged in with. */
    static JsonObject withKey(JsonObject member, String key) {
        // Works on a deep copy, so removing the password never touches the stored row.
        JsonObject out = member.deepCopy();
        out.remove("member_passwd");
        out.addProperty("key", key);
        return out;
    }

    private static JsonObject newMember(Store store, String phone, String password) {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject m = new JsonObject();
        m.addProperty("member_name", phone);
        m.addProperty("member_mobile", phone);
        m.addProperty("member_passwd", password);
        m.addProperty("member_wx_openid", "");
        m.addProperty("member_nick", "");
        m.addProperty("member_avatar", "");
        m.addProperty("member_sex", 0);
        m.addProperty("member_time", now);
        m.addProperty("member_login_num", 0);
        m.addProperty("member_login_time", now);
        m.addProperty("member_points", 0);
        m.addProperty("member_provinceid", 0);
        m.addProperty("member_cityid", 0);
        m.addProperty("member_areaid", 0);
        m.addProperty("member_areainfo", "");
        m.addProperty("member_introinfo", "");
        m.addProperty("index_background_img", "");
        m.addProperty("member_cid_1", "");
        m.addProperty("client_type_1", "");
        m.addProperty("is_perfected", 0);
        // insert assigns member_id, which logIn then reads to map the key.
        return store.insert("member", "member_id", m);
    }

    /** A new key for the member, counted as a log-in. */
    private static String logIn(Store store, JsonObject m) {
        // A 32-character hex key: a random UUID with its dashes removed.
        String key = UUID.randomUUID().toString().replace("-", "");
        store.keys.put(key, m.get("member_id").getAsInt());
        m.addProperty("member_login_num", m.get("member_login_num").getAsInt() + 1);
        // The previous log-in time is saved before it is overwritten; swapping these lines would
        // lose it.
        m.addProperty("member_old_login_time", m.get("member_login_time").getAsString());
        m.addProperty("member_login_time", String.valueOf(System.currentTimeMillis() / 1000));
        ShopApi.earn(store, m, "登录应用");
        return key;
    }

    private static String newPassword(Call call, String confirmField) throws Refused {
        String pw = call.str("password");
        // A missing confirmation field reads as empty and fails against a non-empty password.
        if (!pw.equals(call.opt(confirmField, ""))) throw new Refused("两次密码输入不一致");
        return pw;
    }

    /** The stand-in sends no SMS: the code is the reply, for whoever asked for it. */
    private static String identifyCode(Store store, String phone, String purpose) {
        // Older codes for this phone and purpose are removed first, so only the newest code can
        // match.
        store.table("identify_code").removeIf(c -> c.get("username").getAsString().equals(phone) && c.get("purpose").getAsString().equals(purpose));
        JsonObject c = new JsonObject();
        c.addProperty("username", phone);
        c.addProperty("purpose", purpose);
        // Zero-padded to six digits, for example 4217 becomes 004217.
        c.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        store.insert("identify_code", "code_id", c);
        return c.get("code").getAsString();
    }

    private static void useIdentifyCode(Call call, String phone, String purpose) throws Refused {
        String code = call.str("identify_code");
        List<JsonObject> sent = call.store.where("identify_code", c -> c.get("username").getAsString().equals(phone)
                && c.get("purpose").getAsString().equals(purpose) && c.get("code").getAsString().equals(code));
        // A wrong code removes nothing, so the stored code can still be tried again.
        if (sent.isEmpty()) throw new Refused("验证码错误");
        // Every matching row is removed, so a code works once.
        call.store.table("identify_code").removeAll(sent);
    }
}
