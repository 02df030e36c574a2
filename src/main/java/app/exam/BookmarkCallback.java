/*
 * Turns a bookmark reply into listener calls and logs the new status. A non-null body with a true
 * status passes the bookmark result's status to onStatusChanged. A null body, a false status or a
 * network failure each show a fixed message.
 */
package app.exam;

import android.util.Log;

import com.alsavia.rankplus.Model.Bookmark_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkCallback implements Callback<Bookmark_Response> {
    
    public final BookmarkManager.BookmarkListener listener;

    public BookmarkCallback(BookmarkManager manager, BookmarkManager.BookmarkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
        Bookmark_Response bmr = response.body();
        // Retrofit gives a null body for a non-success HTTP code, so that case gets the same
        // message as a false status.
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
        // Reached when no reply arrives at all; the Throwable's details are not passed on.
        listener.showMessage("Connection failed");
    }
}
