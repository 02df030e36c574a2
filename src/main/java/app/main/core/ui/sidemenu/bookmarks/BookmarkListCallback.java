package app.main.core.ui.sidemenu.bookmarks;

import com.alsavia.rankplus.Model.Bm_List_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a bookmark list reply to its screen: the preliminary, the LDC and the per-type lists all
 * answer alike. A false status (no bookmarks) gives a null list.
 */
public class BookmarkListCallback implements Callback<Bm_List_Response> {
    public final BookmarkPresenter presenter;
    public final BookmarkPresenter.BookmarkView view;

    public BookmarkListCallback(BookmarkPresenter presenter, BookmarkPresenter.BookmarkView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<Bm_List_Response> call, Response<Bm_List_Response> response) {
        Bm_List_Response body = response.body();
        if (body == null) {
            view.onBookmarkListFailure("Something wrong");
        } else {
            view.onBookmarkListSuccess(body.isStatus() ? body.getBm_list_results() : null, body);
        }
    }

    @Override
    public void onFailure(Call<Bm_List_Response> call, Throwable t) {
        view.onBookmarkListFailure("Connection Fail");
    }
}
