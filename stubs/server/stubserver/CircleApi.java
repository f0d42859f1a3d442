package stubserver;

/*
 * Endpoints of the server stand-in for the circle forum: Circle/post_list, post_add, post_edit,
 * post_details, post_delete (comments, likes, favourites, reports and shares of posts are
 * DiaryApi's). A post is a row of the shared trace table with trace_from 0 (see DiaryApi's top
 * comment); trace_genre is the trace_type the app posts (1 video, 2 photos, 3 draft), trace_type 2
 * marks a group-buy post, trace_cityid is the writer's city when posting, is_afterword 1 with
 * trace_tplid an afterword on a book template.
 *
 * post_list types: 1 area (the viewer's city), 2 same age (a baby born in the year of baby_id),
 * 3 group-buy, 4 member_id's published posts, 5 posts member_id commented on, 6 the caller's
 * drafts, 7 afterwords.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.DiaryApi.num;
import static stubserver.DiaryApi.str;

class CircleApi {
    static final int SALE = 2;

    static void register(StubServer s) {
        seed(s.store);
        // Every advert, the diary area's (seeded before) and the circle's.
        for (JsonObject a : s.store.table("adv")) s.picture(str(a, "adv_img_url"));
        for (JsonObject t : s.store.table("trace")) for (String f : DiaryApi.images(t)) s.picture(f);
        s.route("Circle", "post_add", call -> {
            JsonObject m = call.member();
            JsonObject t = new JsonObject();
            t.addProperty("trace_from", DiaryApi.POST);
            t.addProperty("trace_memberid", num(m, "member_id"));
            t.addProperty("trace_addtime", DiaryApi.now());
            t.addProperty("trace_state", 1);
            t.addProperty("trace_type", 0);
            t.addProperty("trace_privacy", 0);
            t.addProperty("trace_copycount", 0);
            t.addProperty("trace_cityid", num(m, "member_cityid"));
            t.addProperty("trace_diaryimg", "");
            t.addProperty("trace_video", "");
            t.addProperty("trace_video_img", "");
            t.addProperty("is_afterword", call.num("is_afterword", 0) == 1 ? 1 : 0);
            int tpl = call.num("tpl_id", 0);
            JsonObject template = call.store.find("book_tpl", "tpl_id", tpl);
            t.addProperty("trace_tplid", tpl);
            t.addProperty("trace_tplname", template == null ? "" : str(template, "tpl_name"));
            fill(call, t, null);
            call.store.insert("trace", "trace_id", t);
            DiaryApi.pictures(call, t);
            if (num(t, "trace_genre") != 3) ShopApi.earn(call.store, m, num(t, "is_afterword") == 1 ? "写出版后记" : "发帖");
            return num(t, "trace_genre") == 3 ? "保存成功" : "发布成功";
        });
        s.route("Circle", "post_edit", call -> {
            JsonObject t = own(call);
            boolean wasDraft = num(t, "trace_genre") == 3;
            fill(call, t, t.deepCopy());
            DiaryApi.pictures(call, t);
            if (wasDraft && num(t, "trace_genre") != 3) t.addProperty("trace_addtime", DiaryApi.now());
            return num(t, "trace_genre") == 3 ? "保存成功" : "修改成功";
        });
        s.route("Circle", "post_details", call -> {
            int me = DiaryApi.viewer(call);
            JsonObject t = DiaryApi.trace(call.store, call.num("trace_id", 0));
            if (t == null || num(t, "trace_from") != DiaryApi.POST || !DiaryApi.visible(t, me)) throw new Refused("帖子不存在");
            return view(call, t, me);
        });
        s.route("Circle", "post_delete", call -> {
            JsonObject t = own(call);
            int id = num(t, "trace_id");
            call.store.table("trace").remove(t);
            call.store.table("favorite").removeIf(f -> num(f, "fav_id") == id);
            return "删除成功";
        });
        s.route("Circle", "post_list", call -> {
            int me = DiaryApi.viewer(call);
            int of = call.num("member_id", me);
            List<JsonObject> rows;
            switch (call.num("type", 1)) {
                case 1:
                    JsonObject viewer = call.store.find("member", "member_id", me);
                    int city = viewer == null ? 0 : num(viewer, "member_cityid");
                    rows = published(call, me, t -> num(t, "trace_type") != SALE && (city == 0 || num(t, "trace_cityid") == city));
                    break;
                case 2:
                    String year = DiaryApi.birthYear(call.store, call.num("baby_id", 0));
                    rows = published(call, me, t -> num(t, "trace_type") != SALE && year != null && DiaryApi.hasBabyBornIn(call.store, t, year));
                    break;
                case 3:
                    rows = published(call, me, t -> num(t, "trace_type") == SALE);
                    break;
                case 4:
                    rows = published(call, me, t -> num(t, "trace_memberid") == of);
                    break;
                case 5:
                    rows = published(call, me, t -> !call.store.where("comment", c -> num(c, "comment_memberid") == of
                            && num(c, "comment_originaltype") == DiaryApi.POST && num(c, "comment_originalid") == num(t, "trace_id")).isEmpty());
                    break;
                case 6:
                    int mine = call.memberId();
                    rows = DiaryApi.newest(call.store.where("trace", t -> num(t, "trace_from") == DiaryApi.POST
                            && num(t, "trace_memberid") == mine && num(t, "trace_genre") == 3), "trace_addtime", "trace_id");
                    break;
                case 7:
                    rows = published(call, me, t -> num(t, "is_afterword") == 1);
                    break;
                default:
                    throw new Refused("类型错误");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : call.page(rows)) out.add(view(call, t, me));
            return out;
        });
    }

    /** The caller's own post that trace_id names, or refused. */
    private static JsonObject own(Call call) throws Refused {
        int me = call.memberId();
        JsonObject t = DiaryApi.trace(call.store, call.num("trace_id", 0));
        if (t == null || num(t, "trace_from") != DiaryApi.POST || num(t, "trace_memberid") != me) throw new Refused("帖子不存在");
        return t;
    }

    /** Takes over the fields the call posts; on an edit, a bare file name stands for the old trace's file it ends. */
    private static void fill(Call call, JsonObject t, JsonObject old) throws Refused {
        String title = call.opt("trace_title", "").trim();
        if (title.isEmpty()) throw new Refused("请输入标题");
        int genre = call.num("trace_type", 2);
        if (genre < 1 || genre > 3) throw new Refused("帖子类型错误");
        if (genre != 3 && call.opt("trace_content", "").trim().isEmpty()) throw new Refused("请输入内容");
        t.addProperty("trace_title", title);
        t.addProperty("trace_content", call.opt("trace_content", ""));
        t.addProperty("trace_genre", genre);
        if (call.params.containsKey("trace_babyid")) t.addProperty("trace_babyid", call.opt("trace_babyid", ""));
        else if (old == null) t.addProperty("trace_babyid", "");
        String time = call.opt("video_time", "");
        t.addProperty("trace_video_time", "null".equals(time) ? "" : time);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 20; i++) {
            String img = call.opt("img" + i, "");
            if (!img.isEmpty() && genre != 1) images.add(DiaryApi.known(old, img));
        }
        t.add("image_list", images);
        if (!call.opt("trace_video", "").isEmpty()) t.addProperty("trace_video", DiaryApi.known(old, call.params.get("trace_video")));
        if (!call.opt("video_img", "").isEmpty()) t.addProperty("trace_video_img", DiaryApi.known(old, call.params.get("video_img")));
    }

    /** Published posts the viewer may see that pass the test, newest first. */
    private static List<JsonObject> published(Call call, int viewer, Predicate<JsonObject> test) {
        return DiaryApi.newest(call.store.where("trace", t -> num(t, "trace_from") == DiaryApi.POST && num(t, "trace_genre") != 3
                && DiaryApi.visible(t, viewer) && test.test(t)), "trace_addtime", "trace_id");
    }

    /** DiaryApi's view of the trace, with the writer's stored name for a post of no member and the template of an afterword. */
    private static JsonObject view(Call call, JsonObject t, int viewer) {
        JsonObject v = DiaryApi.view(call, t, viewer);
        if (num(t, "trace_memberid") == 0) v.addProperty("trace_membername", str(t, "trace_membername"));
        if (num(t, "is_afterword") == 1) {
            JsonObject tpl = call.store.find("book_tpl", "tpl_id", num(t, "trace_tplid"));
            JsonObject info = tpl == null ? null : BookApi.tplRow(call, tpl);
            if (info != null) info.addProperty("parent_class_id", BookApi.kind(call.store, tpl));
            v.add("tpl_info", info);
        }
        return v;
    }

    // ---- seed data: the circle tabs' adverts (adv_type 3 area, 4 same age, 5 group-buy) and the group-buy posts ----

    private static void seed(Store store) {
        String[][] advs = {{"3", "晒晒身边的宝宝", "circle/adv_area.jpg"}, {"4", "同龄宝宝一起长大", "circle/adv_age.jpg"},
                {"5", "团购照片书特惠", "circle/adv_sale.jpg"}};
        for (String[] a : advs) {
            JsonObject r = new JsonObject();
            r.addProperty("adv_type", Integer.parseInt(a[0]));
            r.addProperty("ap_id", Integer.parseInt(a[0]));
            r.addProperty("adv_title", a[1]);
            r.addProperty("adv_img_url", a[2]);
            r.addProperty("adv_url", "adv/circle" + a[0] + ".html");
            r.addProperty("slide_sort", 0);
            store.insert("adv", "adv_id", r);
        }
        String[][] sales = {{"照片书团购：三人成团享五折", "精装照片书，三人成团每本立减一半，活动期间包邮。"},
                {"宝宝台历团购", "十二个月的成长照片做成台历，五人成团每份再送一本小相册。"}};
        for (String[] p : sales) {
            JsonObject t = new JsonObject();
            t.addProperty("trace_from", DiaryApi.POST);
            t.addProperty("trace_memberid", 0);
            t.addProperty("trace_membername", "官方团购");
            t.addProperty("trace_title", p[0]);
            t.addProperty("trace_content", p[1]);
            t.addProperty("trace_addtime", DiaryApi.now());
            t.addProperty("trace_state", 1);
            t.addProperty("trace_genre", 2);
            t.addProperty("trace_type", SALE);
            t.addProperty("trace_privacy", 0);
            t.addProperty("trace_babyid", "");
            t.addProperty("trace_diaryimg", "");
            t.addProperty("trace_video", "");
            t.addProperty("trace_video_img", "");
            JsonArray images = new JsonArray();
            images.add("circle/sale" + (store.table("trace").size() + 1) + ".jpg");
            t.add("image_list", images);
            store.insert("trace", "trace_id", t);
        }
    }
}
