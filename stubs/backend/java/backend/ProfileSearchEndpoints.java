package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Profile, notifications, push tokens, question reports and search of the backend stand-in.
 * Collections (seed.json, with its students):
 * <ul>
 * <li>notifications {id, institute_id, user_id (0 = every student of the institute), title, message,
 * image, type, author, file_name, date "yyyy-MM-dd"};</li>
 * <li>fcm_tokens {user_id, fcm}; question_issues {id, user_id, type, con_id, description, date};
 * profile_images {user_id, file_name, image (base64)}; written by the app;</li>
 * <li>blogs {id, institute_id, title, description}, searched with the other areas' content: type 1
 * capsules, 3 notes, 4 pq_questions, 5 videos, 6 scert_questions, 7 questions, 9 blogs,
 * 10 institute_questions (a row without institute_id belongs to every institute).</li>
 * </ul>
 * The explore topics (type 17) are rows of the shared "subjects" collection, served by StudyEndpoints.
 */
public final class ProfileSearchEndpoints implements Endpoints {
    private static final String STUDENTS = "students";
    private static final int PAGE = 20;
    private static final Object[][] SEARCHED = {
            {1, "capsules"}, {3, "notes"}, {4, "pq_questions"}, {5, "videos"}, {6, "scert_questions"},
            {7, "questions"}, {9, "blogs"}, {10, "institute_questions"}};

    @Override
    public void register(Router r, Store s) {
        r.post("Question/update_profile", req -> {
            JsonObject student = s.first(STUDENTS, "user_id", req.num("user_id"));
            if (student == null) return Map.of("status", false, "message", "No such student");
            String[][] fields = {{"name", "user_name"}, {"email", "email"}, {"address", "address"}, {"whatsapp", "whatsapp"}};
            for (String[] field : fields) {
                if (req.str(field[0]) != null) student.addProperty(field[1], req.str(field[0]));
            }
            byte[] image = req.part("image");
            if (image != null) {
                String name = req.num("user_id") + "_" + s.list("profile_images").size() + ".jpg";
                JsonObject row = new JsonObject();
                row.addProperty("user_id", req.num("user_id"));
                row.addProperty("file_name", name);
                row.addProperty("image", Base64.getEncoder().encodeToString(image));
                s.add("profile_images", row);
                student.addProperty("prof_image", name);
            }
            return Map.of("status", true, "user", student);
        });

        r.post("Notification/notifications_get", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("notifications", "institute_id", req.num("institute_id"))) {
                int userId = row.get("user_id").getAsInt();
                if (userId == 0 || userId == req.num("user_id")) rows.add(row);
            }
            rows.sort((a, b) -> b.get("date").getAsString().equals(a.get("date").getAsString())
                    ? b.get("id").getAsInt() - a.get("id").getAsInt()
                    : b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            return Map.of("status", true, "result", rows);
        });

        r.post("Notification/fcm_update", req -> {
            JsonObject row = s.first("fcm_tokens", "user_id", req.num("user_id"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", req.num("user_id"));
                s.add("fcm_tokens", row);
            }
            row.addProperty("fcm", req.str("fcm"));
            return Map.of("status", "true", "result", "updated");
        });

        r.post("Question/question_issue_report", req -> {
            String description = req.str("description");
            if (description == null || description.trim().isEmpty()) {
                return Map.of("status", false, "result", "Please describe the issue");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("question_issues"));
            row.addProperty("user_id", req.num("user_id"));
            row.addProperty("type", req.num("type"));
            row.addProperty("con_id", req.num("con_id"));
            row.addProperty("description", description);
            row.addProperty("date", LocalDate.now().toString());
            s.add("question_issues", row);
            return Map.of("status", true, "result", "Thank you, the issue has been reported");
        });

        // "row" is the number of results the app already shows; a type of -1 searches every type.
        r.post("Search/search_result", req -> {
            String query = req.str("search") == null ? "" : req.str("search").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object[] searched : SEARCHED) {
                int type = (Integer) searched[0];
                if (query.isEmpty() || (req.num("type") != -1 && req.num("type") != type)) continue;
                for (JsonObject row : s.list((String) searched[1])) {
                    if (row.has("institute_id") && row.get("institute_id").getAsInt() != req.num("institute_id")) continue;
                    String title = text(row, "heading", "title", "question");
                    String description = text(row, "description", "answer");
                    if (!(title + "\n" + description).toLowerCase(Locale.ROOT).contains(query)) continue;
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("id", row.has("id") ? row.get("id") : row.get("notes_id"));
                    result.put("type", type);
                    result.put("title", title);
                    result.put("description", description);
                    found.add(result);
                }
            }
            return Map.of("status", true, "result", Store.page(found, req.num("row"), PAGE));
        });
    }

    /** The first of the fields the row has, as text; "" when it has none. */
    private static String text(JsonObject row, String... fields) {
        for (String field : fields) {
            JsonElement value = row.get(field);
            if (value != null && !value.isJsonNull()) return value.getAsString();
        }
        return "";
    }
}
