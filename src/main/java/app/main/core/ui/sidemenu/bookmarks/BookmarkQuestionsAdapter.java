/*
 * Subclass of BookmarkRowAdapter that supplies three hooks. bind fills a row's title and text with
 * the question and answer as HTML. removal returns the toggle call for a given item, and
 * removeView returns the listener given to the constructor. The user, type, source flags and PSC
 * type are fixed at construction and used by every removal.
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
 * Bookmarked questions with their answers. Removal goes to the toggle of the list's source:
 * preliminary, LDC (by PSC type) or the per-type bookmarks.
 */
public class BookmarkQuestionsAdapter extends BookmarkRowAdapter {
    public final int userId, type;
    public final BookmarkRemover.RemoveView listener;
    /**
     * These flags pick which of three calls removal returns; if both are true, isPreliminary wins
     * because it is checked first.
     */
    public final boolean isPreliminary, isLdc;
    public final String pscType;

    public BookmarkQuestionsAdapter(ArrayList<Bm_List_Result> items, Context context, int userId, int type,
                                    BookmarkRemover.RemoveView listener, boolean isPreliminary, boolean isLdc, String pscType) {
        super(items, context);
        this.userId = userId;
        this.type = type;
        this.listener = listener;
        this.isPreliminary = isPreliminary;
        this.isLdc = isLdc;
        this.pscType = pscType;
    }

    @Override
    void bind(RowHolder holder, Bm_List_Result item) {
        // String.valueOf turns a null into the text "null", and the HTML markup is rendered rather
        // than shown raw.
        holder.title.setText(Html.fromHtml(String.valueOf(item.getQuestion())));
        holder.text.setText(Html.fromHtml(String.valueOf(item.getAnswer())));
    }

    @Override
    Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // Every call sends the item's con_id together with the adapter's user and type.
        if (isPreliminary) return api.getPreliminaryBookmarks("YOUR_API_KEY", userId, type, item.getCon_id());
        // Only the LDC call carries pscType, so for the other sources its value is never read.
        if (isLdc) return api.getLdcBookmarks("YOUR_API_KEY", userId, type, item.getCon_id(), pscType);
        // The per-type call is the fallback when neither flag is set.
        return api.getBookmarks("YOUR_API_KEY", userId, type, item.getCon_id());
    }

    @Override
    BookmarkRemover.RemoveView removeView() {
        return listener;
    }
}
