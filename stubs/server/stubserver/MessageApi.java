package stubserver;

/*
 * Endpoints of the server stand-in for members and messages: a member's home counts, follows,
 * the friend/follow/fan/visitor lists (MemberIndex/member_counts, change_concern_state,
 * get_friends_list) and MemberChat/* (notices, likes and comments on the member's things, chats).
 *
 * Tables, besides those DiaryApi describes:
 * - follow: (member_id, follow_id, follow_time) = member_id follows follow_id; friends follow each other.
 * - visit: member_id's home was opened by visitor_id, last at v_addtime (one row a pair).
 * - notice: to member_id (0 = to everyone) from from_member_id (0 = the system); following someone
 *   leaves them one.
 * - chat: ChatMsgModel fields (m_id, f_id -> t_id, t_msg, add_time, r_state 0 = unread).
 * - block: member_id takes no chat messages from block_id.
 */

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DiaryApi.follows;
import static stubserver.DiaryApi.newest;
import static stubserver.DiaryApi.nick;
import static stubserver.DiaryApi.now;
import static stubserver.DiaryApi.num;
import static stubserver.DiaryApi.str;
import static stubserver.DiaryApi.url;

class MessageApi {
    static void register(StubServer s) {
        JsonObject welcome = new JsonObject();
        welcome.addProperty("member_id", 0);
        welcome.addProperty("from_member_id", 0);
        welcome.addProperty("from_member_name", "系统通知");
        welcome.addProperty("from_member_avatar", "");
        welcome.addProperty("message_body", "欢迎加入！在这里记录宝宝成长的每一天，也可以关注其他妈妈、私信交流育儿心得。");
        welcome.addProperty("message_time", now());
        s.store.insert("notice", "notice_id", welcome);

        s.route("MemberIndex", "member_counts", call -> {
            int me = call.memberId();
            int id = call.num("member_id", me);
            JsonObject m = member(call, id);
            if (id != me) visit(call.store, id, me);
            JsonObject out = profile(call, m);
            out.addProperty("vistors_count", call.store.where("visit", v -> num(v, "member_id") == id).size());
            out.addProperty("concerns_count", call.store.where("follow", f -> num(f, "member_id") == id).size());
            out.addProperty("fans_count", call.store.where("follow", f -> num(f, "follow_id") == id).size());
            out.addProperty("friends_count", related(call.store, id, 3).size());
            out.addProperty("is_type", follows(call.store, me, id) ? 2 : 1);
            return out;
        });
        s.route("MemberIndex", "change_concern_state", call -> {
            JsonObject me = call.member();
            int from = num(me, "member_id");
            int to = call.num("friend_tomid", 0);
            member(call, to);
            if (to == from) throw new Refused("不能关注自己");
            int type = call.num("is_type", 0);
            if (type == 1) {
                if (!follows(call.store, from, to)) {
                    JsonObject f = new JsonObject();
                    f.addProperty("member_id", from);
                    f.addProperty("follow_id", to);
                    f.addProperty("follow_time", now());
                    call.store.table("follow").add(f);
                    JsonObject n = new JsonObject();
                    n.addProperty("member_id", to);
                    n.addProperty("from_member_id", from);
                    n.addProperty("from_member_name", nick(me));
                    n.addProperty("from_member_avatar", str(me, "member_avatar"));
                    n.addProperty("message_body", "关注了你");
                    n.addProperty("message_time", now());
                    call.store.insert("notice", "notice_id", n);
                }
                return "关注成功";
            }
            if (type != 2) throw new Refused("类型错误");
            call.store.table("follow").removeIf(f -> num(f, "member_id") == from && num(f, "follow_id") == to);
            return "已取消关注";
        });
        s.route("MemberIndex", "get_friends_list", call -> {
            int me = call.memberId();
            int type = call.num("is_type", 0);
            if (type < 1 || type > 4) throw new Refused("类型错误");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : call.page(related(call.store, me, type))) {
                JsonObject m = call.store.find("member", "member_id", num(r, "other"));
                if (m == null) continue;
                JsonObject v = profile(call, m);
                v.addProperty("v_addtime", num(r, "time"));
                v.addProperty("is_type", follows(call.store, me, num(m, "member_id")) ? 2 : 1);
                out.add(v);
            }
            return out;
        });

        s.route("MemberChat", "msg_list", call -> {
            int me = call.memberId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = newest(call.store.where("notice", n -> num(n, "member_id") == me || num(n, "member_id") == 0),
                    "message_time", "notice_id");
            for (JsonObject n : call.page(rows)) {
                JsonObject v = n.deepCopy();
                int from = num(n, "from_member_id");
                JsonObject m = from == 0 ? null : call.store.find("member", "member_id", from);
                if (m != null) {
                    v.addProperty("from_member_name", nick(m));
                    v.addProperty("from_member_avatar", str(m, "member_avatar"));
                }
                v.addProperty("from_member_avatar", url(call, str(v, "from_member_avatar")));
                v.addProperty("message_time", String.valueOf(num(n, "message_time")));
                v.addProperty("is_type", from != 0 && follows(call.store, me, from) ? 2 : 1);
                out.add(v);
            }
            return out;
        });
        s.route("MemberChat", "sns_like_list", call -> {
            int me = call.memberId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = newest(call.store.where("like", l -> num(l, "like_to_member_id") == me && num(l, "like_member_id") != me),
                    "like_time", "like_id");
            for (JsonObject l : call.page(rows)) {
                JsonObject v = l.deepCopy();
                JsonObject m = call.store.find("member", "member_id", num(l, "like_member_id"));
                if (m != null) {
                    v.addProperty("like_member_name", nick(m));
                    v.addProperty("like_member_avatar", url(call, str(m, "member_avatar")));
                }
                int type = num(l, "like_type");
                int traceId = num(l, "item_id");
                if (type == 2 || type == 3) {
                    JsonObject c = call.store.find("comment", "comment_id", num(l, "item_id"));
                    if (c != null) v.add("comment_info", c.deepCopy());
                    traceId = c == null ? 0 : num(c, "comment_originalid");
                }
                v.add("sns_trace_detail", traceOrGone(call, traceId, me));
                out.add(v);
            }
            return out;
        });
        s.route("MemberChat", "sns_comment_list", call -> {
            int me = call.memberId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = newest(call.store.where("comment", c -> num(c, "comment_tomemberid") == me && num(c, "comment_memberid") != me),
                    "comment_addtime", "comment_id");
            for (JsonObject c : call.page(rows)) {
                JsonObject v = c.deepCopy();
                JsonObject m = call.store.find("member", "member_id", num(c, "comment_memberid"));
                if (m != null) {
                    v.addProperty("comment_membername", nick(m));
                    v.addProperty("comment_memberavatar", url(call, str(m, "member_avatar")));
                }
                JsonObject t = traceOrGone(call, num(c, "comment_originalid"), me);
                if (num(t, "trace_id") != 0) v.add("sns_trace_detail", t);
                JsonObject answered = num(c, "comment_target_id") == 0 ? null
                        : call.store.find("comment", "comment_id", num(c, "comment_second_id"));
                if (answered != null) v.add("target_comment_info", answered.deepCopy());
                out.add(v);
            }
            return out;
        });

        s.route("MemberChat", "chat_list", call -> {
            int me = call.memberId();
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject c : newest(call.store.where("chat", c -> num(c, "f_id") == me || num(c, "t_id") == me), "add_time", "m_id")) {
                int other = num(c, "f_id") == me ? num(c, "t_id") : num(c, "f_id");
                last.putIfAbsent(other, c);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : call.page(new ArrayList<>(last.values()))) {
                int other = num(c, "f_id") == me ? num(c, "t_id") : num(c, "f_id");
                JsonObject m = call.store.find("member", "member_id", other);
                if (m == null) continue;
                JsonObject v = profile(call, m);
                v.add("chat_msg", message(call, c));
                out.add(v);
            }
            return out;
        });
        s.route("MemberChat", "chat_list_more", call -> {
            int me = call.memberId();
            int other = call.num("member_id", 0);
            List<JsonObject> rows = newest(call.store.where("chat", c -> (num(c, "f_id") == me && num(c, "t_id") == other)
                    || (num(c, "f_id") == other && num(c, "t_id") == me)), "add_time", "m_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : call.page(rows)) {
                if (num(c, "t_id") == me) c.addProperty("r_state", 1);
                out.add(message(call, c));
            }
            return out;
        });
        s.route("MemberChat", "send_msg", call -> {
            JsonObject me = call.member();
            int from = num(me, "member_id");
            int to = call.num("t_id", 0);
            JsonObject other = member(call, to);
            if (to == from) throw new Refused("不能给自己发私信");
            String text = call.opt("t_msg", "").trim();
            if (text.isEmpty()) throw new Refused("请输入回复内容");
            if (blocks(call.store, to, from)) throw new Refused("对方已将你拉黑");
            JsonObject c = new JsonObject();
            c.addProperty("f_id", from);
            c.addProperty("f_name", nick(me));
            c.addProperty("f_ip", "127.0.0.1");
            c.addProperty("t_id", to);
            c.addProperty("t_name", nick(other));
            c.addProperty("t_msg", text);
            c.addProperty("r_state", 0);
            c.addProperty("add_time", now());
            call.store.insert("chat", "m_id", c);
            return "发送成功";
        });
        s.route("MemberChat", "get_friend_state", call -> {
            int me = call.memberId();
            JsonObject m = member(call, call.num("member_id", 0));
            JsonObject out = profile(call, m);
            out.addProperty("follow_state", follows(call.store, me, num(m, "member_id")) ? 1 : 0);
            out.addProperty("chat_state", blocks(call.store, me, num(m, "member_id")) ? 1 : 0);
            return out;
        });
        s.route("MemberChat", "update_chat_state", call -> {
            int me = call.memberId();
            int other = num(member(call, call.num("f_id", 0)), "member_id");
            if (blocks(call.store, me, other)) {
                call.store.table("block").removeIf(b -> num(b, "member_id") == me && num(b, "block_id") == other);
                return "已取消拉黑";
            }
            JsonObject b = new JsonObject();
            b.addProperty("member_id", me);
            b.addProperty("block_id", other);
            call.store.table("block").add(b);
            return "已拉黑";
        });
    }

    private static JsonObject member(Call call, int id) throws Refused {
        JsonObject m = call.store.find("member", "member_id", id);
        if (m == null) throw new Refused("用户不存在");
        return m;
    }

    /** What others see of a member: the row without password, with its name shown and file urls. */
    private static JsonObject profile(Call call, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("member_passwd");
        v.addProperty("member_nick", nick(m));
        v.addProperty("member_avatar", url(call, str(m, "member_avatar")));
        v.addProperty("index_background_img", url(call, str(m, "index_background_img")));
        return v;
    }

    private static void visit(Store store, int member, int visitor) {
        for (JsonObject v : store.table("visit")) {
            if (num(v, "member_id") == member && num(v, "visitor_id") == visitor) {
                v.addProperty("v_addtime", now());
                return;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("member_id", member);
        v.addProperty("visitor_id", visitor);
        v.addProperty("v_addtime", now());
        store.table("visit").add(v);
    }

    /** The members related to this one, newest first, as rows (other, time): 1 fans, 2 follows, 3 friends, 4 visitors. */
    private static List<JsonObject> related(Store store, int id, int type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 4) {
            for (JsonObject v : store.where("visit", v -> num(v, "member_id") == id)) out.add(pair(num(v, "visitor_id"), num(v, "v_addtime")));
        } else {
            for (JsonObject f : store.table("follow")) {
                boolean fan = num(f, "follow_id") == id;
                boolean followed = num(f, "member_id") == id;
                int other = fan ? num(f, "member_id") : num(f, "follow_id");
                if ((type == 1 && fan) || (type == 2 && followed)
                        || (type == 3 && followed && follows(store, other, id)))
                    out.add(pair(other, num(f, "follow_time")));
            }
        }
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("order", i);
        return newest(out, "time", "order");
    }

    private static JsonObject pair(int other, int time) {
        JsonObject p = new JsonObject();
        p.addProperty("other", other);
        p.addProperty("time", time);
        return p;
    }

    private static boolean blocks(Store store, int member, int other) {
        return !store.where("block", b -> num(b, "member_id") == member && num(b, "block_id") == other).isEmpty();
    }

    private static JsonObject message(Call call, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject m = call.store.find("member", "member_id", num(c, "f_id"));
        if (m != null) {
            v.addProperty("f_name", nick(m));
            v.addProperty("f_member_avatar", url(call, str(m, "member_avatar")));
        }
        return v;
    }

    /** The trace as its viewer reads it, or an empty one (trace_id 0) when it was deleted or hidden. */
    private static JsonObject traceOrGone(Call call, int id, int viewer) {
        JsonObject t = DiaryApi.trace(call.store, id);
        return t == null || !DiaryApi.visible(t, viewer) ? new JsonObject() : DiaryApi.view(call, t, viewer);
    }
}
