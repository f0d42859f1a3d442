package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One request to the server stand-in: its form parameters and the store. */
public class Call {
    public static final int PAGE_SIZE = 10;

    public final StubServer server;
    public final Store store;
    public final Map<String, String> params;

    Call(StubServer server, Map<String, String> params) {
        this.server = server;
        this.store = server.store;
        this.params = params;
    }

    /** A parameter that must be there and not empty. */
    public String str(String name) throws Refused {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Refused("缺少参数" + name);
        return v;
    }

    public String opt(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String name, int def) {
        try {
            return Integer.parseInt(opt(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The member whose key the call carries. */
    public JsonObject member() throws Refused {
        JsonObject m = store.memberByKey(params.get("key"));
        if (m == null) throw new Refused("请登录");
        return m;
    }

    public int memberId() throws Refused {
        return member().get("member_id").getAsInt();
    }

    /** The page that "curpage" (from 1) asks for, PAGE_SIZE rows a page. */
    public <T> List<T> page(List<T> all) {
        int page = Math.max(1, num("curpage", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
