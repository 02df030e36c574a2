/*
 * Draws bookmarked videos with heading, description and a thumbnail loaded by Picasso. A tap opens
 * the player screen with the video's details. Its Remove request reads the user id from shared
 * preferences each time it is built, not at construction.
 */
package app.main.core.ui.sidemenu.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.api.ApiService;
import retrofit2.Call;

/**
 * Bookmarked videos (type 5): a row plays its video in Videos2, marked as bookmarked.
 */
public class VideosAdapter extends BookmarkRowAdapter {

    public VideosAdapter(ArrayList<Bm_List_Result> items, Context context) {
        super(items, context);
    }

    @Override
    void bind(RowHolder holder, Bm_List_Result item) {
        holder.title.setText(item.getHeading());
        holder.text.setText(item.getDescription());
        // Of the bookmark row adapters shown, only this one fills the image view, so it is made
        // visible here.
        holder.image.setVisibility(View.VISIBLE);
        // The thumbnail file name is appended to a fixed uploads path.
        Picasso.get().load("https://media.example/my/uploads/videos/" + item.getThumbnail()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Videos2.class);
            intent.putExtra("id", item.getCon_id());
            intent.putExtra("thumbnail", item.getThumbnail());
            intent.putExtra("video_url", item.getVideo_url());
            intent.putExtra("heading", item.getHeading());
            intent.putExtra("description", item.getDescription());
            // Always 1, since every row in this list is a bookmarked video.
            intent.putExtra("bmStatus", 1);
            context.startActivity(intent);
        });
    }

    @Override
    Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        // This adapter is given no user id, so it reads the stored one.
        int userId = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);
        // The kind is fixed at 5. The user id falls back to 0 when none was stored.
        return api.getBookmarks("YOUR_API_KEY", userId, 5, item.getCon_id());
    }
}
