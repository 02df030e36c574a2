package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's data: named collections of JSON rows, first read from the seed file and
 * then changed by the requests. Values are compared as text, so 596 matches "596".
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    /** Students whose fees are paid, and "userId:courseId" pairs bought; set only by a test's call. */
    public final Set<Integer> paidStudents = new HashSet<>();
    public final Set<String> purchasedCourses = new HashSet<>();
    /** The one-time code last made for each phone. */
    public final Map<String, String> otps = new HashMap<>();

    void load(InputStream seed) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                list(entry.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, key -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(name)) {
            if (matches(row, field, value)) rows.add(row);
        }
        return rows;
    }

    public synchronized JsonObject first(String name, String field, Object value) {
        List<JsonObject> rows = where(name, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JsonObject add(String name, JsonObject row) {
        list(name).add(row);
        return row;
    }

    /** One more than the largest "id" of the collection. */
    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonObject row : list(name)) {
            if (row.has("id")) max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }

    /** The rows from offset {@code row} on, at most {@code size} of them. */
    public static <T> List<T> page(List<T> rows, int row, int size) {
        int from = Math.min(Math.max(row, 0), rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    public static boolean matches(JsonObject row, String field, Object value) {
        JsonElement element = row.get(field);
        return element != null && !element.isJsonNull() && element.getAsString().equals(String.valueOf(value));
    }
}
