/*
 * Builds plain-text multipart form parts and declares the callback contract for a profile screen.
 */
package app.profile;

import android.text.TextUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

public class RequestBodies {
    /**
     * A null or empty value adds no entry, so that field is left out of the request. A repeated
     * name replaces the earlier part.
     */
    public final void addPart(String partName, String partValue, Map<String, RequestBody> map) {
        if (partValue != null && !TextUtils.isEmpty(partValue)) {
            map.put(partName, RequestBody.create(MultipartBody.FORM, partValue));
        }
    }

    /**
     * Implementations passed here are cast to a Profile activity.
     */
    public interface ProfileView {
        void showToast(String message);
    }
}
