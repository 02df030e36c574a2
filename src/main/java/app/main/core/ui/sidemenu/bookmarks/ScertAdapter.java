/*
 * Shows bookmarked SCERT questions, with the question as title and the answer as text, both
 * rendered from HTML. Rows have no tap action; only the Remove button wired by the base class
 * acts.
 */
package app.main.core.ui.sidemenu.bookmarks;

import android.content.Context;
import android.text.Html;

import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;

import java.util.ArrayList;

import app.api.ApiService;
import retrofit2.Call;

/**
 * Bookmarked SCERT questions (type 1) with their answers.
 */
public class ScertAdapter extends BookmarkRowAdapter {
    public final int userId;

    public ScertAdapter(ArrayList<Bm_List_Result> items, Context context, int userId) {
        super(items, context);
        this.userId = userId;
    }

    @Override
    void bind(RowHolder holder, Bm_List_Result item) {
        holder.title.setText(Html.fromHtml(String.valueOf(item.getQuestion())));
        holder.text.setText(Html.fromHtml(String.valueOf(item.getAnswer())));
    }

    @Override
    Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // The kind is fixed at 1 here, while NotesAdapter sends the type it was given.
        return api.getBookmarks("YOUR_API_KEY", userId, 1, item.getCon_id());
    }
}
