package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The side-menu lists and Home's other rows: a student's bookmarks (joined with the bookmarked
 * content) and their removal, the student's exams and the rank lists computed from the shared
 * "results", performance figures per kind and period, the update history (20 a page, page number
 * "row"), trolls and likes, the institute profile and the daily events' questions. An empty list is
 * answered with status false, which the app's lists take as "nothing here".
 */
public final class ListEndpoints implements Endpoints {
    private static final int PAGE = 20;
    /** The content a bookmark of each type points at: {type, collection, id field}. */
    private static final String[][] CONTENT = {{"1", "scert_questions", "id"}, {"2", "pq_questions", "id"},
            {"3", "capsules", "id"}, {"4", "questions", "id"}, {"5", "videos", "id"}, {"6", "notes", "notes_id"},
            {"13", "institute_questions", "id"}};
    /** Result kinds by the performance screen's ptype (0 = all) and their names. */
    private static final String[] KINDS = {null, "daily", "scert", "pq", "omr", "qbank"};
    private static final Map<String, String> KIND_NAMES = Map.of("daily", "Daily exam", "scert", "SCERT",
            "pq", "Previous question exam", "omr", "OMR practice", "qbank", "Question bank", "psc", "All-Kerala exam",
            "practice", "Practice exam");

    @Override
    public void register(Router r, Store s) {
        r.post("Question/get_bookmark_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String[] content : CONTENT) {
                if (Integer.parseInt(content[0]) == req.num("type")) {
                    for (JsonObject b : s.where("bookmarks", "user_id", req.num("user_id"))) {
                        if (Store.matches(b, "type", req.num("type"))) {
                            addBookmarked(rows, s.first(content[1], content[2], b.get("con_id").getAsInt()));
                        }
                    }
                }
            }
            return list(rows);
        });
        r.post("Preliminary/get_bookmark_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.where("preliminary_bookmarks", "user_id", req.num("user_id"))) {
                addBookmarked(rows, s.first("preliminary_questions", "id", b.get("con_id").getAsInt()));
            }
            return list(rows);
        });
        r.post("Ldc/get_bookmark_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : s.where("ldc_bookmarks", "user_id", req.num("user_id"))) {
                if (Store.matches(b, "psc_type", req.str("psc_type"))) {
                    addBookmarked(rows, s.first("ldc_questions", "id", b.get("con_id").getAsInt()));
                }
            }
            return list(rows);
        });

        // The student's scheduled exams, newest first, each once.
        r.post("Question/exams_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> taken = s.where("results", "user_id", req.num("user_id"));
            taken.sort(Comparator.comparing((JsonObject row) -> text(row, "date")).reversed());
            for (JsonObject result : taken) {
                int examId = (int) num(result, "exam_id");
                if (Store.matches(result, "kind", "daily") && rows.stream().noneMatch(e -> Store.matches(e, "id", examId))) {
                    rows.add(exam(s, examId, result));
                }
            }
            return list(rows);
        });
        r.post("Question/rank_list", req -> ranks(s, req.num("user_id"), req.num("exam_id"), "daily", 0));
        r.post("Psc_exam/rank_list", req -> ranks(s, req.num("user_id"), req.num("exam_id"), "psc", req.num("type")));
        // Today's all-Kerala exams: the institute's PSC exams, held every day (home_psc_exams).
        r.post("Psc_exam/today_exam_list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject exam : s.where("home_psc_exams", "institute_id", req.num("institute_id"))) {
                JsonObject item = new JsonObject();
                item.add("id", exam.get("id"));
                item.add("name", exam.get("name"));
                item.addProperty("date", LocalDate.now().toString());
                rows.add(item);
            }
            return list(rows);
        });

        r.post("Performance/performance", req -> performance(s, req.num("user_id"), req.num("type"), req.num("ptype")));

        r.post("Question/get_updates_list", req -> {
            List<JsonObject> updates = new ArrayList<>(s.list("updates"));
            updates.sort(Comparator.comparingInt((JsonObject u) -> u.get("id").getAsInt()).reversed());
            // Past the last update: status true and no result, the app's end of paging.
            Map<String, Object> answer = list(Store.page(updates, req.num("row") * PAGE, PAGE));
            answer.put("status", true);
            return answer;
        });

        r.post("Question/get_trolls", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject troll : s.list("trolls")) {
                rows.add(withLikes(s, troll.deepCopy(), req.num("user_id")));
            }
            rows.sort(Comparator.comparingInt((JsonObject t) -> t.get("id").getAsInt()).reversed());
            return list(rows);
        });
        // Likes the troll for the student, or takes the like back.
        r.post("Question/get_trolls_status", req -> {
            int userId = req.num("user_id"), trollId = req.num("troll_id");
            JsonObject troll = s.first("trolls", "id", trollId);
            if (troll == null || userId <= 0) return Map.of("status", false, "message", "No such troll");
            JsonObject like = likeOf(s, userId, trollId);
            if (like != null) {
                s.list("troll_likes").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("user_id", userId);
                like.addProperty("troll_id", trollId);
                s.add("troll_likes", like);
            }
            JsonObject answer = withLikes(s, new JsonObject(), userId, trollId);
            answer.addProperty("status", true);
            return answer;
        });

        r.post("Question/get_institute_profile", req -> {
            int instituteId = req.num("institute_id");
            JsonObject institute = s.first("institutes", "id", instituteId);
            JsonObject profile = s.first("institute_profiles", "institute_id", instituteId);
            if (institute == null || profile == null) return Map.of("status", false, "message", "No such institute");
            JsonObject answer = profile.deepCopy();
            answer.addProperty("status", true);
            answer.add("name", institute.get("app_name"));
            answer.add("image", institute.get("app_icon"));
            answer.add("contact", institute.get("number"));
            List<JsonObject> published = s.where("courses", "institute_id", instituteId);
            published.removeIf(c -> c.has("publish_status") && num(c, "publish_status") != 1);
            answer.add("courses", new Gson().toJsonTree(published));
            answer.add("achievements", ofInstitute(s, "achievements", instituteId));
            answer.add("model_exams", ofInstitute(s, "top_exams", instituteId));
            List<JsonObject> featured = new ArrayList<>();
            for (JsonObject c : s.where("classes", "institute_id", instituteId)) {
                if (Store.matches(c, "kind", "video") && Store.matches(c, "category", "special")) featured.add(c);
            }
            answer.add("featured_classes", new Gson().toJsonTree(featured));
            return answer;
        });

        // A daily event (a current-affairs item) and its questions.
        r.post("Question/get_current_affair_questions", req -> {
            JsonObject event = s.first("current_affairs", "id", req.num("id"));
            List<JsonObject> questions = new ArrayList<>();
            if (event != null && event.has("questions")) {
                for (JsonElement q : event.getAsJsonArray("questions")) questions.add(q.getAsJsonObject());
            }
            return list(questions);
        });
    }

    /** Adds a bookmarked row in the shape of a bookmark list item: its id as con_id. */
    private static void addBookmarked(List<JsonObject> rows, JsonObject content) {
        if (content == null) return;
        JsonObject item = content.deepCopy();
        item.add("con_id", content.has("notes_id") ? content.get("notes_id") : content.get("id"));
        rows.add(item);
    }

    /** An exam list item: named from the scheduled exams or the ranked exams, else by its id. */
    private static JsonObject exam(Store s, int examId, JsonObject fallback) {
        JsonObject row = s.first("exams", "id", examId);
        if (row == null) row = s.first("top_exams", "id", examId);
        JsonObject item = new JsonObject();
        item.addProperty("id", examId);
        item.addProperty("name", row != null && row.has("name") ? text(row, "name") : "Exam " + examId);
        item.addProperty("date", text(row != null && row.has("date") ? row : fallback, "date"));
        return item;
    }

    /**
     * The rank list of an exam: each student's best result of the kind (of this exam type unless
     * type is 0), by score, then by the shorter time; with the asking student's own entry.
     */
    private static Object ranks(Store s, int userId, int examId, String kind, int type) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject result : s.where("results", "exam_id", examId)) {
            if (!Store.matches(result, "kind", kind) || type != 0 && !Store.matches(result, "exam_type", type)) continue;
            int student = result.get("user_id").getAsInt();
            JsonObject known = best.get(student);
            if (known == null || num(result, "score") > num(known, "score")) best.put(student, result);
        }
        List<JsonObject> sorted = new ArrayList<>(best.values());
        sorted.sort(Comparator.comparingDouble((JsonObject row) -> -num(row, "score")).thenComparingDouble(row -> num(row, "time")));
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> own = null;
        for (JsonObject result : sorted) {
            Map<String, Object> entry = new LinkedHashMap<>();
            int student = result.get("user_id").getAsInt();
            JsonObject profile = student(s, student);
            entry.put("rank", rows.size() + 1);
            entry.put("name", profile != null ? text(profile, "user_name") : "Student " + student);
            entry.put("image", profile != null ? text(profile, "prof_image") : "");
            entry.put("score", figure(num(result, "score")));
            rows.add(entry);
            if (student == userId) own = entry;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", !rows.isEmpty());
        answer.put("rank", own);
        answer.put("result", rows);
        return answer;
    }

    private static JsonObject student(Store s, int userId) {
        return s.first("students", "user_id", userId);
    }

    /**
     * The student's performance over the period (1 today, 2 the last 7 days, 3 the last 30) in
     * the kind of ptype: totals, and one entry per kind with its level "1" (very weak) to "6".
     */
    private static Object performance(Store s, int userId, int period, int ptype) {
        LocalDate today = LocalDate.now();
        LocalDate from = period == 3 ? today.minusDays(29) : period == 2 ? today.minusDays(6) : today;
        String kind = ptype > 0 && ptype < KINDS.length ? KINDS[ptype] : null;
        Map<String, List<JsonObject>> byKind = new LinkedHashMap<>();
        for (JsonObject result : s.where("results", "user_id", userId)) {
            LocalDate date = LocalDate.parse(text(result, "date"));
            if (date.isBefore(from) || date.isAfter(today) || kind != null && !Store.matches(result, "kind", kind)) continue;
            byKind.computeIfAbsent(text(result, "kind"), k -> new ArrayList<>()).add(result);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        if (byKind.isEmpty()) return answer;
        List<JsonObject> all = new ArrayList<>();
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byKind.entrySet()) {
            all.addAll(entry.getValue());
            Map<String, Object> part = counts(entry.getValue());
            double questions = sum(entry.getValue(), "attended") + sum(entry.getValue(), "skipped");
            double share = questions == 0 ? 0 : sum(entry.getValue(), "correct") * 100 / questions;
            part.put("parent_name", KIND_NAMES.getOrDefault(entry.getKey(), entry.getKey()));
            part.put("p_status", String.valueOf(share < 20 ? 1 : share < 40 ? 2 : share < 55 ? 3 : share < 70 ? 4 : share < 85 ? 5 : 6));
            parts.add(part);
        }
        Map<String, Object> totals = counts(all);
        double maxTime = 0, minTime = Double.MAX_VALUE, maxMark = -Double.MAX_VALUE, minMark = Double.MAX_VALUE;
        for (JsonObject result : all) {
            maxTime = Math.max(maxTime, num(result, "time"));
            minTime = Math.min(minTime, num(result, "time"));
            maxMark = Math.max(maxMark, num(result, "score"));
            minMark = Math.min(minMark, num(result, "score"));
        }
        totals.put("max_time", figure(maxTime));
        totals.put("min_time", figure(minTime));
        totals.put("avg_time", figure(sum(all, "time") / all.size()));
        totals.put("total_exam", String.valueOf(all.size()));
        totals.put("avg_mark", figure(sum(all, "score") / all.size()));
        totals.put("min_mark", figure(minMark));
        totals.put("max_mark", figure(maxMark));
        answer.put("result", totals);
        answer.put("parent_wise", parts);
        return answer;
    }

    /** Question counts, mark and times of some results; a minute is allowed for each question. */
    private static Map<String, Object> counts(List<JsonObject> results) {
        Map<String, Object> counts = new LinkedHashMap<>();
        double questions = sum(results, "attended") + sum(results, "skipped");
        counts.put("question_count", figure(questions));
        counts.put("correct_count", figure(sum(results, "correct")));
        counts.put("wrong_count", figure(sum(results, "wrong")));
        counts.put("skipped_count", figure(sum(results, "skipped")));
        counts.put("total_mark", figure(sum(results, "score")));
        counts.put("total_time", figure(sum(results, "time")));
        counts.put("total_allocated_time", figure(questions * 60));
        return counts;
    }

    private static JsonObject withLikes(Store s, JsonObject into, int userId) {
        return withLikes(s, into, userId, into.get("id").getAsInt());
    }

    private static JsonObject withLikes(Store s, JsonObject into, int userId, int trollId) {
        into.addProperty("like_count", s.where("troll_likes", "troll_id", trollId).size());
        into.addProperty("like_status", likeOf(s, userId, trollId) == null ? 0 : 1);
        return into;
    }

    private static JsonObject likeOf(Store s, int userId, int trollId) {
        for (JsonObject like : s.where("troll_likes", "user_id", userId)) {
            if (Store.matches(like, "troll_id", trollId)) return like;
        }
        return null;
    }

    private static JsonElement ofInstitute(Store s, String collection, int instituteId) {
        return new Gson().toJsonTree(s.where(collection, "institute_id", instituteId));
    }

    private static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) total += num(row, field);
        return total;
    }

    private static double num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** A figure as the app shows it: whole numbers without decimals, else two decimals. */
    private static String figure(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static Map<String, Object> list(List<?> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", !rows.isEmpty());
        if (rows.isEmpty()) answer.put("message", "No data"); else answer.put("result", rows);
        return answer;
    }
}
