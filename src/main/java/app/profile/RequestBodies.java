package app.profile;

import android.text.TextUtils;

import h.s.Charsets;

import i.MediaType;
import i.MultipartBody;
import i.RequestBody;
import i.g0;
import i.n0.Util;

import java.nio.charset.Charset;
import java.util.Map;

public class RequestBodies {
    /**
     * Adds a text form part under partName. A null or empty value adds nothing.
     */
    public final void addTextPart(String partName, String partValue, Map<String, RequestBody> map) {
        if (partValue != null && !TextUtils.isEmpty(partValue)) {
            MediaType mediaType = MultipartBody.FORM;
            Charset resolvedCharset = null;
            Charset charset = Charsets.UTF_8;
            if (mediaType != null) {
                try {
                    String charsetName = mediaType.charset;
                    if (charsetName != null) {
                        resolvedCharset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {
                    // unsupported charset name: fall back to UTF-8 below
                }
                // If the form type names no usable charset, the text is encoded as UTF-8 and UTF-8
                // is added to the type, so the declared and actual encodings agree.
                if (resolvedCharset == null) {
                    charset = Charsets.UTF_8;
                    mediaType = MediaType.Companion.parse(mediaType + "; charset=utf-8");
                } else {
                    charset = resolvedCharset;
                }
            }
            // Length counts bytes, not characters: "é" encodes to 2 bytes under UTF-8.
            byte[] bytes = partValue.getBytes(charset);
            int length = bytes.length;
            Util.checkOffsetAndCount(bytes.length, 0, length);
            // Keyed by part name, so a repeated name replaces the earlier part.
            map.put(partName, new g0(bytes, mediaType, length, 0));
        }
    }

    /**
     * Declares no methods. Implementations passed here are cast to a Profile activity.
     */
    public interface ProfileView {
    }
}
