package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Home's data in the backend stand-in: for the student, institute and course asked for, the
 * student and institute (as for the course list), the news, the latest current affairs and trolls,
 * the announcements, promotions, achievements and topics, the newest app update, the practice
 * status and today's PSC exam. Collections (seed.json):
 * <ul>
 * <li>news {id, institute_id, title, description, image, author, date "yyyy-MM-dd"};</li>
 * <li>announcements, promos, achievements: rows with institute_id and the keys the app reads;</li>
 * <li>topics {id, name, image, course_id (0 = every course)};</li>
 * <li>home_psc_exams {id, institute_id, name, total_ques, total_mark, duration (minutes),
 * opens_at "HH:mm", open_for (minutes)}: a daily exam window;</li>
 * <li>current_affairs, trolls and updates.</li>
 * </ul>
 */
public final class HomeEndpoints implements Endpoints {
    private static final DateTimeFormatter WINDOW = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm:ss");
    private static final DateTimeFormatter END = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int LATEST = 5;

    @Override
    public void register(Router r, Store s) {
        r.post("Question/get_home_data", req -> {
            JsonObject student = s.first(SignInEndpoints.STUDENTS, "user_id", req.num("id"));
            int instituteId = req.num("institute_id");
            JsonObject institute = s.first("institutes", "id", instituteId);
            if (student == null || institute == null) return SignInEndpoints.answer(false, "Unknown student or institute");
            Map<String, Object> answer = SignInEndpoints.common(s, student, institute);
            answer.put("news_new", newest(s.where("news", "institute_id", instituteId), "date"));
            answer.put("news_path", SignInEndpoints.text(institute, "news_path"));
            List<JsonObject> affairs = new ArrayList<>();
            for (JsonObject row : newest(s.where("current_affairs", "institute_id", instituteId), "date")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "heading", "description", "image", "date"}) item.add(key, row.get(key));
                affairs.add(item);
            }
            answer.put("currentaffair", affairs);
            answer.put("troll", newest(s.list("trolls"), "id"));
            answer.put("announcement", s.where("announcements", "institute_id", instituteId));
            answer.put("promo", s.where("promos", "institute_id", instituteId));
            answer.put("achievements", s.where("achievements", "institute_id", instituteId));
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : s.list("topics")) {
                int course = topic.get("course_id").getAsInt();
                if (course == 0 || course == req.num("course_id")) topics.add(topic);
            }
            answer.put("topics", topics);
            List<JsonObject> updates = newest(s.list("updates"), "id");
            answer.put("whats_new", updates.isEmpty() ? new JsonObject() : updates.get(0));
            answer.put("practice_attend_status", student.has("practice_attend_status")
                    ? student.get("practice_attend_status") : new JsonObject());
            answer.put("preli_attend_status", student.has("preli_attend_status") ? student.get("preli_attend_status").getAsInt() : 0);
            answer.put("allkerala_link", SignInEndpoints.text(institute, "allkerala_link"));
            answer.put("allkerala_thumb", SignInEndpoints.text(institute, "allkerala_thumb"));
            JsonObject exam = pscExam(s, instituteId);
            answer.put("psc_exam_status", exam != null ? 1 : 2);
            if (exam != null) answer.put("psc_exam", exam);
            return answer;
        });
    }

    /** The rows, newest (largest key) first, at most LATEST of them. */
    private static List<JsonObject> newest(List<JsonObject> rows, String key) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(key.equals("id") ? Comparator.comparingInt((JsonObject row) -> -row.get(key).getAsInt())
                : Comparator.comparing((JsonObject row) -> row.get(key).getAsString()).reversed());
        return Store.page(sorted, 0, LATEST);
    }

    /** The institute's PSC exam whose window today has not closed yet, with the window's times. */
    private static JsonObject pscExam(Store s, int instituteId) {
        for (JsonObject row : s.where("home_psc_exams", "institute_id", instituteId)) {
            LocalDateTime opens = LocalDate.now().atTime(LocalTime.parse(row.get("opens_at").getAsString()));
            LocalDateTime closes = opens.plusMinutes(row.get("open_for").getAsInt());
            if (closes.isBefore(LocalDateTime.now())) continue;
            JsonObject exam = new JsonObject();
            for (String key : new String[]{"id", "name", "total_ques", "total_mark", "duration"}) exam.add(key, row.get(key));
            exam.addProperty("date_time", WINDOW.format(opens));
            exam.addProperty("date_time2", WINDOW.format(closes));
            exam.addProperty("endtime", END.format(closes));
            return exam;
        }
        return null;
    }
}
