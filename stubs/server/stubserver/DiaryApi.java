package stubserver;

/*
 * Endpoints of the server stand-in for the home tab and the diaries (Index/*, Diary/*, the
 * comment/like/favourite/report/share part of Circle/*, MemberFavorites/*, MemberIndex/get_diary_index).
 *
 * Conventions of the shared tables (CircleApi and MessageApi build on them):
 * - trace: diaries AND circle posts, rows in SnsDiaryTraceModel's field names. trace_from tells them
 *   apart: 1 = diary, 0 = circle post (the same code as comment_originaltype, like_type of a trace
 *   and fav_type). trace_genre is the trace_type the app posts: 1 video, 2 photos, 3 draft. A draft
 *   or a secret one (trace_privacy 1) is seen by its owner only (visible()). Files are stored as
 *   posted; view() gives the app a trace with names, urls, babies, weather, live counts and the
 *   viewer's is_like/is_favorite/is_focus.
 * - comment: SnsCommentModel fields. comment_originalid = trace_id, comment_originaltype = the
 *   trace's trace_from; a head comment has comment_target_id 0, a reply has the head's id there and
 *   the comment it answers in comment_second_id. comment_tomemberid is the member addressed: the
 *   trace's owner for a head comment, the answered comment's writer for a reply.
 * - like: SnsLikeModel fields. like_type 0 post, 1 diary, 2 comment on a post, 3 comment on a
 *   diary; item_id the trace or comment; like_to_member_id its owner.
 * - favorite: SnsFavModel fields; fav_id = trace_id, fav_type = the trace's trace_from.
 * - follow: (member_id, follow_id) = member_id follows follow_id.
 * - picture: every picture uploaded with a diary, SnsAlbumpicModel fields (ap_name = ap_cover = the
 *   file, item_id = trace_id, ap_type 1 = diary).
 * - adv: adverts by adv_type (0 home banner, 1 and 2 the diary hub's top and bottom, 3-5 the circle tabs,
 *   6 the free-publishing picture). The pictures the seeded rows name (adverts, backgrounds, weathers)
 *   are placeholders the server holds under /files/ (StubServer.picture).
 * - notice: no table for likes and comments: the messages area lists the like and comment rows
 *   whose like_to_member_id / comment_tomemberid is the member (and the writer someone else),
 *   r_state 0 = unread.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

class DiaryApi {
    static final int DIARY = 1, POST = 0;
    /** adv_type of the picture on the free-publishing page (Index/free_apply_pic). */
    static final int FREE_APPLY = 6;

    static void register(StubServer s) {
        seed(s.store);
        for (JsonObject b : s.store.table("backimg")) s.picture(str(b, "bi_name"));
        for (JsonObject w : s.store.table("weather")) {
            s.picture(str(w, "weather_img"));
            s.picture(str(w, "weather_selected_img"));
        }
        s.route("Index", "get_adv_info", call -> advs(call, call.num("adv_type", 0)));
        s.route("Index", "get_all_backimg", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : call.store.table("backimg")) {
                JsonObject c = b.deepCopy();
                c.addProperty("bi_name", url(call, str(b, "bi_name")));
                c.addProperty("bi_img_url", url(call, str(b, "bi_name")));
                out.add(c);
            }
            return out;
        });
        s.route("Index", "add_backimg", call -> {
            JsonObject m = call.store.find("member", "member_id", call.num("member_id", 0));
            if (m == null) throw new Refused("请登录");
            m.addProperty("index_background_img", url(call, call.str("bi_name")));
            return "添加成功";
        });
        s.route("Index", "get_weathers", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : call.store.table("weather")) out.add(weather(call, w));
            return out;
        });
        s.route("Index", "free_apply_pic", call -> {
            JsonObject a = call.store.find("adv", "adv_type", FREE_APPLY);
            if (a == null) throw new Refused("暂无图片");
            return url(call, str(a, "adv_img_url"));
        });

        s.route("Diary", "diary_add", call -> {
            JsonObject t = newDiary(call);
            return num(t, "trace_genre") == 3 ? "保存成功" : "发布成功";
        });
        s.route("Diary", "diary_fill", call -> {
            JsonObject m = call.member();
            JsonObject v = call.store.find("voucher", "voucher_id", call.num("voucher_id", 0));
            if (v == null || num(v, "voucher_owner_id") != num(m, "member_id") || num(v, "voucher_state") != 1
                    || (num(v, "voucher_end_date") != 0 && num(v, "voucher_end_date") < now()))
                throw new Refused("补签券不可用");
            int time = call.num("trace_time", 0);
            if (time > now()) throw new Refused("补签日期不能晚于今天");
            JsonObject t = newDiary(call);
            if (time > 0) t.addProperty("trace_addtime", time);
            v.addProperty("voucher_state", 2);
            return "补签成功";
        });
        s.route("Diary", "diary_edit", call -> {
            JsonObject t = own(call, call.num("trace_id", 0));
            boolean wasDraft = num(t, "trace_genre") == 3;
            JsonObject old = t.deepCopy();
            fill(call, t, old);
            if (wasDraft && num(t, "trace_genre") != 3) t.addProperty("trace_addtime", now());
            return num(t, "trace_genre") == 3 ? "保存成功" : "修改成功";
        });
        s.route("Diary", "diary_list", call -> {
            int me = viewer(call);
            int type = call.num("type", 1);
            List<JsonObject> rows;
            switch (type) {
                case 1:
                    rows = published(call, me, t -> true);
                    rows.sort(Comparator.comparingInt((JsonObject t) -> likes(call, t)).reversed());
                    break;
                case 2:
                    rows = published(call, me, t -> follows(call.store, me, num(t, "trace_memberid")));
                    break;
                case 3:
                    String year = birthYear(call.store, call.num("baby_id", 0));
                    rows = published(call, me, t -> year != null && hasBabyBornIn(call.store, t, year));
                    break;
                case 4:
                    int of = call.num("member_id", me);
                    int baby = call.num("baby_id", 0);
                    rows = published(call, me, t -> num(t, "trace_memberid") == of
                            && (baby == 0 || babyIds(t).contains(String.valueOf(baby))));
                    break;
                case 5:
                    call.member();
                    rows = newest(call.store.where("trace", t -> num(t, "trace_from") == DIARY
                            && num(t, "trace_memberid") == me && num(t, "trace_genre") == 3));
                    break;
                default:
                    throw new Refused("类型错误");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : call.page(rows)) out.add(view(call, t, me));
            return out;
        });
        s.route("Diary", "diary_details", call -> {
            int me = viewer(call);
            JsonObject t = trace(call.store, call.num("trace_id", 0));
            if (t == null || num(t, "trace_from") != DIARY || !visible(t, me)) throw new Refused("日记不存在");
            return view(call, t, me);
        });
        s.route("Diary", "diary_delete", call -> {
            JsonObject t = own(call, call.num("trace_id", 0));
            call.store.table("trace").remove(t);
            int id = num(t, "trace_id");
            call.store.table("favorite").removeIf(f -> num(f, "fav_id") == id);
            return "删除成功";
        });
        s.route("Diary", "change_diary_chown", call -> {
            JsonObject t = own(call, call.num("trace_id", 0));
            int secret = num(t, "trace_privacy") == 1 ? 0 : 1;
            t.addProperty("trace_privacy", secret);
            return secret == 1 ? "已设为私密" : "已设为公开";
        });
        s.route("Diary", "get_trace_num", call -> {
            int me = call.memberId();
            int kind = call.num("type", 2) == 1 ? POST : DIARY;
            List<JsonObject> mine = call.store.where("trace", t -> num(t, "trace_from") == kind && num(t, "trace_memberid") == me);
            int drafts = 0;
            for (JsonObject t : mine) if (num(t, "trace_genre") == 3) drafts++;
            TreeSet<Integer> replied = new TreeSet<>();
            for (JsonObject c : call.store.where("comment", c -> num(c, "comment_memberid") == me && num(c, "comment_originaltype") == kind))
                replied.add(num(c, "comment_originalid"));
            JsonObject out = new JsonObject();
            out.addProperty("normal", mine.size() - drafts);
            out.addProperty("draft", drafts);
            out.addProperty("reply", replied.size());
            return out;
        });
        s.route("Diary", "callback", call -> {
            JsonObject m = call.member();
            int type = call.num("share_type", 0);
            JsonObject t = trace(call.store, call.num("item_id", 0));
            if ((type == 1 || type == 2) && t != null && num(t, "trace_from") == (type == 2 ? DIARY : POST)) {
                t.addProperty("trace_copycount", num(t, "trace_copycount") + 1);
                ShopApi.earn(call.store, m, "分享帖子/日记");
            }
            JsonObject log = new JsonObject();
            log.addProperty("share_type", type);
            log.addProperty("item_id", call.num("item_id", 0));
            log.addProperty("share_time", now());
            log.addProperty("member_id", num(m, "member_id"));
            call.store.insert("share_log", "share_id", log);
            return "分享成功";
        });
        s.route("Circle", "share_interface", call -> {
            JsonObject m = call.member();
            int type = call.num("share_type", 0);
            int item = call.num("item_id", 0);
            // The page the share links to shows what is shared: its title and text.
            String title, text = "";
            if (type == 1 || type == 2) {
                JsonObject t = trace(call.store, item);
                if (t == null || num(t, "trace_from") != (type == 1 ? DIARY : POST) || !visible(t, num(m, "member_id")))
                    throw new Refused("内容不存在");
                title = str(t, "trace_title");
                text = str(t, "trace_content");
            } else if (type == 3) {
                JsonObject b = call.store.find("book", "book_id", item);
                title = b == null ? "" : str(b, "book_name");
            } else if (type == 4) {
                JsonObject d = call.store.find("document", "doc_title", "关于我们");
                title = str(d, "doc_title");
                text = str(d, "doc_content");
                // The app's share asks for this address only (no callback follows): it counts as sharing the app.
                ShopApi.earn(call.store, m, "分享APP");
            } else {
                throw new Refused("类型错误");
            }
            String page = "share/" + type + "/" + item + ".html";
            call.server.hold(page, BookApi.html(title, "<h3>" + BookApi.esc(title) + "</h3><p>" + BookApi.esc(text) + "</p>").getBytes(StandardCharsets.UTF_8));
            return call.server.base() + "/files/" + page;
        });

        s.route("Circle", "get_comment_list", call -> {
            int me = viewer(call);
            JsonObject t = trace(call.store, call.num("trace_id", 0));
            if (t == null || !visible(t, me)) throw new Refused("内容不存在");
            int id = num(t, "trace_id");
            int kind = num(t, "trace_from");
            List<JsonObject> out = new ArrayList<>();
            if (call.opt("comment_id", "").isEmpty()) {
                List<JsonObject> heads = newest(call.store.where("comment", c -> num(c, "comment_originalid") == id
                        && num(c, "comment_originaltype") == kind && num(c, "comment_target_id") == 0), "comment_addtime", "comment_id");
                for (JsonObject c : call.page(heads)) {
                    JsonObject v = comment(call, c, me);
                    List<JsonObject> replies = replies(call.store, num(c, "comment_id"));
                    JsonArray shown = new JsonArray();
                    for (int i = 0; i < replies.size() && i < 3; i++) shown.add(comment(call, replies.get(i), me));
                    v.add("reply", shown);
                    v.addProperty("comment_count", replies.size());
                    out.add(v);
                }
            } else {
                JsonObject head = call.store.find("comment", "comment_id", call.num("comment_id", 0));
                if (head == null || num(head, "comment_originalid") != id) throw new Refused("评论不存在");
                int headId = num(head, "comment_target_id") == 0 ? num(head, "comment_id") : num(head, "comment_target_id");
                List<JsonObject> replies = replies(call.store, headId);
                JsonObject top = call.store.find("comment", "comment_id", headId);
                if (call.num("curpage", 1) <= 1 && top != null) {
                    // Page 1 starts with the head comment itself, above its replies.
                    JsonObject v = comment(call, top, me);
                    v.addProperty("comment_count", replies.size());
                    out.add(v);
                }
                for (JsonObject c : call.page(replies)) {
                    JsonObject v = comment(call, c, me);
                    v.addProperty("comment_count", replies.size());
                    out.add(v);
                }
            }
            return out;
        });
        s.route("Circle", "post_comment", call -> {
            JsonObject m = call.member();
            JsonObject t = trace(call.store, call.num("trace_id", 0));
            if (t == null || !visible(t, num(m, "member_id"))) throw new Refused("内容不存在");
            String content = call.opt("content", "").trim();
            if (content.isEmpty()) throw new Refused("请输入评论内容");
            JsonObject c = new JsonObject();
            c.addProperty("comment_memberid", num(m, "member_id"));
            c.addProperty("comment_membername", nick(m));
            c.addProperty("comment_memberavatar", str(m, "member_avatar"));
            c.addProperty("comment_originalid", num(t, "trace_id"));
            c.addProperty("comment_originaltype", num(t, "trace_from"));
            c.addProperty("comment_content", content);
            c.addProperty("comment_addtime", now());
            c.addProperty("comment_ip", "127.0.0.1");
            c.addProperty("comment_state", 1);
            c.addProperty("r_state", 0);
            JsonObject to = call.store.find("member", "member_id", num(t, "trace_memberid"));
            int target = 0, second = 0;
            if (!call.opt("comment_id", "").isEmpty()) {
                JsonObject answered = call.store.find("comment", "comment_id", call.num("comment_id", 0));
                if (answered == null || num(answered, "comment_originalid") != num(t, "trace_id")) throw new Refused("评论不存在");
                second = num(answered, "comment_id");
                target = num(answered, "comment_target_id") == 0 ? second : num(answered, "comment_target_id");
                to = call.store.find("member", "member_id", num(answered, "comment_memberid"));
            }
            c.addProperty("comment_target_id", target);
            c.addProperty("comment_second_id", second);
            c.addProperty("comment_tomemberid", to == null ? 0 : num(to, "member_id"));
            c.addProperty("comment_tomembername", to == null ? "" : nick(to));
            c.addProperty("comment_tomemberavatar", to == null ? "" : str(to, "member_avatar"));
            call.store.insert("comment", "comment_id", c);
            ShopApi.earn(call.store, m, "评论日记");
            return "评论成功";
        });
        s.route("Circle", "post_comment_delete", call -> {
            int me = call.memberId();
            JsonObject c = call.store.find("comment", "comment_id", call.num("comment_id", 0));
            if (c == null) throw new Refused("评论不存在");
            if (num(c, "comment_memberid") != me) throw new Refused("只能删除自己的评论");
            int id = num(c, "comment_id");
            call.store.table("comment").removeIf(r -> r == c || num(r, "comment_target_id") == id);
            return "删除成功";
        });
        s.route("Circle", "get_complain_reasons", call -> call.store.table("complain_reason"));
        s.route("Circle", "post_complain", call -> {
            int me = call.memberId();
            String reasons = call.opt("reasons_id", "");
            if (reasons.isEmpty()) throw new Refused("请选择举报理由");
            for (String r : reasons.split(","))
                if (call.store.find("complain_reason", "reasons_id", r.trim()) == null) throw new Refused("举报理由不存在");
            JsonObject c = new JsonObject();
            c.addProperty("member_id", me);
            c.addProperty("item_id", call.num("item_id", 0));
            c.addProperty("type", call.num("type", 0));
            c.addProperty("reasons_id", reasons);
            c.addProperty("content", call.opt("content", ""));
            c.addProperty("complain_time", now());
            call.store.insert("complain", "complain_id", c);
            return "举报成功";
        });
        s.route("Circle", "post_like", call -> {
            JsonObject m = call.member();
            int me = num(m, "member_id");
            int type = call.num("type", -1);
            int item = call.num("item_id", 0);
            int owner;
            if (type == 0 || type == 1) {
                JsonObject t = trace(call.store, item);
                if (t == null || num(t, "trace_from") != (type == 1 ? DIARY : POST) || !visible(t, me)) throw new Refused("内容不存在");
                owner = num(t, "trace_memberid");
            } else if (type == 2 || type == 3) {
                JsonObject c = call.store.find("comment", "comment_id", item);
                if (c == null || num(c, "comment_originaltype") != (type == 3 ? DIARY : POST)) throw new Refused("评论不存在");
                owner = num(c, "comment_memberid");
            } else {
                throw new Refused("类型错误");
            }
            JsonObject like = liked(call.store, me, type, item);
            if (call.num("oper", 1) == 1) {
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("like_member_id", me);
                    like.addProperty("like_member_name", nick(m));
                    like.addProperty("like_member_avatar", str(m, "member_avatar"));
                    like.addProperty("like_time", now());
                    like.addProperty("like_type", type);
                    like.addProperty("item_id", item);
                    like.addProperty("like_to_member_id", owner);
                    like.addProperty("r_state", 0);
                    call.store.insert("like", "like_id", like);
                }
                return "点赞成功";
            }
            if (like != null) call.store.table("like").remove(like);
            return "取消点赞";
        });
        s.route("Circle", "post_favorites_add", call -> {
            int me = call.memberId();
            JsonObject t = trace(call.store, call.num("fav_id", 0));
            if (t == null || num(t, "trace_from") != (call.num("type", 0) == 1 ? DIARY : POST) || !visible(t, me))
                throw new Refused("内容不存在");
            if (favorite(call.store, me, num(t, "trace_id")) != null) throw new Refused("已经收藏过了");
            JsonObject f = new JsonObject();
            f.addProperty("fav_id", num(t, "trace_id"));
            f.addProperty("member_id", me);
            f.addProperty("fav_type", num(t, "trace_from"));
            f.addProperty("fav_time", now());
            call.store.table("favorite").add(f);
            return "收藏成功";
        });
        s.route("MemberFavorites", "favorites_del", call -> {
            JsonObject f = favorite(call.store, call.memberId(), call.num("fav_id", 0));
            if (f == null) throw new Refused("没有收藏");
            call.store.table("favorite").remove(f);
            return "已取消收藏";
        });
        s.route("MemberFavorites", "favorites_list", call -> {
            int me = call.memberId();
            int kind = call.num("fav_type", DIARY);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newest(call.store.where("favorite", f -> num(f, "member_id") == me && num(f, "fav_type") == kind), "fav_time")) {
                JsonObject t = trace(call.store, num(f, "fav_id"));
                if (t != null && visible(t, me)) rows.add(f);
            }
            for (JsonObject f : call.page(rows)) {
                JsonObject t = trace(call.store, num(f, "fav_id"));
                JsonObject v = f.deepCopy();
                v.addProperty("is_focus", follows(call.store, me, num(t, "trace_memberid")) ? 2 : 1);
                v.add("sns_trace_detail", view(call, t, me));
                out.add(v);
            }
            return out;
        });
        s.route("MemberIndex", "get_diary_index", call -> {
            int me = call.memberId();
            TreeSet<LocalDate> days = new TreeSet<>();
            long last = 0;
            for (JsonObject t : call.store.where("trace", t -> num(t, "trace_from") == DIARY && num(t, "trace_memberid") == me && num(t, "trace_genre") != 3)) {
                days.add(day(num(t, "trace_addtime")));
                last = Math.max(last, num(t, "trace_addtime"));
            }
            int streak = 0;
            for (LocalDate d = days.isEmpty() ? null : days.last(); d != null && days.contains(d); d = d.minusDays(1)) streak++;
            JsonObject out = new JsonObject();
            out.addProperty("diary_continu_days", streak);
            out.addProperty("diary_last_day", last);
            JsonObject doc = call.store.find("document", "doc_type", 1);
            out.addProperty("diary_desc_url", doc == null ? "" : str(doc, "doc_url"));
            out.add("top_image", StubServer.GSON.toJsonTree(advs(call, 1)));
            out.add("bottom_image", StubServer.GSON.toJsonTree(advs(call, 2)));
            return out;
        });
    }

    // ---- traces ----

    /** A new diary of the caller from the posted fields. */
    private static JsonObject newDiary(Call call) throws Refused {
        JsonObject m = call.member();
        JsonObject t = new JsonObject();
        t.addProperty("trace_from", DIARY);
        t.addProperty("trace_memberid", num(m, "member_id"));
        t.addProperty("trace_addtime", now());
        t.addProperty("trace_state", 1);
        t.addProperty("trace_type", 0);
        t.addProperty("trace_copycount", 0);
        t.addProperty("trace_diaryimg", "");
        t.addProperty("trace_video", "");
        t.addProperty("trace_video_img", "");
        t.add("image_list", new JsonArray());
        fill(call, t, null);
        call.store.insert("trace", "trace_id", t);
        pictures(call, t);
        if (num(t, "trace_genre") != 3) ShopApi.earn(call.store, m, "写日记");
        return t;
    }

    /** Takes over the diary fields the call posts; names of files the trace had before keep their stored form. */
    private static void fill(Call call, JsonObject t, JsonObject old) throws Refused {
        String title = call.opt("trace_title", "").trim();
        if (title.isEmpty()) throw new Refused("请输入标题");
        int genre = call.num("trace_type", 2);
        if (genre < 1 || genre > 3) throw new Refused("日记类型错误");
        int weather = call.num("weather_id", 0);
        if (weather != 0 && call.store.find("weather", "weather_id", weather) == null) throw new Refused("天气不存在");
        t.addProperty("trace_title", title);
        t.addProperty("trace_content", call.opt("trace_content", ""));
        t.addProperty("trace_genre", genre);
        t.addProperty("trace_weatherid", weather);
        t.addProperty("trace_privacy", call.num("is_secret", 0) == 1 ? 1 : 0);
        t.addProperty("trace_babyid", call.opt("trace_babyid", ""));
        String time = call.opt("video_time", "");
        t.addProperty("trace_video_time", "null".equals(time) ? "" : time);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 20; i++) {
            String img = call.opt("img" + i, "");
            if (!img.isEmpty() && genre != 1) images.add(known(old, img));
        }
        t.add("image_list", images);
        if (!call.opt("trace_video", "").isEmpty()) t.addProperty("trace_video", known(old, call.params.get("trace_video")));
        if (!call.opt("trace_video_img", "").isEmpty()) t.addProperty("trace_video_img", known(old, call.params.get("trace_video_img")));
        if (!call.opt("diary_cover", "").isEmpty()) t.addProperty("trace_diaryimg", known(old, call.params.get("diary_cover")));
        if (old != null) pictures(call, t);
    }

    /** The stored file of the old trace that a bare file name stands for (editing sends the last path part), else the name. */
    static String known(JsonObject old, String name) {
        if (old == null) return name;
        List<String> files = images(old);
        files.add(str(old, "trace_diaryimg"));
        files.add(str(old, "trace_video"));
        files.add(str(old, "trace_video_img"));
        for (String f : files) if (!f.isEmpty() && (f.equals(name) || f.endsWith("/" + name))) return f;
        return name;
    }

    /** Records the trace's pictures the picture table doesn't hold yet, for the cloud album: ap_type 1 for a diary's, 0 for a post's. */
    static void pictures(Call call, JsonObject t) {
        List<String> files = images(t);
        files.add(str(t, "trace_diaryimg"));
        int member = num(t, "trace_memberid");
        for (String f : files) {
            if (f.isEmpty() || !call.store.where("picture", p -> num(p, "member_id") == member && str(p, "ap_name").equals(f)).isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("ap_name", f);
            p.addProperty("ac_id", 0);
            p.addProperty("ap_cover", f);
            p.addProperty("ap_size", 0);
            p.addProperty("ap_spec", "");
            p.addProperty("member_id", member);
            p.addProperty("upload_time", now());
            p.addProperty("ap_type", num(t, "trace_from"));
            p.addProperty("item_id", num(t, "trace_id"));
            call.store.insert("picture", "ap_id", p);
        }
    }

    static JsonObject trace(Store store, int id) {
        return store.find("trace", "trace_id", id);
    }

    /** The caller's own diary, or refused. */
    private static JsonObject own(Call call, int id) throws Refused {
        int me = call.memberId();
        JsonObject t = trace(call.store, id);
        if (t == null || num(t, "trace_from") != DIARY || num(t, "trace_memberid") != me) throw new Refused("日记不存在");
        return t;
    }

    /** Drafts and secret traces are seen by their owner only. */
    static boolean visible(JsonObject t, int viewer) {
        return num(t, "trace_memberid") == viewer || (num(t, "trace_genre") != 3 && num(t, "trace_privacy") == 0);
    }

    /** Published diaries the viewer may see that pass the test, newest first. */
    private static List<JsonObject> published(Call call, int viewer, java.util.function.Predicate<JsonObject> test) {
        return newest(call.store.where("trace", t -> num(t, "trace_from") == DIARY && num(t, "trace_genre") != 3
                && visible(t, viewer) && test.test(t)));
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        return newest(rows, "trace_addtime", "trace_id");
    }

    /** Sorted by the fields, highest first. */
    static List<JsonObject> newest(List<JsonObject> rows, String... fields) {
        Comparator<JsonObject> by = Comparator.comparingInt(r -> num(r, fields[0]));
        for (int i = 1; i < fields.length; i++) {
            String f = fields[i];
            by = by.thenComparingInt(r -> num(r, f));
        }
        rows.sort(by.reversed());
        return rows;
    }

    /** The trace as the app reads it, for this viewer. */
    static JsonObject view(Call call, JsonObject t, int viewer) {
        Store store = call.store;
        JsonObject v = t.deepCopy();
        int id = num(t, "trace_id");
        int kind = num(t, "trace_from");
        JsonObject m = store.find("member", "member_id", num(t, "trace_memberid"));
        v.addProperty("trace_membername", m == null ? "" : nick(m));
        v.addProperty("trace_memberavatar", m == null ? "" : url(call, str(m, "member_avatar")));
        JsonArray images = new JsonArray();
        for (String f : images(t)) images.add(url(call, f));
        v.add("image_list", images);
        for (String f : new String[]{"trace_diaryimg", "trace_video", "trace_video_img"}) v.addProperty(f, url(call, str(t, f)));
        JsonObject w = store.find("weather", "weather_id", num(t, "trace_weatherid"));
        if (w != null) {
            v.addProperty("weather_name", str(w, "weather_name"));
            v.addProperty("weather_img", url(call, str(w, "weather_img")));
        }
        JsonArray babies = new JsonArray();
        for (String b : babyIds(t)) {
            JsonObject baby = store.find("baby", "baby_id", b);
            if (baby != null) babies.add(baby.deepCopy());
        }
        v.add("baby_list", babies);
        v.addProperty("trace_likecount", likes(call, t));
        v.addProperty("trace_commentcount", store.where("comment", c -> num(c, "comment_originalid") == id && num(c, "comment_originaltype") == kind).size());
        v.addProperty("trace_favoritescount", store.where("favorite", f -> num(f, "fav_id") == id).size());
        v.addProperty("is_like", liked(store, viewer, kind == DIARY ? 1 : 0, id) != null ? 1 : 0);
        v.addProperty("is_favorite", favorite(store, viewer, id) != null ? 1 : 0);
        v.addProperty("is_focus", follows(store, viewer, num(t, "trace_memberid")) ? 1 : 0);
        v.addProperty("diary_page", 1 + images.size());
        return v;
    }

    private static int likes(Call call, JsonObject t) {
        int id = num(t, "trace_id");
        int type = num(t, "trace_from") == DIARY ? 1 : 0;
        return call.store.where("like", l -> num(l, "like_type") == type && num(l, "item_id") == id).size();
    }

    /** The trace's image_list (absent or null reads as empty). */
    static List<String> images(JsonObject t) {
        List<String> files = new ArrayList<>();
        JsonElement list = t.get("image_list");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) files.add(e.getAsString());
        return files;
    }

    private static List<String> babyIds(JsonObject t) {
        List<String> ids = new ArrayList<>();
        for (String b : str(t, "trace_babyid").split(",")) if (!b.trim().isEmpty()) ids.add(b.trim());
        return ids;
    }

    static String birthYear(Store store, int babyId) {
        JsonObject b = store.find("baby", "baby_id", babyId);
        String birthday = b == null ? "" : str(b, "baby_birthday");
        return birthday.length() < 4 ? null : birthday.substring(0, 4);
    }

    static boolean hasBabyBornIn(Store store, JsonObject t, String year) {
        for (String b : babyIds(t)) {
            JsonObject baby = store.find("baby", "baby_id", b);
            if (baby != null && str(baby, "baby_birthday").startsWith(year)) return true;
        }
        return false;
    }

    // ---- comments, likes, favourites, follows ----

    private static JsonObject comment(Call call, JsonObject c, int viewer) {
        JsonObject v = c.deepCopy();
        JsonObject m = call.store.find("member", "member_id", num(c, "comment_memberid"));
        if (m != null) {
            v.addProperty("comment_membername", nick(m));
            v.addProperty("comment_memberavatar", url(call, str(m, "member_avatar")));
        }
        int id = num(c, "comment_id");
        int type = num(c, "comment_originaltype") == DIARY ? 3 : 2;
        v.addProperty("comment_like_counts", call.store.where("like", l -> num(l, "like_type") == type && num(l, "item_id") == id).size());
        v.addProperty("is_like", liked(call.store, viewer, type, id) != null ? 1 : 0);
        return v;
    }

    /** The replies in a head comment's thread, oldest first. */
    private static List<JsonObject> replies(Store store, int headId) {
        List<JsonObject> r = store.where("comment", c -> num(c, "comment_target_id") == headId);
        r.sort(Comparator.comparingInt(c -> num(c, "comment_id")));
        return r;
    }

    static JsonObject liked(Store store, int member, int type, int item) {
        for (JsonObject l : store.table("like"))
            if (num(l, "like_member_id") == member && num(l, "like_type") == type && num(l, "item_id") == item) return l;
        return null;
    }

    static JsonObject favorite(Store store, int member, int traceId) {
        for (JsonObject f : store.table("favorite"))
            if (num(f, "member_id") == member && num(f, "fav_id") == traceId) return f;
        return null;
    }

    static boolean follows(Store store, int member, int other) {
        for (JsonObject f : store.table("follow"))
            if (num(f, "member_id") == member && num(f, "follow_id") == other) return true;
        return false;
    }

    // ---- small helpers ----

    /** The member of the call's key, or 0 when there is none (lists anyone may read). */
    static int viewer(Call call) {
        JsonObject m = call.store.memberByKey(call.params.get("key"));
        return m == null ? 0 : num(m, "member_id");
    }

    static String nick(JsonObject m) {
        String nick = str(m, "member_nick");
        return nick.isEmpty() ? str(m, "member_name") : nick;
    }

    /** A stored file as a URL the app loads: names of uploads are served under /files/. */
    static String url(Call call, String file) {
        if (file == null || file.isEmpty() || file.contains("://") || file.startsWith("data:")) return file == null ? "" : file;
        return call.server.base() + "/files/" + (file.startsWith("/") ? file.substring(1) : file);
    }

    static int num(JsonObject r, String f) {
        JsonElement e = r.get(f);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String str(JsonObject r, String f) {
        JsonElement e = r.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static LocalDate day(int seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<JsonObject> advs(Call call, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : call.store.where("adv", a -> num(a, "adv_type") == type)) {
            JsonObject c = a.deepCopy();
            c.addProperty("adv_img_url", url(call, str(a, "adv_img_url")));
            c.addProperty("adv_url", url(call, str(a, "adv_url")));
            out.add(c);
        }
        return out;
    }

    private static JsonObject weather(Call call, JsonObject w) {
        JsonObject c = w.deepCopy();
        c.addProperty("weather_img", url(call, str(w, "weather_img")));
        c.addProperty("weather_selected_img", url(call, str(w, "weather_selected_img")));
        return c;
    }

    // ---- seed data: adverts (with the free-publishing picture), backgrounds, weathers, report reasons ----

    private static void seed(Store store) {
        String[][] advs = {{"0", "宝宝成长日记", "index/adv1.jpg"}, {"0", "照片书限时优惠", "index/adv2.jpg"},
                {"1", "坚持写日记，免费印日记书", "diary/top.jpg"}, {"2", "日记书样张", "diary/bottom1.jpg"}, {"2", "补签券使用说明", "diary/bottom2.jpg"},
                {String.valueOf(FREE_APPLY), "免费申请出版", "index/free_apply.jpg"}};
        for (int i = 0; i < advs.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("adv_type", Integer.parseInt(advs[i][0]));
            a.addProperty("ap_id", Integer.parseInt(advs[i][0]));
            a.addProperty("adv_title", advs[i][1]);
            a.addProperty("adv_img_url", advs[i][2]);
            a.addProperty("adv_url", "adv/" + (i + 1) + ".html");
            a.addProperty("slide_sort", i);
            store.insert("adv", "adv_id", a);
        }
        String[] backgrounds = {"春日", "星空", "海边", "森林"};
        for (int i = 0; i < backgrounds.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("bi_sort", i);
            b.addProperty("bi_name", "index/background" + (i + 1) + ".jpg");
            b.addProperty("bi_title", backgrounds[i]);
            store.insert("backimg", "bi_id", b);
        }
        String[] weathers = {"晴", "多云", "阴", "小雨", "大雨", "雪"};
        for (int i = 0; i < weathers.length; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("weather_name", weathers[i]);
            w.addProperty("weather_img", "weather/" + (i + 1) + ".png");
            w.addProperty("weather_selected_img", "weather/" + (i + 1) + "_selected.png");
            store.insert("weather", "weather_id", w);
        }
        String[] reasons = {"色情低俗", "广告骚扰", "人身攻击", "虚假信息", "侵犯隐私", "其他"};
        for (String r : reasons) {
            JsonObject c = new JsonObject();
            c.addProperty("reasons_name", r);
            store.insert("complain_reason", "reasons_id", c);
        }
    }
}
