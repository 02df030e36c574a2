package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Sign-in and courses of the backend stand-in: the one-time code (made per phone, kept in the
 * store and printed to the server's log instead of an SMS), the code check, registration, the
 * institute's course list, the choice of a course and the student's purchased courses.
 * Collections (seed.json):
 * <ul>
 * <li>students {user_id, phone, user_name (absent until registered), email, address, whatsapp,
 * prof_image, student_id, institute_id, token, exp_date "dd-MM-yyyy", course_id (the course last
 * opened), practice_attend_status {degree, lgs, ldc, sslc, plus_two}, preli_attend_status};</li>
 * <li>institutes {id, app_name, app_icon, number, y_key, rankplus_status (the app's update level;
 * above 15 forces an update), banner_path, news_path, allkerala_link, allkerala_thumb};</li>
 * <li>courses {id, institute_id, course, icon, cover_image, publish_status (1 = listed)};</li>
 * <li>banners {institute_id, image, link}; top_exams {id, institute_id, name}: the exams whose
 * rank lists the lists show, when they have results.</li>
 * </ul>
 * Fees and purchases come from the store's test switches (unpaid and unpurchased by default).
 */
public final class SignInEndpoints implements Endpoints {
    static final String STUDENTS = "students";
    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private final Random random = new Random();

    @Override
    public void register(Router r, Store s) {
        r.post("Mobile_reg/put_otp", req -> {
            String phone = req.str("mobile");
            if (phone == null || !phone.matches("\\d{10}")) return answer(false, "Invalid mobile number");
            String code = String.format("%04d", random.nextInt(10000));
            s.otps.put(phone, code);
            System.out.println("backend: one-time code for " + phone + ": " + code);
            return answer(true, "Otp sent");
        });

        r.post("Mobile_reg/call_otp", req -> {
            String code = s.otps.get(req.str("mobile"));
            if (code == null) return answer(false, "No code was sent to this number");
            // Only writes the code to the server's log, so no call is placed.
            System.out.println("backend: calling " + req.str("mobile") + " to read out the code " + code);
            return answer(true, "You will get a call");
        });

        r.post("Mobile_reg/otp_check11", req -> {
            String phone = req.str("number");
            String code = s.otps.get(phone);
            if (code == null || !code.equals(req.str("otp"))) return answer(false, "Wrong OTP");
            s.otps.remove(phone);
            JsonObject student = s.first(STUDENTS, "phone", phone);
            if (student == null) {
                student = new JsonObject();
                student.addProperty("user_id", nextUserId(s));
                student.addProperty("phone", phone);
                student.addProperty("institute_id", req.num("app_id"));
                s.add(STUDENTS, student);
            }
            boolean registered = student.has("user_name") && student.has("token");
            Map<String, Object> answer = answer(true, "Verified");
            answer.put("action", registered ? "login" : "register");
            answer.put("user_id", student.get("user_id").getAsInt());
            answer.put("institute_id", student.get("institute_id").getAsInt());
            if (registered) answer.put("token", student.get("token").getAsString());
            return answer;
        });

        r.post("Mobile_reg/userRegx", req -> {
            JsonObject student = s.first(STUDENTS, "user_id", req.num("id"));
            if (student == null) return answer(false, "Verify your phone number first");
            String name = req.str("name");
            if (name == null || name.trim().isEmpty()) return answer(false, "Enter your name");
            int userId = student.get("user_id").getAsInt();
            int instituteId = Integer.parseInt(req.str("institute_id").trim());
            student.addProperty("user_name", name.trim());
            student.addProperty("whatsapp", req.str("whatsapp"));
            student.addProperty("institute_id", instituteId);
            student.addProperty("student_id", "ST" + (1000 + userId));
            student.addProperty("token", "tok-" + userId);
            student.addProperty("exp_date", LocalDate.now().plusYears(1).format(DAY_MONTH_YEAR));
            Map<String, Object> answer = answer(true, "Registered");
            answer.put("institute_id", instituteId);
            answer.put("token", "tok-" + userId);
            return answer;
        });

        r.post("Question/get_institute_course", req -> {
            JsonObject student = s.first(STUDENTS, "user_id", req.num("user_id"));
            JsonObject institute = s.first("institutes", "id", req.num("institute_id"));
            if (student == null || institute == null) return answer(false, "Unknown student or institute");
            Map<String, Object> answer = common(s, student, institute);
            answer.put("result", courses(s, student, req.num("institute_id"), false));
            return answer;
        });

        r.post("Question/course_submit", req -> {
            JsonObject student = s.first(STUDENTS, "user_id", req.num("user_id"));
            JsonObject course = s.first("courses", "id", req.num("course_id"));
            if (student == null || course == null || !Store.matches(course, "institute_id", req.num("institute_id"))) {
                return answer(false, "No such course");
            }
            if (!s.purchasedCourses.contains(req.num("user_id") + ":" + req.num("course_id"))) {
                return answer(false, "Course not purchased");
            }
            student.addProperty("course_id", req.num("course_id"));
            return answer(true, "Course opened");
        });

        r.post("Learning/get_active_course", req -> {
            JsonObject student = s.first(STUDENTS, "user_id", req.num("user_id"));
            if (student == null) return answer(false, "Unknown student");
            Map<String, Object> answer = answer(true, "Active courses");
            List<JsonObject> courses = courses(s, student, req.num("institute_id"), true);
            if (!courses.isEmpty()) answer.put("result", courses);
            return answer;
        });
    }

    /** The keys the course list and Home share: student, institute, banners, fees and expiry. */
    static Map<String, Object> common(Store s, JsonObject student, JsonObject institute) {
        int userId = student.get("user_id").getAsInt();
        Map<String, Object> answer = answer(true, "Success");
        answer.put("user", user(student));
        JsonObject app = new JsonObject();
        for (String key : new String[]{"app_icon", "number", "app_name"}) app.add(key, institute.get(key));
        answer.put("app_details", app);
        answer.put("banner", s.where("banners", "institute_id", institute.get("id").getAsInt()));
        answer.put("banner_path", text(institute, "banner_path"));
        answer.put("rankplus_status", institute.get("rankplus_status").getAsInt());
        answer.put("exam", topExams(s, institute.get("id").getAsInt()));
        String expiry = text(student, "exp_date");
        answer.put("exp_date", expiry);
        long daysLeft = expiry.isEmpty() ? Long.MAX_VALUE
                : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expiry, DAY_MONTH_YEAR));
        answer.put("subscription_status", daysLeft <= 7 ? 1 : 0);
        answer.put("payment_status", s.paidStudents.contains(userId) ? 1 : 0);
        answer.put("y_key", text(institute, "y_key"));
        return answer;
    }

    static Map<String, Object> answer(boolean status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The student as the app reads it; the session token goes out as auth_key. */
    private static JsonObject user(JsonObject student) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"user_name", "phone", "email", "address", "prof_image", "whatsapp", "student_id"}) {
            user.addProperty(key, text(student, key));
        }
        user.addProperty("institute_id", text(student, "institute_id"));
        user.addProperty("auth_key", text(student, "token"));
        return user;
    }

    /** The institute's listed courses, each with status 1 when this student bought it. */
    private static List<JsonObject> courses(Store s, JsonObject student, int instituteId, boolean purchasedOnly) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : s.where("courses", "institute_id", instituteId)) {
            if (!Store.matches(course, "publish_status", 1)) continue;
            boolean purchased = s.purchasedCourses.contains(student.get("user_id").getAsInt() + ":" + course.get("id").getAsInt());
            if (purchasedOnly && !purchased) continue;
            JsonObject row = course.deepCopy();
            row.addProperty("status", purchased ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** The institute's exams that have results, for the top-rankers lists. */
    private static JsonArray topExams(Store s, int instituteId) {
        JsonArray exams = new JsonArray();
        for (JsonObject exam : s.where("top_exams", "institute_id", instituteId)) {
            if (s.where("results", "exam_id", exam.get("id").getAsInt()).isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("id", exam.get("id"));
            row.add("name", exam.get("name"));
            exams.add(row);
        }
        return exams;
    }

    private static int nextUserId(Store s) {
        int max = 0;
        for (JsonObject student : s.list(STUDENTS)) max = Math.max(max, student.get("user_id").getAsInt());
        return max + 1;
    }
}
