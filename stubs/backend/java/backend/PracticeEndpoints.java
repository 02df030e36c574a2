package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Timed practice exams and what follows them. Questions come from the question banks of
 * seed.json (each with option1..4 and right_option): a previous-year paper from pq_questions by
 * exam, year and district; the preliminary screen tests from preliminary_questions by type (12 +2,
 * 13 degree, else 10); the LDC/LGS screen tests from ldc_questions by psc_type; a level's practice
 * from questions by level. A past scheduled exam is practised again from exam_questions {exam_id}.
 * Each question is sent with its subject (sub_id) and that subject's top subject (top_parent),
 * found through the "parent" links of subjects, preliminary_subjects and ldc_subjects.
 * <p>
 * A summary judges the "result" sent (one row per question: question_id, selected option) against
 * the right options: score = correct − wrong/4, average time = time / attended, band 1 (very weak)
 * to 6 (excellent) by the share answered right; it adds a row to the shared "results" (kind "pq",
 * "qbank" for a level's practice, or "practice"; a past exam practised again under its own number)
 * and keeps the attempt in "attempts" {user_id, exam_id, result}; a preliminary screen test's
 * summary sets the student's preli_attend_status to 1. A row's question is looked up in the bank
 * its exam id names: PQ.., L<level>, PRE<type>, LDC-<type>, else (a scheduled exam or its "P" copy)
 * exam_questions (seed.json). The review lists (right, wrong, not answered) judge the result
 * sent, or the student's last attempt of the exam when none is sent; the subject-wise breakdown
 * and a subject's questions use that last attempt.
 * <p>
 * Also: the student's past scheduled exams (the "daily" results, newest first, each once, 20 a
 * page, page number "row") joined with "exams"; the day's topics and articles from daily_topics
 * (seed.json) {institute_id, course_id, date, today_exam, audio_list, video_list, materials,
 * scert, questions, inst_questions}, the classes timed as the class lists' (start_in, end_in), the
 * subject lists given as sub_ids of "subjects" (with "sub" 1 for those with sub-subjects); and the
 * dates that have topics, newest first, 20 a page.
 */
public final class PracticeEndpoints implements Endpoints {
    private static final int PAGE = 20;
    private static final String[] SUBJECT_TREES = {"subjects", "preliminary_subjects", "ldc_subjects"};

    @Override
    public void register(Router r, Store s) {
        r.post("Exams/get_practice_question", req -> practiceExam(s, "questions",
                q -> Store.matches(q, "level", req.num("level")), "L" + req.num("level"), "Level practice"));
        r.post("Exams/get_pq_omr", req -> {
            JsonObject exam = s.first("pq_exams", "pqexam_id", req.str("exam"));
            return practiceExam(s, "pq_questions", q -> Store.matches(q, "exam_id", req.str("exam"))
                            && Store.matches(q, "year_id", req.str("year")) && Store.matches(q, "dist_id", req.str("dist"))
                            && !Store.matches(q, "deleted", 1),
                    "PQ" + req.str("exam") + "-" + req.str("year") + "-" + req.str("dist"),
                    exam == null ? "Previous question paper" : exam.get("pqexam").getAsString());
        });
        r.post("Preliminary/get_plustwo_omr_question", req -> preliminary(s, 12));
        r.post("Preliminary/get_degree_omr_question", req -> preliminary(s, 13));
        r.post("Preliminary/get_omr_question", req -> preliminary(s, 10));
        r.post("Ldc/get_omr_question", req -> ldc(s, "ldc"));
        r.post("Ldc/get_omr_lgs_question", req -> ldc(s, "lgs"));
        r.post("Ldc/get_omr_questions", req -> ldc(s, req.str("psc_type")));
        r.post("Question/today_exam_practice", req -> oldExam(s, req.num("exam_id")));
        r.post("Psc_exam/psc_exam_practice", req -> oldExam(s, req.num("exam_id")));

        // A level's practice (exam type 4) draws on the question bank; a preliminary screen test is taken once.
        r.post("Exams/get_summary_practice_exam", req -> {
            JsonObject student = s.first(SignInEndpoints.STUDENTS, "user_id", req.num("id"));
            if (student != null && String.valueOf(req.str("exam_id")).startsWith("PRE")) student.addProperty("preli_attend_status", 1);
            return summary(s, req, req.num("exam_type") == 4 ? "qbank" : "practice", 0);
        });
        r.post("Question/get_pq_practice_summary", req -> summary(s, req, "pq", 0));
        // A past exam practised again: exam_id is its practice copy's, exam_id_o the exam's own.
        r.post("Question/get_today_exam_summary_x1", req -> summary(s, req, "practice", req.num("exam_id_o")));

        for (String source : new String[]{"Question", "Psc_exam"}) {
            r.post(source + "/get_correct_ans_list", req -> review(s, req, "correct"));
            r.post(source + "/get_wrong_ans_list", req -> review(s, req, "wrong"));
            r.post(source + "/get_skipped_list", req -> review(s, req, "skipped"));
        }
        for (String source : new String[]{"Exams", "Psc_exam"}) {
            r.post(source + "/get_summary_parent", req -> subjectWise(s, attempt(s, req.num("id"), req.str("exam_id")), 0));
            r.post(source + "/get_summary_sub", req -> subjectWise(s, attempt(s, req.num("user_id"), req.str("exam_id")),
                    req.num("parent_id")));
            r.post(source + "/get_summary_sub_details", req -> {
                List<JsonObject> questions = new ArrayList<>();
                for (JsonObject row : attempt(s, req.num("user_id"), req.str("exam_id"))) {
                    JsonObject question = question(s, row);
                    if (question != null && subjectOf(question) == req.num("sub_id")) questions.add(reviewed(question, row));
                }
                return list(questions);
            });
        }

        r.post("Performance/get_exam_list_old", req -> {
            List<JsonObject> taken = s.where("results", "user_id", req.num("user_id"));
            taken.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString()).reversed());
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject result : taken) {
                String examId = result.get("exam_id").getAsString();
                if (!Store.matches(result, "kind", "daily") || exams.stream().anyMatch(e -> Store.matches(e, "exam_id", examId))) continue;
                JsonObject exam = s.first("exams", "id", examId);
                JsonObject item = new JsonObject();
                item.addProperty("exam_id", examId);
                item.addProperty("name", exam != null && exam.has("name") ? exam.get("name").getAsString() : "Exam " + examId);
                item.addProperty("date", result.get("date").getAsString());
                item.addProperty("score", result.get("score").getAsString());
                item.addProperty("correct", result.get("correct").getAsString());
                item.addProperty("wrong", result.get("wrong").getAsString());
                item.addProperty("unanswered", result.get("skipped").getAsString());
                item.addProperty("total_time", result.get("time").getAsString());
                item.addProperty("total_qus", exam != null && exam.has("total_ques") ? exam.get("total_ques").getAsString()
                        : String.valueOf(result.get("attended").getAsInt() + result.get("skipped").getAsInt()));
                item.addProperty("total_mark", exam != null && exam.has("total_mark") ? exam.get("total_mark").getAsString() : item.get("total_qus").getAsString());
                item.addProperty("duration", exam != null && exam.has("duration") ? exam.get("duration").getAsString() : "0");
                exams.add(item);
            }
            return list(Store.page(exams, req.num("row") * PAGE, PAGE));
        });

        r.post("Learning/get_today_topics", req -> {
            String latest = null;
            for (JsonObject topic : topics(s, req.num("institute_id"))) {
                String date = topic.get("date").getAsString();
                if (Store.matches(topic, "course_id", req.num("course_id")) && date.compareTo(LocalDate.now().toString()) <= 0
                        && (latest == null || date.compareTo(latest) > 0)) latest = date;
            }
            String day = latest;
            return practiceOfDay(s, req.num("institute_id"), t -> Store.matches(t, "course_id", req.num("course_id"))
                    && Store.matches(t, "date", day));
        });
        r.post("Learning/get_articles", req -> practiceOfDay(s, req.num("institute_id"), t -> Store.matches(t, "date", req.str("date"))));
        r.post("Learning/get_topics_date", req -> {
            List<String> dates = new ArrayList<>();
            for (JsonObject topic : topics(s, req.num("institute_id"))) {
                if (!dates.contains(topic.get("date").getAsString())) dates.add(topic.get("date").getAsString());
            }
            dates.sort(Comparator.reverseOrder());
            List<Map<String, Object>> page = new ArrayList<>();
            for (String date : Store.page(dates, req.num("row") * PAGE, PAGE)) page.add(Map.of("date", date));
            return list(page);
        });
    }

    private static Object preliminary(Store s, int type) {
        return practiceExam(s, "preliminary_questions", q -> Store.matches(q, "type", type), "PRE" + type, "Preliminary screen test");
    }

    private static Object ldc(Store s, String pscType) {
        return practiceExam(s, "ldc_questions", q -> Store.matches(q, "psc_type", pscType), "LDC-" + pscType, "Screen test");
    }

    /** A practice exam: the questions of a bank that pass the filter, as PracticeExamResponse. */
    private static Object practiceExam(Store s, String bank, Predicate<JsonObject> filter, String examId, String examName) {
        JsonArray questions = new JsonArray();
        for (JsonObject q : s.list(bank)) {
            if (filter.test(q)) questions.add(forExam(s, q, "id"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", questions.size() > 0);
        answer.put("result", questions);
        answer.put("exam_id", examId);
        answer.put("exam_name", examName);
        return answer;
    }

    /** A past scheduled exam again: its questions, under a new id of its own (the original's "P" copy). */
    private static Object oldExam(Store s, int examId) {
        JsonArray questions = new JsonArray();
        for (JsonObject q : s.where("exam_questions", "exam_id", examId)) questions.add(forExam(s, q, "question_id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", questions.size() > 0);
        answer.put("result", questions);
        answer.put("exam_id", "P" + examId);
        answer.put("message", questions.size() > 0 ? "" : "No questions in this exam");
        return answer;
    }

    /** One question as an exam screen gets it: id (under idKey), subject, top subject, type, text and options. */
    private static JsonObject forExam(Store s, JsonObject q, String idKey) {
        JsonObject item = new JsonObject();
        item.addProperty(idKey, q.get("id").getAsInt());
        int subject = subjectOf(q);
        item.addProperty("sub_id", subject);
        item.addProperty("top_parent", topOf(s, subject));
        item.addProperty("q_type", 1);
        for (String key : new String[]{"question", "option1", "option2", "option3", "option4", "right_option"}) {
            item.add(key, q.get(key));
        }
        return item;
    }

    private static int subjectOf(JsonObject q) {
        JsonElement subject = q.has("sub_id") ? q.get("sub_id") : q.get("subject");
        return subject == null ? 0 : subject.getAsInt();
    }

    /** The top subject over a subject, following "parent" links; the subject itself when it has none. */
    private static int topOf(Store s, int subject) {
        for (int guard = 0; guard < 10; guard++) {
            JsonObject row = subjectRow(s, subject);
            if (row == null || !row.has("parent") || row.get("parent").getAsInt() == 0) return subject;
            subject = row.get("parent").getAsInt();
        }
        return subject;
    }

    private static JsonObject subjectRow(Store s, int subject) {
        for (String tree : SUBJECT_TREES) {
            JsonObject row = s.first(tree, "sub_id", subject);
            if (row != null) return row;
        }
        return null;
    }

    /** The rows of a result JSON; none when it is absent or not a list. */
    private static List<JsonObject> rows(String result) {
        List<JsonObject> rows = new ArrayList<>();
        if (result == null) return rows;
        JsonElement parsed = JsonParser.parseString(result);
        if (parsed.isJsonArray()) {
            for (JsonElement row : parsed.getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The student's last attempt of an exam, as result rows. */
    private static List<JsonObject> attempt(Store s, int userId, String examId) {
        List<JsonObject> attempts = s.where("attempts", "user_id", userId);
        for (int i = attempts.size() - 1; i >= 0; i--) {
            if (Store.matches(attempts.get(i), "exam_id", examId)) return rows(attempts.get(i).get("result").getAsString());
        }
        return new ArrayList<>();
    }

    /** The question of a result row, from the bank its exam's id names (see practiceExam's callers). */
    private static JsonObject question(Store s, JsonObject row) {
        if (!row.has("question_id")) return null;
        String examId = row.has("exam_id") ? row.get("exam_id").getAsString() : "";
        String bank = examId.startsWith("PQ") ? "pq_questions" : examId.startsWith("L") && !examId.startsWith("LDC") ? "questions"
                : examId.startsWith("PRE") ? "preliminary_questions" : examId.startsWith("LDC") ? "ldc_questions" : "exam_questions";
        return s.first(bank, "id", row.get("question_id").getAsInt());
    }

    /** The option chosen in a result row (1 to 4), 0 when not answered. */
    private static int selected(JsonObject row) {
        try {
            return Integer.parseInt(row.get("selected").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "correct", "wrong" or "skipped" for one result row. */
    private static String judge(JsonObject question, JsonObject row) {
        int chosen = selected(row);
        return chosen == 0 ? "skipped" : chosen == question.get("right_option").getAsInt() ? "correct" : "wrong";
    }

    /** Judges and keeps an attempt; the "results" row names the exam by its number (0 for a practice exam's own). */
    private static Object summary(Store s, Request req, String kind, int examNumber) {
        int correct = 0, wrong = 0;
        for (JsonObject row : rows(req.str("result"))) {
            JsonObject question = question(s, row);
            if (question == null) continue;
            String verdict = judge(question, row);
            if (verdict.equals("correct")) correct++;
            if (verdict.equals("wrong")) wrong++;
        }
        JsonObject result = ExamEndpoints.keep(s, req, kind, examNumber, correct, wrong);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        answer.put("result", ExamEndpoints.figures(result));
        answer.put("result_status", ExamEndpoints.band(result));
        answer.put("parentwise", new ArrayList<>());
        answer.put("parents", new ArrayList<>());
        return answer;
    }

    /** The questions of a result judged as the list asks: the one sent, else the last attempt. */
    private static Object review(Store s, Request req, String verdict) {
        List<JsonObject> rows = rows(req.str("result"));
        if (rows.isEmpty()) rows = attempt(s, req.num("user_id"), req.str("exam_id"));
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject question = question(s, row);
            if (question != null && judge(question, row).equals(verdict)) questions.add(reviewed(question, row));
        }
        return list(questions);
    }

    /** A question under review: text, options, the option chosen (text, absent when none), the answer. */
    private static JsonObject reviewed(JsonObject question, JsonObject row) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"question", "option1", "option2", "option3", "option4", "description"}) {
            if (question.has(key)) item.add(key, question.get(key));
        }
        item.add("answer", question.get("option" + question.get("right_option").getAsInt()));
        if (selected(row) > 0) item.add("selected", question.get("option" + selected(row)));
        return item;
    }

    /** Counts per top subject (parent 0) or per sub-subject of one top subject. */
    private static Object subjectWise(Store s, List<JsonObject> rows, int parent) {
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject question = question(s, row);
            if (question == null) continue;
            int subject = subjectOf(question), top = topOf(s, subject);
            if (parent != 0 && top != parent) continue;
            int[] c = counts.computeIfAbsent(parent == 0 ? top : subject, k -> new int[3]);
            c[judge(question, row).equals("correct") ? 0 : judge(question, row).equals("wrong") ? 1 : 2]++;
        }
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : counts.entrySet()) {
            JsonObject row = subjectRow(s, entry.getKey());
            int[] c = entry.getValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", entry.getKey());
            item.put("name", row == null ? "Subject " + entry.getKey() : row.get("sub_name").getAsString());
            item.put("total", c[0] + c[1] + c[2]);
            item.put("correct", c[0]);
            item.put("wrong", c[1]);
            item.put("unanswered", c[2]);
            subjects.add(item);
        }
        return list(subjects);
    }

    private static List<JsonObject> topics(Store s, int instituteId) {
        return s.where("daily_topics", "institute_id", instituteId);
    }

    /** The practice of the topics that pass the filter, merged: TodaysPracticeResult. */
    private static Object practiceOfDay(Store s, int instituteId, Predicate<JsonObject> filter) {
        JsonArray audio = new JsonArray(), video = new JsonArray(), materials = new JsonArray();
        Map<String, JsonArray> subjects = new LinkedHashMap<>();
        for (String key : new String[]{"scert", "questions", "inst_questions"}) subjects.put(key, new JsonArray());
        int todayExam = 0;
        boolean found = false;
        for (JsonObject topic : topics(s, instituteId)) {
            if (!filter.test(topic)) continue;
            found = true;
            if (topic.has("today_exam") && topic.get("today_exam").getAsInt() == 1) todayExam = 1;
            if (topic.has("audio_list")) topic.getAsJsonArray("audio_list").forEach(c -> audio.add(MediaEndpoints.timed(c.getAsJsonObject())));
            if (topic.has("video_list")) topic.getAsJsonArray("video_list").forEach(c -> video.add(MediaEndpoints.timed(c.getAsJsonObject())));
            if (topic.has("materials")) materials.addAll(topic.getAsJsonArray("materials"));
            for (Map.Entry<String, JsonArray> entry : subjects.entrySet()) {
                if (!topic.has(entry.getKey())) continue;
                for (JsonElement id : topic.getAsJsonArray(entry.getKey())) {
                    JsonObject subject = s.first("subjects", "sub_id", id.getAsInt());
                    if (subject == null) continue;
                    subject = subject.deepCopy();
                    subject.addProperty("sub", s.where("subjects", "parent", id.getAsInt()).isEmpty() ? 0 : 1);
                    entry.getValue().add(subject);
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", found);
        answer.put("today_exam", todayExam);
        answer.put("audio", audio.size() > 0 ? 1 : 0);
        answer.put("audio_list", audio);
        answer.put("video", video.size() > 0 ? 1 : 0);
        answer.put("video_list", video);
        answer.put("materials", materials);
        answer.putAll(subjects);
        return answer;
    }

    private static Map<String, Object> list(List<?> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", !rows.isEmpty());
        answer.put("result", rows);
        return answer;
    }
}
