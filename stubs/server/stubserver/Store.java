package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server stand-in's state, in memory: named tables of JSON rows (each row in the field names
 * that the app's models read), ids handed out per table, and the members' log-in keys.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    public final Map<String, Integer> keys = new HashMap<>();

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row, giving it the next id of its table under idField. */
    public JsonObject insert(String name, String idField, JsonObject row) {
        int id = lastIds.merge(name, 1, Integer::sum);
        row.addProperty(idField, id);
        table(name).add(row);
        return row;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) if (test.test(row)) out.add(row);
        return out;
    }

    public JsonObject find(String name, String field, Object value) {
        for (JsonObject row : table(name)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public JsonObject memberByKey(String key) {
        Integer id = key == null ? null : keys.get(key);
        return id == null ? null : find("member", "member_id", id);
    }
}
