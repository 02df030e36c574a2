package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scheduled exams in the backend stand-in (seed.json):
 * <ul>
 * <li>exams {id, institute_id, name, total_ques, total_mark, duration (minutes)}; a row with
 * starts_in and open_for (minutes) is one of today's exams, its window opening starts_in minutes
 * after the stand-in started (negative: already open) and staying open open_for minutes; past
 * exams have none;</li>
 * <li>exam_questions {id, exam_id, sub_id, question, option1..4, right_option}, also those of the
 * PSC exam of home_psc_exams (seed.json, window opens_at "HH:mm" for open_for minutes daily).</li>
 * </ul>
 * Questions are served only inside the exam's window; the paper (offline) exam also in the
 * EXTRA_MINUTES after it, to scan and send the sheet. A summary judges the "result" sent (rows of
 * question_id and selected option) against the right options (the counts sent when no row can be
 * judged): score = correct - wrong/4, average time = time / attended, band 1 (very weak) to 6
 * (excellent) by the share answered right; it adds a row to the shared "results" (kind "daily",
 * "psc" or "omr") and keeps the attempt in "attempts" {user_id, exam_id, result}. A paper sheet
 * whose student id is not the student's is answered with an offline_status message and not
 * stored. A past exam's result is the student's latest result of it.
 */
public final class ExamEndpoints implements Endpoints {
    static final DateTimeFormatter WINDOW = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");
    static final DateTimeFormatter END = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int EXTRA_MINUTES = 30;

    @Override
    public void register(Router r, Store s) {
        LocalDateTime started = LocalDateTime.now().withNano(0);
        for (JsonObject exam : s.list("exams")) {
            if (!exam.has("starts_in")) continue;
            LocalDateTime opens = started.plusMinutes(exam.get("starts_in").getAsInt());
            setWindow(exam, opens, opens.plusMinutes(exam.get("open_for").getAsInt()));
        }

        r.post("Exams/today_exam_list", req -> {
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject exam : s.where("exams", "institute_id", req.num("institute_id"))) {
                if (!exam.has("date_time")) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "total_ques", "total_mark", "duration", "endtime", "date_time", "date_time2"}) {
                    item.add(key, exam.get(key));
                }
                today.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", true);
            answer.put("result", today);
            return answer;
        });
        r.post("Question/today_exam", req -> questions(s, s.first("exams", "id", req.num("exam_id")), false));
        r.post("Psc_exam/today_exam", req -> questions(s, pscExam(s, req.num("exam_id")), false));
        r.post("Test/today_exam", req -> questions(s, s.first("exams", "id", req.num("exam_id")), true));

        r.post("Question/get_today_exam_summaryx", req -> summary(s, req, "daily"));
        r.post("Psc_exam/get_today_exam_summaryx", req -> summary(s, req, "psc"));
        r.post("Test/get_today_exam_summaryx", req -> {
            JsonObject student = s.first(SignInEndpoints.STUDENTS, "user_id", req.num("id"));
            if (student == null || !Store.matches(student, "student_id", req.str("student_id"))) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", true);
                answer.put("offline_status", "The student id on the answer sheet is not yours");
                return answer;
            }
            return summary(s, req, "omr");
        });

        r.post("Exams/get_today_exam_summary_test", req -> history(s, req.num("user_id"), req.str("exam_id"), "daily", "omr"));
        r.post("Psc_exam/get_psc_exam_summary", req -> history(s, req.num("user_id"), req.str("exam_id"), "psc"));
    }

    private static void setWindow(JsonObject exam, LocalDateTime opens, LocalDateTime closes) {
        exam.addProperty("date_time", WINDOW.format(opens));
        exam.addProperty("date_time2", WINDOW.format(closes));
        exam.addProperty("endtime", END.format(closes));
    }

    /** The PSC exam of home_psc_exams with today's window, or null. */
    private static JsonObject pscExam(Store s, int examId) {
        JsonObject row = s.first("home_psc_exams", "id", examId);
        if (row == null) return null;
        JsonObject exam = row.deepCopy();
        LocalDateTime opens = LocalDate.now().atTime(LocalTime.parse(row.get("opens_at").getAsString()));
        setWindow(exam, opens, opens.plusMinutes(row.get("open_for").getAsInt()));
        return exam;
    }

    /** An exam's questions while its window is open (for a paper exam with the seconds left, or in the extra time after it). */
    private static Object questions(Store s, JsonObject exam, boolean paper) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", false);
        if (exam == null || !exam.has("date_time")) {
            answer.put("message", "No such exam today");
            return answer;
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime opens = LocalDateTime.parse(exam.get("date_time").getAsString(), WINDOW);
        LocalDateTime closes = LocalDateTime.parse(exam.get("date_time2").getAsString(), WINDOW);
        JsonArray questions = new JsonArray();
        for (JsonObject q : s.where("exam_questions", "exam_id", exam.get("id").getAsInt())) questions.add(forExam(s, q));
        if (now.isBefore(opens)) {
            answer.put("message", "This exam has not started yet");
        } else if (!now.isAfter(closes)) {
            answer.put("status", true);
            answer.put("result", questions);
            long left = Duration.between(now, closes).getSeconds();
            answer.put("remaining_time", Math.min(left, exam.get("duration").getAsLong() * 60));
        } else if (paper && now.isBefore(closes.plusMinutes(EXTRA_MINUTES))) {
            answer.put("extra_status", 1);
            answer.put("extra_questions", questions);
        } else {
            answer.put("message", "This exam is over");
        }
        return answer;
    }

    private static JsonObject forExam(Store s, JsonObject q) {
        JsonObject item = new JsonObject();
        item.add("question_id", q.get("id"));
        int subject = q.get("sub_id").getAsInt();
        JsonObject row = s.first("subjects", "sub_id", subject);
        item.addProperty("sub_id", subject);
        item.addProperty("top_parent", row != null && row.has("parent") && row.get("parent").getAsInt() != 0 ? row.get("parent").getAsInt() : subject);
        item.addProperty("q_type", 1);
        for (String key : new String[]{"question", "option1", "option2", "option3", "option4", "right_option"}) item.add(key, q.get(key));
        return item;
    }

    private static Object summary(Store s, Request req, String kind) {
        int correct = 0, wrong = 0, judged = 0;
        JsonElement parsed = req.str("result") == null ? null : JsonParser.parseString(req.str("result"));
        if (parsed != null && parsed.isJsonArray()) {
            for (JsonElement element : parsed.getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject question = row.has("question_id") ? s.first("exam_questions", "id", row.get("question_id").getAsInt()) : null;
                if (question == null) continue;
                judged++;
                int chosen = selected(row);
                if (chosen == question.get("right_option").getAsInt()) correct++;
                else if (chosen != 0) wrong++;
            }
        }
        if (judged == 0) {
            correct = req.num("correct_ans");
            wrong = req.num("wrong_ans");
        }
        JsonObject result = keep(s, req, kind, req.num("exam_id"), correct, wrong);

        JsonObject student = s.first(SignInEndpoints.STUDENTS, "user_id", req.num("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("result", figures(result));
        answer.put("result_status", band(result));
        answer.put("user_name", student == null ? "" : student.get("user_name").getAsString());
        answer.put("user_image", student == null || !student.has("prof_image") ? "" : student.get("prof_image").getAsString());
        answer.put("parentwise", new ArrayList<>());
        answer.put("parents", new ArrayList<>());
        return answer;
    }

    /** The option chosen in a result row (1 to 4), 0 when not answered. */
    private static int selected(JsonObject row) {
        try {
            return Integer.parseInt(row.get("selected").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The student's latest result of the exam among the kinds given. */
    private static Object history(Store s, int userId, String examId, String... kinds) {
        JsonObject latest = null;
        for (JsonObject result : s.where("results", "user_id", userId)) {
            if (!Store.matches(result, "exam_id", examId)) continue;
            for (String kind : kinds) {
                if (Store.matches(result, "kind", kind)) latest = result;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", latest != null);
        if (latest == null) {
            answer.put("message", "No result for this exam");
            return answer;
        }
        Map<String, Object> figures = figures(latest);
        figures.put("correct", latest.get("correct").getAsInt());
        figures.put("wrong", latest.get("wrong").getAsInt());
        figures.put("unanswered", latest.get("skipped").getAsInt());
        figures.put("total_time", latest.get("time").getAsInt());
        answer.put("result", figures);
        answer.put("result_status", band(latest));
        answer.put("parentwise", new ArrayList<>());
        return answer;
    }

    /**
     * Keeps a judged attempt: its figures as a "results" row (of exam number examId, as the rank
     * lists and performance read them) and the rows sent as an "attempts" row; returns the result.
     */
    static JsonObject keep(Store s, Request req, String kind, int examId, int correct, int wrong) {
        int total = req.num("attend_qs") + req.num("miss_qs");
        int attended = correct + wrong;
        JsonObject result = new JsonObject();
        result.addProperty("user_id", req.num("id"));
        result.addProperty("exam_id", examId);
        result.addProperty("exam_type", req.num("exam_type"));
        result.addProperty("kind", kind);
        result.addProperty("attended", attended);
        result.addProperty("correct", correct);
        result.addProperty("wrong", wrong);
        result.addProperty("skipped", Math.max(total - attended, 0));
        result.addProperty("score", correct - wrong / 4.0);
        result.addProperty("time", req.num("time"));
        result.addProperty("date", LocalDate.now().toString());
        s.add("results", result);
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user_id", req.num("id"));
        attempt.addProperty("exam_id", req.str("exam_id"));
        attempt.addProperty("result", req.str("result"));
        s.add("attempts", attempt);
        return result;
    }

    static Map<String, Object> figures(JsonObject result) {
        int attended = result.get("attended").getAsInt();
        Map<String, Object> figures = new LinkedHashMap<>();
        figures.put("score", result.get("score").getAsDouble());
        figures.put("avg_time", attended == 0 ? 0 : Math.round(result.get("time").getAsInt() * 100.0 / attended) / 100.0);
        return figures;
    }

    /** 1 (very weak) to 6 (excellent) by the share of the questions answered right. */
    static int band(JsonObject result) {
        int total = result.get("attended").getAsInt() + result.get("skipped").getAsInt();
        double share = total == 0 ? 0 : result.get("correct").getAsInt() * 100.0 / total;
        return share < 20 ? 1 : share < 40 ? 2 : share < 55 ? 3 : share < 70 ? 4 : share < 85 ? 5 : 6;
    }
}
