/*
 * Sends bookmark requests for three kinds of content through the API service and reports back
 * through BookmarkListener. Each method builds a service from ApiClient's Retrofit instance and
 * enqueues the call, so it returns at once and the listener is called later. addBookmark reads the
 * reply inline, the preliminary request uses BookmarkCallback and the LDC request uses
 * SilentBookmarkCallback; all three read a reply the same way and differ only in logging.
 */
package app.exam;

import android.util.Log;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkManager {

    /**
     * Callers implement this to receive either the new bookmark status or a message text; exactly
     * one of the two is called per request.
     */
    public interface BookmarkListener {
        void onStatusChanged(int status);
        void showMessage(String message);
    }
    
    /**
     * userId, type and conId are forwarded unchanged; the reply handling here matches
     * BookmarkCallback line for line.
     */
    public void addBookmark(BookmarkListener listener, int userId, int type, int conId) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Arguments go in the order userId, type, conId, and the reply arrives asynchronously.
        apiService.getBookmarks("YOUR_API_KEY", userId, type, conId).enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response bmr = response.body();
                // A null body from a non-success HTTP code and a false status both end in the same
                // generic message.
                if (bmr != null && bmr.isStatus()) {
                    int bmstatus = bmr.getBookmark_result().getStatus();
                    listener.onStatusChanged(bmr.getBookmark_result().getStatus());
                    Log.e("TAG", "onResponse: bmstatus: " + bmstatus);
                } else {
                    listener.showMessage("Something went wrong");
                }
            }
            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                listener.showMessage("Connection failed");
            }
        });
    }

    /** Toggles a preliminary question's bookmark in the preliminary list. */
    public void addPreliminaryBookmark(BookmarkListener listener, int userId, int type, int conId) {
        // Uses the same enqueue flow as addBookmark but against the preliminary endpoint, with the
        // reply passed to BookmarkCallback.
        ApiClient.getRetrofit().create(ApiService.class)
                .getPreliminaryBookmarks("YOUR_API_KEY", userId, type, conId)
                .enqueue(new BookmarkCallback(this, listener));
    }

    /** Toggles an LDC question's bookmark in the list of its PSC type. */
    public void addLdcBookmark(BookmarkListener listener, int userId, int type, int conId, String pscType) {
        // pscType is an extra argument only this endpoint takes; SilentBookmarkCallback handles
        // the reply without logging the status.
        ApiClient.getRetrofit().create(ApiService.class)
                .getLdcBookmarks("YOUR_API_KEY", userId, type, conId, pscType)
                .enqueue(new SilentBookmarkCallback(this, listener));
    }
}
