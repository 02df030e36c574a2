package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps request paths (relative to the API base, e.g. "Exams/today_exam_list") to handlers. */
public final class Router {

    /** Answers one request: a byte[] is sent as a file, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    final Map<String, Handler> exact = new LinkedHashMap<>();
    final Map<String, Handler> prefixes = new LinkedHashMap<>();

    public void post(String path, Handler handler) {
        exact.put(path, handler);
    }

    /** Every path under this prefix, e.g. a folder of files the app downloads. */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> entry : prefixes.entrySet()) {
            if (path.startsWith(entry.getKey())) return entry.getValue();
        }
        return null;
    }
}
