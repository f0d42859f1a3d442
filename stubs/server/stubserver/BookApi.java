package stubserver;

/*
 * Endpoints of the server stand-in for photo books, my works and the cloud album (Book/*,
 * MemberIndex/get_picture_class, MemberIndex/get_picture_list).
 *
 * Tables:
 * - book_class (seed): BookTplClassModel fields; parent_id 0 = a kind of product (KINDS: 1 photo book,
 *   2 WeChat book, 3 diary book, 4 calendar, 5 sticker book), else a sub-class of that kind.
 * - book_tpl (seed): BookTplModel fields plus "pages": each page a list of blocks {flag, type img|text,
 *   desc, w, h}; a text block with a "fill" says what goes in by itself (title: the book's name,
 *   month: the calendar's month).
 * - book: the member's books, which are also the shop's goods (ShopApi reads member_id, book_name,
 *   book_price, book_market_price, book_cover_img, spec_info, spec_name, tpl_class_id). BookModel fields.
 * - book_page: a book's pages (page_id, book_id, sort from 1, blocks copied from its template). A block's
 *   "content" is the text or picture put in; a picture block without content shows the file uploaded
 *   as book/<book_id>/<page_id>_<flag>.jpg, if there is one. A diary book gets a page per diary.
 * - free_book (seed): the free books a member may apply for (book_type 1 photo book, 2 diary book);
 *   one stays offered until the member has a published book of its type.
 * - picture (DiaryApi's convention): the member's uploaded pictures; ap_type 1 (diary) is album 1,
 *   anything else (posts) album 2.
 * Specs are one set for every product: rows paper (sp_type 1) -> size -> binding, each value naming the
 * values of the row before it that it goes with. A price is the template's price plus the chosen values'.
 * Pages are HTML: /mobile/Book/book_page?book_id=&page= (its edit links mamisdiary://edit?type=...&...,
 * the form BookPicEditActivity reads), the whole book at /mobile/Book/book_show?book_id=, a template at
 * /mobile/Book/tpl_page?tpl_id=.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DiaryApi.num;
import static stubserver.DiaryApi.str;

class BookApi {
    static final String[] KINDS = {"", "照片书", "微信书", "日记书", "日历", "粘贴"};
    /** Spec rows: sp_id, name, sp_type. */
    static final Object[][] SPECS = {{1, "纸张", 1}, {2, "尺寸", 0}, {3, "装订", 0}};
    /** Spec values: sp_value_id, sp_id, name, price, the values of the row before that it goes with. */
    static final Object[][] VALUES = {
            {101, 1, "铜版纸", 0, new int[0]}, {102, 1, "珠光纸", 20, new int[0]},
            {201, 2, "8寸", 0, new int[]{101, 102}}, {202, 2, "10寸", 15, new int[]{101}}, {203, 2, "12寸", 30, new int[]{102}},
            {301, 3, "平装", 0, new int[]{201, 202, 203}}, {302, 3, "精装", 25, new int[]{202, 203}}};

    static void register(StubServer s) {
        Store st = s.store;
        seed(st);
        for (JsonObject k : st.table("book_class")) s.picture(str(k, "tpl_class_img"));
        for (JsonObject t : st.table("book_tpl")) {
            s.picture(str(t, "tpl_cover_img"));
            for (int i = 1; i <= t.getAsJsonArray("pages").size(); i++) s.picture(tplPage(num(t, "tpl_id"), i));
        }
        for (Object[] v : VALUES) s.picture(specImage(v));

        // ---- catalogue
        s.route("Book", "get_book_class", c -> {
            int parent = c.num("tpl_class_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : st.where("book_class", r -> num(r, "parent_id") == parent)) out.add(bookClass(c, k));
            if (out.isEmpty()) throw new Refused("该分类没有子分类");
            return out;
        });
        s.route("Book", "get_book_tpl_list", c -> {
            int cls = c.num("tpl_class_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.where("book_tpl", t -> num(t, "tpl_class_id") == cls)) out.add(tplRow(c, t));
            return c.page(out);
        });
        s.route("Book", "get_book_tpl_details", c -> {
            JsonObject t = tpl(st, c.str("tpl_id"));
            int[] chosen = chain(0);
            JsonObject d = new JsonObject();
            d.addProperty("tpl_id", num(t, "tpl_id"));
            d.addProperty("tpl_class_id", num(t, "tpl_class_id"));
            d.addProperty("parent_class_id", kind(st, t));
            d.addProperty("book_name", str(t, "tpl_name"));
            d.addProperty("book_desc", str(t, "tpl_desc"));
            price(t, chosen, d);
            JsonArray images = new JsonArray();
            for (int i = 1; i <= t.getAsJsonArray("pages").size(); i++) images.add(DiaryApi.url(c, tplPage(num(t, "tpl_id"), i)));
            d.add("image_info", images);
            d.addProperty("zoom_url", c.server.base() + "/mobile/Book/tpl_page?tpl_id=" + num(t, "tpl_id"));
            d.add("spec_info", specRows(c, num(t, "tpl_class_id"), chosen));
            JsonArray attrs = new JsonArray();
            attrs.add(attr(1, "类型", KINDS[kind(st, t)]));
            attrs.add(attr(2, "页数", t.getAsJsonArray("pages").size() + "P"));
            attrs.add(attr(3, "图片", imageBlocks(t.getAsJsonArray("pages")) + "张"));
            d.add("attr_info", attrs);
            return d;
        });
        s.route("Book", "get_book_spec_list", c -> {
            c.member();
            int v = c.num("sp_value_id", 0);
            if (value(v) == null) throw new Refused("规格不存在");
            return specRows(c, c.num("tpl_class_id", 0), chain(v));
        });
        s.route("Book", "update_book_spec", c -> {
            c.member();
            JsonObject t = tpl(st, c.str("tpl_id"));
            int[] chosen = chosen(c.str("specids"));
            JsonObject d = new JsonObject();
            d.addProperty("tpl_id", num(t, "tpl_id"));
            d.addProperty("book_spec_ids", ids(chosen));
            price(t, chosen, d);
            return d;
        });
        s.route("Book", "get_free_book", c -> {
            int m = c.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.table("free_book")) {
                if (!st.where("book", b -> num(b, "member_id") == m && num(b, "book_type") == num(f, "book_type")
                        && num(b, "is_published") == 1).isEmpty()) continue;
                JsonObject o = f.deepCopy();
                o.addProperty("book_image", DiaryApi.url(c, str(f, "book_image")));
                out.add(o);
            }
            return out;
        });

        // ---- making and filling a book
        s.route("Book", "add_book", c -> addBook(c, st));
        s.route("Book", "book_image_blocks", c -> {
            JsonObject b = own(c, c.str("book_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : pages(st, num(b, "book_id"))) {
                for (JsonElement e : p.getAsJsonArray("blocks")) {
                    JsonObject k = e.getAsJsonObject();
                    if (!"img".equals(str(k, "type"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("tpl_id", num(b, "tpl_id"));
                    o.addProperty("tpl_class_id", num(b, "tpl_class_id"));
                    o.addProperty("page_id", num(p, "page_id"));
                    o.addProperty("img_mark", str(k, "flag"));
                    o.addProperty("img_desc", str(k, "desc"));
                    o.addProperty("image_name", str(k, "flag"));
                    o.addProperty("image_path", DiaryApi.url(c, tplPage(num(b, "tpl_id"), num(p, "sort"))));
                    o.addProperty("image_sort", out.size() + 1);
                    o.addProperty("image_type", 1);
                    o.addProperty("image_id", out.size() + 1);
                    out.add(o);
                }
            }
            return out;
        });
        s.route("Book", "add_content", c -> {
            int m = c.memberId();
            JsonObject b = own(c, c.str("book_id"));
            List<JsonObject> diaries = new ArrayList<>();
            for (String id : c.str("dairy_ids").replaceAll("[\\[\\] ]", "").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject t = DiaryApi.trace(st, Integer.parseInt(id));
                if (t == null || num(t, "trace_from") != DiaryApi.DIARY || num(t, "trace_memberid") != m) throw new Refused("日记不存在");
                diaries.add(t);
            }
            if (diaries.isEmpty()) throw new Refused("请选择一个宝宝的日记");
            diaries.sort(Comparator.comparingInt(t -> num(t, "trace_addtime")));
            int bookId = num(b, "book_id");
            int tplPages = tpl(st, str(b, "tpl_id")).getAsJsonArray("pages").size();
            st.table("book_page").removeIf(p -> num(p, "book_id") == bookId && num(p, "sort") > tplPages);
            int own = tplPages;
            for (JsonObject t : diaries) {
                JsonArray blocks = new JsonArray();
                blocks.add(block("d1", "text", "日记", 0, 0));
                blocks.get(0).getAsJsonObject().addProperty("content", day(num(t, "trace_addtime")) + " " + str(t, "trace_title") + "\n" + str(t, "trace_content"));
                List<String> images = DiaryApi.images(t);
                if (!images.isEmpty()) {
                    blocks.add(block("d2", "img", "日记图片", 600, 400));
                    blocks.get(1).getAsJsonObject().addProperty("content", DiaryApi.url(c, images.get(0)));
                }
                addPage(st, bookId, ++own, blocks);
            }
            b.addProperty("book_num", own);
            if (!c.opt("book_name", "").isEmpty()) rename(st, b, c.opt("book_name", ""));
            b.addProperty("baby_name", c.opt("baby_name", ""));
            return str(b, "book_url");
        });
        s.route("Book", "book_pic_count", c -> {
            JsonObject b = own(c, c.str("book_id"));
            int n = 0;
            for (JsonObject p : pages(st, num(b, "book_id"))) n += imageBlocks(p.getAsJsonArray("blocks"));
            return String.valueOf(n);
        });
        s.route("Book", "get_page_num", c -> String.valueOf(pages(st, num(own(c, c.str("book_id")), "book_id")).size()));
        s.route("Book", "edit_book_page", c -> {
            String type = c.str("type");
            JsonObject k = ownBlock(c, type);
            if ("text".equals(type) && c.opt("content", "").trim().isEmpty()) throw new Refused("请输入内容");
            k.addProperty("content", c.opt("content", ""));
            return "修改成功";
        });
        s.route("Book", "del_book_img", c -> {
            ownBlock(c, "img").addProperty("content", "");
            return "删除成功";
        });
        s.route("Book", "book_view", c -> c.server.base() + "/mobile/Book/book_show?book_id=" + num(own(c, c.str("book_id")), "book_id"));
        s.route("Book", "edit_book", c -> str(own(c, c.str("book_id")), "book_url"));

        // ---- my works
        s.route("Book", "get_book_list", c -> {
            int m = c.memberId();
            String type = c.opt("book_type", "");
            List<JsonObject> out = st.where("book", b -> num(b, "member_id") == m && (type.isEmpty() || str(b, "book_type").equals(type)));
            out.sort(Comparator.comparingInt((JsonObject b) -> num(b, "book_id")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : out) rows.add(bookRow(c, b));
            return type.isEmpty() ? c.page(rows) : rows;
        });
        s.route("Book", "delete_book", c -> {
            int m = c.memberId();
            JsonObject b = own(c, c.str("book_id"));
            int id = num(b, "book_id");
            st.table("book").remove(b);
            st.table("book_page").removeIf(p -> num(p, "book_id") == id);
            st.table("cart").removeIf(l -> num(l, "buyer_id") == m && num(l, "goods_id") == id);
            return "删除成功";
        });

        // ---- pages the web views show
        s.route("Book", "book_page", c -> {
            JsonObject b = book(st, c.str("book_id"));
            int sort = c.num("page", 1);
            for (JsonObject p : pages(st, num(b, "book_id"))) {
                if (num(p, "sort") == sort) return new Html(html(str(b, "book_name"), page(c, b, p, true)));
            }
            throw new Refused("页面不存在");
        });
        s.route("Book", "book_show", c -> {
            JsonObject b = book(st, c.str("book_id"));
            StringBuilder body = new StringBuilder();
            for (JsonObject p : pages(st, num(b, "book_id"))) body.append(page(c, b, p, false));
            return new Html(html(str(b, "book_name"), body.toString()));
        });
        s.route("Book", "tpl_page", c -> {
            JsonObject t = tpl(st, c.str("tpl_id"));
            StringBuilder body = new StringBuilder();
            for (JsonElement p : t.getAsJsonArray("pages")) {
                body.append("<div class='page'>");
                for (JsonElement e : p.getAsJsonArray()) body.append("<p>").append(esc(str(e.getAsJsonObject(), "desc"))).append("</p>");
                body.append("</div>");
            }
            return new Html(html(str(t, "tpl_name"), body.toString()));
        });

        // ---- cloud album
        s.route("MemberIndex", "get_picture_class", c -> {
            int m = c.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (int ac = 1; ac <= 2; ac++) {
                List<JsonObject> pics = pictures(st, m, ac);
                if (pics.isEmpty()) continue;
                JsonObject a = new JsonObject();
                a.addProperty("ac_id", ac);
                a.addProperty("ac_name", ac == 1 ? "日记相册" : "圈子相册");
                a.addProperty("member_id", m);
                a.addProperty("ac_des", ac == 1 ? "写日记时上传的照片" : "发帖时上传的照片");
                a.addProperty("ac_sort", ac);
                a.addProperty("ac_cover", DiaryApi.url(c, str(pics.get(0), "ap_cover")));
                a.addProperty("upload_time", num(pics.get(0), "upload_time"));
                a.addProperty("is_default", ac == 1 ? 1 : 0);
                a.addProperty("pic_num", pics.size());
                out.add(a);
            }
            return c.page(out);
        });
        s.route("MemberIndex", "get_picture_list", c -> {
            int m = c.memberId();
            int ac = c.num("ac_id", 0);
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject p : pictures(st, m, ac)) {
                String day = day(num(p, "upload_time"));
                JsonObject d = days.get(day);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("ac_id", ac);
                    d.addProperty("member_id", m);
                    d.addProperty("date", day);
                    d.add("pics", new JsonArray());
                    days.put(day, d);
                }
                JsonObject pic = new JsonObject();
                pic.addProperty("bi_id", num(p, "ap_id"));
                pic.addProperty("bi_name", str(p, "ap_name"));
                pic.addProperty("bi_img_url", DiaryApi.url(c, str(p, "ap_name")));
                d.getAsJsonArray("pics").add(pic);
            }
            return c.page(new ArrayList<>(days.values()));
        });
    }

    // ---- books

    static JsonObject addBook(Call c, Store st) throws Refused {
        int m = c.memberId();
        JsonObject t = tpl(st, c.str("tpl_id"));
        String name = c.opt("book_name", "").trim();
        if (name.isEmpty()) throw new Refused("请填写印品名称");
        String specs = c.opt("book_specids", "");
        int[] chosen = specs.replaceAll("[\\[\\] ]", "").isEmpty() ? chain(0) : chosen(specs);
        int kind = kind(st, t);
        String date = c.opt("book_date", "");
        JsonObject b = new JsonObject();
        b.addProperty("member_id", m);
        b.addProperty("tpl_id", num(t, "tpl_id"));
        b.addProperty("tpl_class_id", num(t, "tpl_class_id"));
        b.addProperty("parent_class_id", kind);
        b.addProperty("book_type", c.num("book_type", 0));
        b.addProperty("book_name", name);
        b.addProperty("book_date", date);
        b.addProperty("book_spec_ids", ids(chosen));
        price(t, chosen, b);
        JsonArray specName = new JsonArray();
        for (int v : chosen) {
            Object[] val = value(v);
            JsonObject n = new JsonObject();
            n.addProperty("spec_id", (int) val[1]);
            n.addProperty("spec_name", (String) SPECS[(int) val[1] - 1][1]);
            n.addProperty("spec_value_id", v);
            n.addProperty("spec_value_name", (String) val[2]);
            specName.add(n);
        }
        b.add("spec_name", specName);
        b.add("spec_info", specRows(c, num(t, "tpl_class_id"), chosen));
        b.addProperty("book_cover_img", DiaryApi.url(c, str(t, "tpl_cover_img")));
        b.addProperty("book_image", DiaryApi.url(c, str(t, "tpl_cover_img")));
        b.addProperty("book_num", t.getAsJsonArray("pages").size());
        // A WeChat book is filled by the editors from the member's WeChat: it isn't filled yet.
        b.addProperty("is_filled", kind == 2 ? 1 : 0);
        b.addProperty("is_published", 0);
        b.addProperty("add_time", DiaryApi.now());
        st.insert("book", "book_id", b);
        int id = num(b, "book_id");
        b.addProperty("book_url", c.server.base() + "/mobile/Book/book_page?book_id=" + id + "&page=1");
        int sort = 0;
        for (JsonElement p : t.getAsJsonArray("pages")) {
            JsonArray blocks = p.getAsJsonArray().deepCopy();
            sort++;
            for (JsonElement e : blocks) {
                JsonObject k = e.getAsJsonObject();
                if ("title".equals(str(k, "fill"))) k.addProperty("content", name);
                // A calendar's year is the book's date ("2025-01-01"); page 2 is January.
                if ("month".equals(str(k, "fill")) && date.length() >= 4) k.addProperty("content", date.substring(0, 4) + "年" + (sort - 1) + "月");
            }
            addPage(st, id, sort, blocks);
        }
        return b;
    }

    /** The list row of a book (BookModel). */
    static JsonObject bookRow(Call c, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.addProperty("book_class_name", KINDS[num(b, "parent_class_id")]);
        return o;
    }

    static void rename(Store st, JsonObject b, String name) {
        b.addProperty("book_name", name);
        for (JsonObject p : pages(st, num(b, "book_id"))) {
            for (JsonElement e : p.getAsJsonArray("blocks")) {
                if ("title".equals(str(e.getAsJsonObject(), "fill"))) e.getAsJsonObject().addProperty("content", name);
            }
        }
    }

    static void addPage(Store st, int bookId, int sort, JsonArray blocks) {
        JsonObject p = new JsonObject();
        p.addProperty("book_id", bookId);
        p.addProperty("sort", sort);
        p.addProperty("is_cover", sort == 1 ? 1 : 0);
        p.add("blocks", blocks);
        st.insert("book_page", "page_id", p);
    }

    static List<JsonObject> pages(Store st, int bookId) {
        List<JsonObject> out = st.where("book_page", p -> num(p, "book_id") == bookId);
        out.sort(Comparator.comparingInt(p -> num(p, "sort")));
        return out;
    }

    static JsonObject book(Store st, String id) throws Refused {
        JsonObject b = st.find("book", "book_id", id.trim());
        if (b == null) throw new Refused("作品不存在");
        return b;
    }

    /** The caller's own book, or refused. */
    static JsonObject own(Call c, String id) throws Refused {
        int m = c.memberId();
        JsonObject b = book(c.store, id);
        if (num(b, "member_id") != m) throw new Refused("作品不存在");
        return b;
    }

    /** The block (page_id, flag_tpl) of the caller's own book, which must be of this type. */
    static JsonObject ownBlock(Call c, String type) throws Refused {
        JsonObject p = c.store.find("book_page", "page_id", c.str("page_id").trim());
        if (p != null) {
            own(c, str(p, "book_id"));
            for (JsonElement e : p.getAsJsonArray("blocks")) {
                JsonObject k = e.getAsJsonObject();
                if (str(k, "flag").equals(c.str("flag_tpl")) && str(k, "type").equals(type)) return k;
            }
        }
        throw new Refused("模板位置不存在");
    }

    /** What a picture block shows: what was put in, else the file uploaded for it, else nothing. */
    static String picture(Call c, JsonObject b, JsonObject p, JsonObject k) {
        if (k.has("content")) return str(k, "content");
        String file = "book/" + num(b, "book_id") + "/" + num(p, "page_id") + "_" + str(k, "flag") + ".jpg";
        return c.server.hasFile(file) ? DiaryApi.url(c, file) : "";
    }

    /** One page as HTML; with edit, each block links to its edit command. */
    static String page(Call c, JsonObject b, JsonObject p, boolean edit) {
        StringBuilder h = new StringBuilder("<div class='page'>");
        for (JsonElement e : p.getAsJsonArray("blocks")) {
            JsonObject k = e.getAsJsonObject();
            String link = "mamisdiary://edit?type=" + str(k, "type") + "&page_id=" + num(p, "page_id") + "&flag_tpl=" + str(k, "flag");
            String inner;
            if ("img".equals(str(k, "type"))) {
                String img = picture(c, b, p, k);
                link += "&w=" + num(k, "w") + "&h=" + num(k, "h") + "&state=" + (img.isEmpty() ? "no" : "yes") + "&img=" + img;
                inner = img.isEmpty() ? "<div class='slot'>" + esc(str(k, "desc")) + "</div>" : "<img src='" + img + "'>";
            } else {
                inner = "<p>" + esc(str(k, "content").isEmpty() ? str(k, "desc") : str(k, "content")) + "</p>";
            }
            h.append(edit ? "<a href='" + link + "'>" + inner + "</a>" : inner);
        }
        return h.append("</div>").toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + esc(title) + "</title><style>.page{border:1px solid #ccc;margin:8px;padding:8px}.slot{background:#ddd;"
                + "height:120px}img{max-width:100%}a{color:inherit;text-decoration:none}</style></head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    // ---- templates

    static JsonObject tpl(Store st, String id) throws Refused {
        JsonObject t = st.find("book_tpl", "tpl_id", id.trim());
        if (t == null) throw new Refused("模板不存在");
        return t;
    }

    /** The kind (1..5) a template's class belongs to. */
    static int kind(Store st, JsonObject t) {
        JsonObject k = st.find("book_class", "tpl_class_id", num(t, "tpl_class_id"));
        return num(k, "parent_id") == 0 ? num(k, "tpl_class_id") : num(k, "parent_id");
    }

    static JsonObject tplRow(Call c, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("pages");
        o.addProperty("tpl_cover_img", DiaryApi.url(c, str(t, "tpl_cover_img")));
        return o;
    }

    static JsonObject bookClass(Call c, JsonObject k) {
        JsonObject o = k.deepCopy();
        o.addProperty("tpl_class_img", DiaryApi.url(c, str(k, "tpl_class_img")));
        o.addProperty("parent_class_id", num(k, "parent_id") == 0 ? num(k, "tpl_class_id") : num(k, "parent_id"));
        return o;
    }

    static int imageBlocks(JsonArray blocks) {
        int n = 0;
        for (JsonElement e : blocks) {
            if (e.isJsonArray()) n += imageBlocks(e.getAsJsonArray());
            else if ("img".equals(str(e.getAsJsonObject(), "type"))) n++;
        }
        return n;
    }

    static JsonObject attr(int id, String name, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("attr_id", id);
        a.addProperty("attr_name", name);
        JsonArray values = new JsonArray();
        JsonObject v = new JsonObject();
        v.addProperty("attr_value_id", id);
        v.addProperty("attr_value_name", value);
        v.addProperty("attr_id", id);
        values.add(v);
        a.add("attr_value", values);
        return a;
    }

    // ---- specs

    /** The picture of a template's page (from 1), and of a spec value. */
    static String tplPage(int tpl, int page) {
        return "book/tpl/" + tpl + "_" + page + ".jpg";
    }

    static String specImage(Object[] value) {
        return "book/spec/" + value[0] + ".jpg";
    }

    static Object[] value(int id) {
        for (Object[] v : VALUES) if ((int) v[0] == id) return v;
        return null;
    }

    static boolean goesWith(Object[] v, int before) {
        for (int p : (int[]) v[4]) if (p == before) return true;
        return false;
    }

    /** The values of row r that go with the value chosen in the row before (all of them for row 0). */
    static List<Object[]> choices(int r, int before) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] v : VALUES) if ((int) v[1] == (int) SPECS[r][0] && (r == 0 || goesWith(v, before))) out.add(v);
        return out;
    }

    /** A value per row: this value, the rows before as it goes with them, the rows after their first choice. */
    static int[] chain(int valueId) {
        int[] ids = new int[SPECS.length];
        Object[] v = value(valueId);
        int row = v == null ? -1 : (int) v[1] - 1;
        if (row >= 0) {
            ids[row] = valueId;
            for (int r = row - 1; r >= 0; r--) ids[r] = ((int[]) value(ids[r + 1])[4])[0];
        }
        for (int r = row + 1; r < SPECS.length; r++) ids[r] = (int) choices(r, r == 0 ? 0 : ids[r - 1]).get(0)[0];
        return ids;
    }

    /** The ids "[101,201,301]" when they are a value per row that go together, or refused. */
    static int[] chosen(String specids) throws Refused {
        String[] parts = specids.replaceAll("[\\[\\] ]", "").split(",");
        if (parts.length != SPECS.length) throw new Refused("请选择规格");
        int[] ids = new int[parts.length];
        for (int r = 0; r < parts.length; r++) {
            try {
                ids[r] = Integer.parseInt(parts[r]);
            } catch (NumberFormatException e) {
                throw new Refused("规格不存在");
            }
            Object[] v = value(ids[r]);
            if (v == null || (int) v[1] != (int) SPECS[r][0] || (r > 0 && !goesWith(v, ids[r - 1]))) throw new Refused("规格不存在");
        }
        return ids;
    }

    static String ids(int[] ids) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < ids.length; i++) s.append(i == 0 ? "" : ",").append(ids[i]);
        return s.append("]").toString();
    }

    /** The spec rows (BookTplSpecModel) for the chosen values: each row lists what goes with the row before. */
    static JsonArray specRows(Call c, int cls, int[] chosen) {
        JsonArray rows = new JsonArray();
        for (int r = 0; r < SPECS.length; r++) {
            JsonObject row = new JsonObject();
            row.addProperty("sp_id", (int) SPECS[r][0]);
            row.addProperty("sp_name", (String) SPECS[r][1]);
            row.addProperty("sp_sort", r + 1);
            row.addProperty("tpl_class_id", cls);
            row.addProperty("class_name", "");
            row.addProperty("sp_value_id", chosen[r]);
            row.addProperty("sp_type", (int) SPECS[r][2]);
            JsonArray values = new JsonArray();
            int sort = 0;
            for (Object[] v : choices(r, r == 0 ? 0 : chosen[r - 1])) {
                JsonObject o = new JsonObject();
                o.addProperty("sp_value_id", (int) v[0]);
                o.addProperty("sp_value_name", (String) v[2]);
                o.addProperty("sp_id", (int) v[1]);
                o.addProperty("tpl_class_id", cls);
                o.addProperty("sp_value_sort", ++sort);
                o.addProperty("sp_value_img_url", DiaryApi.url(c, specImage(v)));
                o.addProperty("sp_value_doc_url", "data:text/html;charset=utf-8,<h3>" + v[2] + "</h3><p>加价" + v[3] + "元</p>");
                values.add(o);
            }
            row.add("spec_value", values);
            rows.add(row);
        }
        return rows;
    }

    /** book_price: the template's price plus the chosen values'; the market price half as much again. */
    static void price(JsonObject t, int[] chosen, JsonObject into) {
        double price = t.get("tpl_price").getAsDouble();
        for (int v : chosen) price += (int) value(v)[3];
        into.addProperty("book_price", price);
        into.addProperty("book_market_price", String.valueOf(Math.round(price * 1.5)));
    }

    // ---- cloud album

    /** The day of a time in seconds, e.g. "2024-05-01". */
    static String day(int seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** The member's pictures of album ac (1 diaries, 2 posts), newest first. */
    static List<JsonObject> pictures(Store st, int m, int ac) {
        List<JsonObject> out = st.where("picture", p -> num(p, "member_id") == m && (num(p, "ap_type") == 1 ? 1 : 2) == ac);
        out.sort(Comparator.comparingInt((JsonObject p) -> num(p, "upload_time")).thenComparingInt(p -> num(p, "ap_id")).reversed());
        return out;
    }

    // ---- seed

    static JsonObject block(String flag, String type, String desc, int w, int h) {
        JsonObject k = new JsonObject();
        k.addProperty("flag", flag);
        k.addProperty("type", type);
        k.addProperty("desc", desc);
        k.addProperty("w", w);
        k.addProperty("h", h);
        return k;
    }

    static void seed(Store st) {
        for (int i = 1; i < KINDS.length; i++) klass(st, i, KINDS[i], 0);
        klass(st, 11, "经典照片书", 1);
        klass(st, 12, "成长纪念册", 1);
        // Photo books: a cover with the name, inner pages of two pictures, a back cover.
        String[] names = {"温馨时光", "童年印记", "快乐成长", "小小旅行家", "甜蜜家庭", "阳光宝贝", "四季记忆", "生日派对",
                "第一次", "亲子时光", "萌宝日常", "成长足迹"};
        for (int i = 0; i < names.length; i++) {
            JsonArray pages = new JsonArray();
            pages.add(page(block("a1", "img", "封面照片", 600, 600), title()));
            for (int p = 0; p < 2 + i % 3; p++) pages.add(page(block("a1", "img", "左侧照片", 600, 400), block("a2", "img", "右侧照片", 600, 400)));
            pages.add(page(block("a1", "img", "封底照片", 600, 400)));
            tpl(st, names[i], i < 11 ? 11 : 12, 68 + i * 2, pages);
        }
        JsonArray weixin = new JsonArray();
        weixin.add(page(block("a1", "img", "封面照片", 600, 600), title()));
        tpl(st, "朋友圈微信书", 2, 98, weixin);
        JsonArray diary = new JsonArray();
        diary.add(page(block("a1", "img", "封面照片", 600, 600), title(), block("t2", "text", "妈妈寄语", 0, 0)));
        tpl(st, "宝宝日记书", 3, 58, diary);
        JsonArray calendar = new JsonArray();
        calendar.add(page(block("a1", "img", "封面照片", 600, 400), title()));
        for (int month = 1; month <= 12; month++) {
            JsonObject m = block("t1", "text", month + "月", 0, 0);
            m.addProperty("fill", "month");
            calendar.add(page(block("a1", "img", month + "月照片", 600, 400), m));
        }
        tpl(st, "宝宝台历", 4, 45, calendar);
        JsonArray sticker = new JsonArray();
        for (int p = 0; p < 4; p++) sticker.add(page(block("a1", "img", "贴纸照片", 400, 400), block("a2", "img", "贴纸照片", 400, 400)));
        tpl(st, "照片贴纸", 5, 35, sticker);

        free(st, 1, "免费照片书", 1);
        free(st, 2, "免费日记书", num(st.find("book_tpl", "tpl_name", "宝宝日记书"), "tpl_id"));
    }

    static JsonObject title() {
        JsonObject t = block("t1", "text", "书名", 0, 0);
        t.addProperty("fill", "title");
        return t;
    }

    static JsonArray page(JsonObject... blocks) {
        JsonArray p = new JsonArray();
        for (JsonObject b : blocks) p.add(b);
        return p;
    }

    static void klass(Store st, int id, String name, int parent) {
        JsonObject k = new JsonObject();
        k.addProperty("tpl_class_id", id);
        k.addProperty("tpl_name", name);
        k.addProperty("tpl_class_img", "book/class/" + id + ".jpg");
        k.addProperty("parent_id", parent);
        k.addProperty("sort", id);
        st.table("book_class").add(k);
    }

    static void tpl(Store st, String name, int cls, double price, JsonArray pages) {
        JsonObject t = new JsonObject();
        t.addProperty("tpl_name", name);
        t.addProperty("tpl_desc", name + "，共" + pages.size() + "页");
        t.addProperty("tpl_price", price);
        t.addProperty("tpl_cover_img", "book/cover/" + name.hashCode() + ".jpg");
        t.addProperty("tpl_class_id", cls);
        t.add("pages", pages);
        JsonObject row = st.insert("book_tpl", "tpl_id", t);
        row.addProperty("tpl_sort", num(row, "tpl_id"));
    }

    static void free(Store st, int type, String name, int tplId) {
        JsonObject t = st.find("book_tpl", "tpl_id", tplId);
        JsonObject f = new JsonObject();
        f.addProperty("book_type", type);
        f.addProperty("book_name", name);
        f.addProperty("tpl_id", tplId);
        f.addProperty("tpl_class_id", num(t, "tpl_class_id"));
        f.addProperty("book_image", str(t, "tpl_cover_img"));
        st.table("free_book").add(f);
    }
}
