package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The study area of the backend stand-in: subject lists per type and parent, capsules, current
 * affairs (with their questions) by date range, notes, study materials, and the note, material
 * and institute-capsule files the app shows. An empty list is answered with status true and no
 * "result", as the app reads it. Collections (seed.json):
 * <ul>
 * <li>subjects {sub_id, parent (0 = top level), type, class (0 = none), institute_id (absent = every
 * institute), media ("audio"/"video", types 15 and 16), sub_name, icon, description, cover_image,
 * audio, video_url}; "sub" is answered as 1 when the subject has sub-subjects of its type;</li>
 * <li>capsules {id, sub_id, institute_id, heading, description};</li>
 * <li>current_affairs {id, institute_id, date "yyyy-MM-dd", heading, description, image,
 * question_type, questions [{id, question, answer}]};</li>
 * <li>notes {notes_id, sub_id, heading, description, file_name};</li>
 * <li>study_materials {id, institute_id, title, date "yyyy-MM-dd", file};</li>
 * <li>institute_capsules {id, institute_id, sub_id, file_name}.</li>
 * </ul>
 * Bookmark states come from the shared "bookmarks" collection (type 3 capsules, 6 notes).
 */
public final class StudyEndpoints implements Endpoints {
    private static final int PAGE = 20;
    private static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("d-M-yyyy");

    @Override
    public void register(Router r, Store s) {
        r.post("Question/get_sub_subjects", req -> subjects(s, req.num("subject"), req.num("type"), req.num("class"), req.num("institute_id"), null));
        r.post("Video/get_inst_public_subjects_rankplus", req -> subjects(s, 0, 15, 0, req.num("institute_id"), "video"));
        r.post("Video/get_inst_private_subjects_rankplus", req -> subjects(s, 0, 16, 0, req.num("institute_id"), "video"));
        r.post("Audio/get_inst_public_subjects_rankplus", req -> subjects(s, 0, 15, 0, req.num("institute_id"), "audio"));
        r.post("Audio/get_inst_private_subjects_rankplus", req -> subjects(s, 0, 16, 0, req.num("institute_id"), "audio"));

        // status 1 takes the capsules of the subject and all its sub-subjects, 0 the subject's own.
        r.post("Question/get_capsule", req -> {
            Set<Integer> subIds = subjectTree(s, req.num("subject"), req.num("status") == 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject capsule : s.list("capsules")) {
                if (subIds.contains(capsule.get("sub_id").getAsInt()) && ofInstitute(capsule, req.num("institute_id"))) {
                    rows.add(withBookmark(s, capsule, req.num("user_id"), 3, "id"));
                }
            }
            rows.sort(Comparator.comparingInt(row -> row.get("id").getAsInt()));
            return answer(Store.page(rows, req.num("row") * PAGE, PAGE));
        });

        // Dates come as "d-M-yyyy"; a missing one leaves that end of the range open. Newest first.
        r.post("Question/get_current_affair_date", req -> {
            LocalDate from = day(req.str("first_date"));
            LocalDate to = day(req.str("second_date"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : s.where("current_affairs", "institute_id", req.num("institute_id"))) {
                LocalDate date = LocalDate.parse(item.get("date").getAsString());
                if ((from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))) rows.add(item);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString()).reversed());
            return answer(rows);
        });

        r.post("Question/get_notes", req -> {
            Set<Integer> subIds = subjectTree(s, req.num("subject"), req.num("status") == 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject note : s.list("notes")) {
                if (subIds.contains(note.get("sub_id").getAsInt())) rows.add(withBookmark(s, note, req.num("user_id"), 6, "notes_id"));
            }
            rows.sort(Comparator.comparingInt(row -> row.get("notes_id").getAsInt()));
            return answer(Store.page(rows, req.num("row") * PAGE, PAGE));
        });

        // The materials published up to "date" ("yyyy-MM-dd"; all when absent), newest first.
        r.post("Question/get_study_material", req -> {
            String until = req.str("date");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject material : s.where("study_materials", "institute_id", req.num("institute_id"))) {
                if (until == null || material.get("date").getAsString().compareTo(until) <= 0) rows.add(material);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("date").getAsString()).reversed());
            return answer(rows);
        });

        r.prefix("my/uploads/notes/", req -> file(s, req.path, "my/uploads/notes/", "notes", "file_name"));
        r.prefix("my/uploads/study_material/", req -> file(s, req.path, "my/uploads/study_material/", "study_materials", "file"));
        r.prefix("my/uploads/institutes/capsules/", req -> file(s, req.path, "my/uploads/institutes/capsules/", "institute_capsules", "file_name"));
    }

    private static Object subjects(Store s, int parent, int type, int cls, int instituteId, String media) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject subject : s.where("subjects", "type", type)) {
            if (num(subject, "parent") != parent || (cls != 0 && num(subject, "class") != cls) || !ofInstitute(subject, instituteId)
                    || (media != null && !Store.matches(subject, "media", media))) continue;
            JsonObject row = subject.deepCopy();
            boolean hasChildren = false;
            for (JsonObject other : s.where("subjects", "type", type)) {
                hasChildren |= num(other, "parent") == num(subject, "sub_id");
            }
            row.addProperty("sub", hasChildren ? 1 : 0);
            rows.add(row);
        }
        return answer(rows);
    }

    /** The subject, and with {@code withChildren} every subject below it. */
    private static Set<Integer> subjectTree(Store s, int subId, boolean withChildren) {
        Set<Integer> ids = new HashSet<>();
        ids.add(subId);
        boolean grew = withChildren;
        while (grew) {
            grew = false;
            for (JsonObject subject : s.list("subjects")) {
                if (ids.contains(num(subject, "parent"))) grew |= ids.add(num(subject, "sub_id"));
            }
        }
        return ids;
    }

    private static JsonObject withBookmark(Store s, JsonObject row, int userId, int type, String idField) {
        JsonObject copy = row.deepCopy();
        boolean marked = false;
        for (JsonObject bookmark : s.where("bookmarks", "user_id", userId)) {
            marked |= num(bookmark, "type") == type && num(bookmark, "con_id") == num(row, idField);
        }
        copy.addProperty("bookmark_status", marked ? 1 : 0);
        return copy;
    }

    private static Object file(Store s, String path, String folder, String collection, String field) throws Exception {
        String name = path.substring(folder.length());
        if (s.first(collection, field, name) == null) return Map.of("status", false, "message", "Not found");
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 160);
        g.setColor(Color.DARK_GRAY);
        g.drawString(name, 4, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static boolean ofInstitute(JsonObject row, int instituteId) {
        return !row.has("institute_id") || num(row, "institute_id") == instituteId;
    }

    private static int num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static LocalDate day(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text, DAY_MONTH_YEAR);
    }

    private static Map<String, Object> answer(List<JsonObject> rows) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", true);
        if (rows != null && !rows.isEmpty()) answer.put("result", rows);
        return answer;
    }
}
