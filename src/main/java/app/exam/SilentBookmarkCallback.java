/*
 * Handles the LDC bookmark reply. A non-null body with a true status passes the result's status to
 * the listener. A null body, a false status or a network failure each show a fixed message, and
 * nothing is logged.
 */
package app.exam;

import com.alsavia.rankplus.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SilentBookmarkCallback implements Callback<Bookmark_Response> {
    
    public final BookmarkManager.BookmarkListener listener;

    public SilentBookmarkCallback(BookmarkManager manager, BookmarkManager.BookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
        Bookmark_Response bmr = response.body();
        // A null body, which Retrofit gives for a non-success HTTP code, is treated the same as a
        // false status.
        if (bmr != null && bmr.isStatus()) {
                listener.onStatusChanged(bmr.getBookmark_result().getStatus());
            } else {
                listener.showMessage("Something went wrong");
            }
    }

    @Override
    public void onFailure(Call<Bookmark_Response> call, Throwable t) {
        listener.showMessage("Connection failed");
    }
}
