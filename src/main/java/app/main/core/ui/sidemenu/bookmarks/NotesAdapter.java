/*
 * Binds bookmarked notes and capsules as rows: the heading over an HTML-rendered description. A
 * tap opens a detail screen with the heading, description and file name. Remove sends the toggle
 * for the row's content id. The single type field picks both the screen that opens and the
 * bookmark kind sent to the server.
 */
package app.main.core.ui.sidemenu.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.alsavia.rankplus.Home.Capsule.Capsule_4;
import com.alsavia.rankplus.Home.Subjects.Subjects_4;
import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;

import java.util.ArrayList;

import app.api.ApiService;
import retrofit2.Call;

/**
 * Bookmarked notes (type 6) and capsules (type 3). A note opens in the notes viewer, a capsule in
 * Capsule_4.
 */
public class NotesAdapter extends BookmarkRowAdapter {
    /**
     * type 3 opens Capsule_4, and any other value opens Subjects_4. The same value is sent as the
     * kind in the removal request.
     */
    public final int userId, type;

    public NotesAdapter(ArrayList<Bm_List_Result> items, Context context, int userId, int type) {
        super(items, context);
        this.userId = userId;
        this.type = type;
    }

    @Override
    void bind(RowHolder holder, Bm_List_Result item) {
        holder.title.setText(item.getHeading());
        // String.valueOf turns a null description into the text null before HTML parsing, rather
        // than passing null on.
        holder.text.setText(Html.fromHtml(String.valueOf(item.getDescription())));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, type == 3 ? Capsule_4.class : Subjects_4.class);
            intent.putExtra("heading", item.getHeading());
            intent.putExtra("description", item.getDescription());
            intent.putExtra("file_name", item.getFile_name());
            context.startActivity(intent);
        });
    }

    @Override
    Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // Sends the stored type with the user id and the row's content id.
        return api.getBookmarks("YOUR_API_KEY", userId, type, item.getCon_id());
    }
}
