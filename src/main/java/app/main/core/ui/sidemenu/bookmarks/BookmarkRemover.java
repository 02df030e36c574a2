/*
 * Sends one bookmark toggle request in the background. When the server reports the bookmark gone,
 * it takes the matching row out of the caller's list in place, tells the adapter which position
 * went, and then tells the screen. Every other answer, and any failed call, reaches the screen as
 * a failure message and leaves the list as it was.
 */
package app.main.core.ui.sidemenu.bookmarks;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Removes a listed bookmark by sending its bookmark toggle: once the server has dropped it, the row
 * leaves the list and the screen is told.
 */
public class BookmarkRemover {

    /**
     * Screen side of a removal. Exactly one of its two methods is called for each request.
     */
    public interface RemoveView {
        void onBookmarkRemoved(Bookmark_Response bookmark_response);

        void onRemoveFailure(String message);
    }

    /**
     * Returns at once, and the outcome arrives later through view. The adapter must be the one
     * drawing items, since positions found in items are the ones it is notified about.
     */
    public static void remove(Call<Bookmark_Response> toggle, RemoveView view, RecyclerView.Adapter<?> adapter,
                              List<Bm_List_Result> items, Bm_List_Result item) {
        toggle.enqueue(new Callback<Bookmark_Response>() {
            @Override
            public void onResponse(Call<Bookmark_Response> call, Response<Bookmark_Response> response) {
                Bookmark_Response body = response.body();
                // Status 0 in bookmark_result: the bookmark is gone.
                if (body != null && body.isStatus() && body.getBookmark_result().getStatus() == 0) {
                    // The row is found with indexOf, so equals decides which entry counts as item.
                    int position = items.indexOf(item);
                    // A negative index means the item is no longer in the list. The screen is
                    // still told of success.
                    if (position >= 0) {
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    view.onBookmarkRemoved(body);
                } else {
                    view.onRemoveFailure("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<Bookmark_Response> call, Throwable t) {
                // Reached when the call itself fails; the list is left as it was.
                view.onRemoveFailure("Connection Fail");
            }
        });
    }
}
