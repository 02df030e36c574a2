package app.main.core.ui.sidemenu.bookmarks;

import com.alsavia.rankplus.Model.Bm_List_Response;
import com.alsavia.rankplus.Model.Bm_List_Result;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;

/**
 * Loads a student's bookmarks of one type for a bookmark list screen.
 */
public class BookmarkPresenter {

    /**
     * The list arrives as an ArrayList, or null when the student has no bookmark of the type.
     */
    public interface BookmarkView {
        void onBookmarkListSuccess(List<Bm_List_Result> bm_lists, Bm_List_Response bm_List_Response);

        void onBookmarkListFailure(String message);
    }

    public void loadBookmarks(BookmarkView view, int userId, int type) {
        ApiClient.getClient().create(ApiService.class).getBookmarkList("YOUR_API_KEY", userId, type)
                .enqueue(new BookmarkListCallback(this, view));
    }
}
