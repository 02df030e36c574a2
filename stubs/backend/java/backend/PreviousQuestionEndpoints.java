package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Previous question papers (exams, years, districts and their questions by subject), the SCERT
 * textbook questions, the preliminary and LDC subjects, the question bank of each source (general,
 * preliminary, LDC, institute), related answers and the bookmark toggles. Questions come 20 a page,
 * page number "row". Subjects form trees through "parent" (Question/get_sub_subjects is answered by
 * StudyEndpoints from the same "subjects" collection); status 1, or no status sent, takes in a
 * subject's sub-subjects too. Collections (seed.json): pq_exams {pqexam_id, pqexam, level, icon},
 * pq_years {pqyear_id, pqyear, icon}, pq_districts {pqdist_id, pqdist, icon}, pq_questions {id,
 * exam_id, year_id, dist_id, sub_id, mark, deleted, ...}; scert_questions {.., subject, class (0
 * asked: any), solution_image, formula_status}, questions and institute_questions {.., subject, level},
 * preliminary_questions {.., subject, type}, ldc_questions {.., subject, psc_type}, each question
 * with question, option1..4, right_option, answer, description. Bookmarks: the shared "bookmarks"
 * {user_id, type, con_id} (1 SCERT, 2 previous questions, 4 question bank, 13 institute questions),
 * preliminary_bookmarks {user_id, type, con_id} and ldc_bookmarks {user_id, type, con_id, psc_type}.
 */
public final class PreviousQuestionEndpoints implements Endpoints {
    private static final int PAGE = 20;

    @Override
    public void register(Router r, Store s) {
        r.post("Question/get_pq_exam", req -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject exam : s.list("pq_exams")) {
                if ((req.num("level") == 0 || Store.matches(exam, "level", req.num("level")))
                        && (req.str("sub_id") == null || !pqQuestions(s, exam.get("pqexam_id").getAsString(), null, null, req.str("sub_id")).isEmpty())) {
                    exams.add(exam);
                }
            }
            return ok(exams);
        });
        r.post("Question/get_pq_year", req -> {
            List<JsonObject> questions = pqQuestions(s, req.str("exam_id"), null, null, req.str("sub_id"));
            List<JsonObject> years = having(s.list("pq_years"), "pqyear_id", questions, "year_id");
            years.sort(Comparator.comparingInt((JsonObject y) -> y.get("pqyear").getAsInt()).reversed());
            return ok(years);
        });
        r.post("Question/get_pq_district", req -> ok(having(s.list("pq_districts"), "pqdist_id",
                pqQuestions(s, req.str("exam_id"), req.str("year_id"), null, req.str("sub_id")), "dist_id")));
        r.post("Question/get_pq_questions", req -> paper(s, req, null));
        r.post("Question/get_pq_subwise_questions", req -> paper(s, req, req.str("sub_id")));

        r.post("Preliminary/get_sub_subjects", req -> subjects(s, "preliminary_subjects", req.num("subject"),
                row -> Store.matches(row, "type", req.num("type"))));
        r.post("Ldc/get_sub_subjects", req -> subjects(s, "ldc_subjects", req.num("subject"),
                row -> Store.matches(row, "type", req.str("type"))));

        r.post("Question/get_scert", req -> questions(s, req, "scert_questions", "subjects", 1,
                row -> req.num("class") == 0 || Store.matches(row, "class", req.num("class"))));
        r.post("Question/get_question", req -> questions(s, req, "questions", "subjects", 4,
                row -> req.num("level") == 0 || Store.matches(row, "level", req.num("level"))));
        r.post("Question/get_institute_questions", req -> questions(s, req, "institute_questions", "subjects", 13,
                row -> req.num("level") == 0 || Store.matches(row, "level", req.num("level"))));
        r.post("Preliminary/get_preliminary", req -> questions(s, req, "preliminary_questions", "preliminary_subjects", 0,
                row -> Store.matches(row, "type", req.num("type"))));
        r.post("Ldc/get_questions", req -> questions(s, req, "ldc_questions", "ldc_subjects", 0,
                row -> Store.matches(row, "psc_type", req.str("type"))));

        r.post("Question/answer_related", req -> {
            List<Map<String, Object>> related = new ArrayList<>();
            String answer = req.str("answer") == null ? "" : req.str("answer").trim();
            String[][] sources = {{"scert_questions", "1"}, {"pq_questions", "2"}, {"questions", "3"}};
            for (String[] source : sources) {
                for (JsonObject row : s.list(source[0])) {
                    if (!answer.isEmpty() && row.has("answer") && row.get("answer").getAsString().trim().equalsIgnoreCase(answer)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("question", row.get("question").getAsString());
                        item.put("answer", row.get("answer").getAsString());
                        item.put("question_type", Integer.parseInt(source[1]));
                        related.add(item);
                    }
                }
            }
            return ok(related);
        });

        r.post("Question/get_bookmark", req -> toggle(s, req, "bookmarks", null));
        r.post("Preliminary/get_bookmark", req -> toggle(s, req, "preliminary_bookmarks", null));
        r.post("Ldc/get_bookmark", req -> toggle(s, req, "ldc_bookmarks", req.str("psc_type")));
    }

    /** The live questions of a paper; a null filter takes any value. */
    private static List<JsonObject> pqQuestions(Store s, String exam, String year, String dist, String sub) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : s.list("pq_questions")) {
            if ((exam == null || Store.matches(q, "exam_id", exam)) && (year == null || Store.matches(q, "year_id", year))
                    && (dist == null || Store.matches(q, "dist_id", dist)) && (sub == null || Store.matches(q, "sub_id", sub))) {
                rows.add(q);
            }
        }
        return rows;
    }

    /** The rows of a list (years, districts) that some question names under its field. */
    private static List<JsonObject> having(List<JsonObject> list, String idField, List<JsonObject> questions, String field) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list) {
            for (JsonObject q : questions) {
                if (Store.matches(q, field, row.get(idField).getAsString())) {
                    rows.add(row);
                    break;
                }
            }
        }
        return rows;
    }

    /** A page of a paper's questions with the deleted count and the total mark of the live ones. */
    private static Object paper(Store s, Request req, String sub) {
        List<JsonObject> live = new ArrayList<>();
        int deleted = 0, mark = 0;
        for (JsonObject q : pqQuestions(s, req.str("exam_id"), req.str("year_id"), req.str("dist_id"), sub)) {
            if (Store.matches(q, "deleted", 1)) {
                deleted++;
            } else {
                live.add(q);
                mark += q.has("mark") ? q.get("mark").getAsInt() : 1;
            }
        }
        Map<String, Object> answer = ok(page(s, "bookmarks", req, 2, live));
        answer.put("deleted_questions", deleted);
        answer.put("total_mark", mark);
        return answer;
    }

    /** The children of a subject that pass the filter; sub is 1 for those with children of their own. */
    private static Object subjects(Store s, String collection, int parent, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.where(collection, "parent", parent)) {
            if (filter.test(row)) {
                JsonObject subject = row.deepCopy();
                subject.addProperty("sub", s.where(collection, "parent", row.get("sub_id").getAsInt()).isEmpty() ? 0 : 1);
                rows.add(subject);
            }
        }
        return ok(rows);
    }

    /**
     * A page of the questions of a subject (with its sub-subjects unless status 0 is sent) that pass
     * the filter, each with the student's bookmark status.
     */
    private static Object questions(Store s, Request req, String collection, String subjects, int bookmarkType,
                                    Predicate<JsonObject> filter) {
        List<Integer> ids = new ArrayList<>();
        ids.add(req.num("subject"));
        if (req.str("status") == null || req.num("status") == 1) {
            for (int i = 0; i < ids.size(); i++) {
                for (JsonObject child : s.where(subjects, "parent", ids.get(i))) {
                    ids.add(child.get("sub_id").getAsInt());
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.list(collection)) {
            if (ids.contains(row.get("subject").getAsInt()) && filter.test(row)) {
                rows.add(row);
            }
        }
        String bookmarks = collection.equals("preliminary_questions") ? "preliminary_bookmarks"
                : collection.equals("ldc_questions") ? "ldc_bookmarks" : "bookmarks";
        return ok(page(s, bookmarks, req, bookmarkType, rows));
    }

    /** Page "row" of the rows, each copied with bookmark_status for the student and type. */
    private static List<JsonObject> page(Store s, String bookmarks, Request req, int type, List<JsonObject> rows) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req.num("row") * PAGE, PAGE)) {
            JsonObject item = row.deepCopy();
            item.addProperty("bookmark_status", findBookmark(s, bookmarks, req.num("user_id"),
                    bookmarks.equals("bookmarks") ? type : -1, row.get("id").getAsInt(), null) == null ? 0 : 1);
            page.add(item);
        }
        return page;
    }

    /** The student's bookmark of con_id (of this type unless type is -1, of this PSC type if given). */
    private static JsonObject findBookmark(Store s, String bookmarks, int userId, int type, int conId, String pscType) {
        for (JsonObject b : s.where(bookmarks, "user_id", userId)) {
            if (Store.matches(b, "con_id", conId) && (type < 0 || Store.matches(b, "type", type))
                    && (pscType == null || Store.matches(b, "psc_type", pscType))) {
                return b;
            }
        }
        return null;
    }

    /** Adds the bookmark if the student has none for it, else removes it; answers the new status. */
    private static Object toggle(Store s, Request req, String bookmarks, String pscType) {
        int userId = req.num("user_id"), type = req.num("type"), conId = req.num("con_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", userId > 0 && conId > 0);
        if (userId <= 0 || conId <= 0) {
            return answer;
        }
        JsonObject existing = findBookmark(s, bookmarks, userId, bookmarks.equals("bookmarks") ? type : -1, conId, pscType);
        if (existing != null) {
            s.list(bookmarks).remove(existing);
        } else {
            JsonObject bookmark = new JsonObject();
            bookmark.addProperty("user_id", userId);
            bookmark.addProperty("type", type);
            bookmark.addProperty("con_id", conId);
            if (pscType != null) {
                bookmark.addProperty("psc_type", pscType);
            }
            s.add(bookmarks, bookmark);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", existing == null ? 1 : 0);
        answer.put("bookmark_result", result);
        return answer;
    }

    /** Status true, and the rows under "result" unless there are none (the app reads no list as none). */
    private static Map<String, Object> ok(List<?> result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        if (!result.isEmpty()) {
            answer.put("result", result);
        }
        return answer;
    }
}
