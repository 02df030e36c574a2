package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Media area: audio and video class lists, subject videos, comments and the audio files.
 * A seeded class holds its start and end as minutes from now ("start_in", "end_in"), so that
 * upcoming, live and expired classes exist whenever the lists are asked for.
 */
public final class MediaEndpoints implements Endpoints {
    static final int PAGE = 20;

    @Override
    public void register(Router r, Store s) {
        // path -> {kind, category}; the sub_id endpoints list one subject's classes.
        Map<String, String[]> lists = new LinkedHashMap<>();
        lists.put("Video/get_inst_today_class", new String[]{"video", "today"});
        lists.put("Video/get_inst_special_videos", new String[]{"video", "special"});
        lists.put("Video/get_inst_public_videos", new String[]{"video", "public"});
        lists.put("Video/get_inst_private_videos", new String[]{"video", "private"});
        lists.put("Audio/get_inst_today_class", new String[]{"audio", "today"});
        lists.put("Audio/get_inst_special_audio", new String[]{"audio", "special"});
        lists.put("Audio/get_inst_public_audio", new String[]{"audio", "public"});
        lists.put("Audio/get_inst_private_audio", new String[]{"audio", "private"});
        for (Map.Entry<String, String[]> list : lists.entrySet()) {
            String kind = list.getValue()[0], category = list.getValue()[1];
            r.post(list.getKey(), req -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : s.where("classes", "institute_id", req.num("institute_id"))) {
                    if (Store.matches(c, "kind", kind) && Store.matches(c, "category", category)
                            && (!req.fields.containsKey("sub_id") || Store.matches(c, "sub_id", req.num("sub_id")))) {
                        rows.add(timed(c));
                    }
                }
                return ok(Store.page(rows, req.num("row") * PAGE, PAGE));
            });
        }

        r.post("Question/get_videos", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : s.where("videos", "sub_id", req.num("sub_id"))) {
                JsonObject row = v.deepCopy();
                boolean marked = s.where("bookmarks", "user_id", req.num("user_id")).stream().anyMatch(
                        b -> Store.matches(b, "type", 5) && Store.matches(b, "con_id", v.get("id").getAsInt()));
                row.addProperty("bm_status", marked ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });

        r.post("Question/get_video_comments", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.where("comments", "video_id", req.num("video_id"))) {
                if (Store.matches(c, "user_id", req.num("user_id"))) rows.add(c);
            }
            return ok(rows);
        });

        r.post("Question/video_comment", req -> {
            JsonObject answer = new JsonObject();
            String text = req.str("comment");
            answer.addProperty("status", text != null && !text.trim().isEmpty());
            if (!answer.get("status").getAsBoolean()) {
                answer.addProperty("message", "Comment is empty");
                return answer;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("comments"));
            c.addProperty("video_id", req.num("video_id"));
            c.addProperty("user_id", req.num("user_id"));
            c.addProperty("institute_id", req.num("institute_id"));
            c.addProperty("comment", text);
            c.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.add("comments", c);
            answer.addProperty("message", "Comment added");
            return answer;
        });

        // Every audio file the players ask for is the same short tone.
        byte[] tone = wav(3);
        r.prefix("my/uploads/audiofiles/", req -> tone);
    }

    /** The class with its times set around now. */
    static JsonObject timed(JsonObject c) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        Date start = new Date(now + c.get("start_in").getAsLong() * 60_000);
        JsonObject row = c.deepCopy();
        row.addProperty("start_time", time.format(start));
        row.addProperty("end_time", time.format(new Date(now + c.get("end_in").getAsLong() * 60_000)));
        row.addProperty("upload_time", time.format(new Date(start.getTime() - 86_400_000L)));
        row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(start));
        return row;
    }

    static JsonObject ok(List<JsonObject> rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        answer.add("result", result);
        return answer;
    }

    /** A mono 8 kHz 16-bit WAV of a 440 Hz tone lasting the given seconds. */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds, data = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + data);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + data, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.writeBytes("data".getBytes());
        le(out, data, 4);
        for (int i = 0; i < samples; i++) le(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }
}
