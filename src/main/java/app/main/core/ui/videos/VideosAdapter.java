/*
 * Lists the videos of a subject with heading and thumbnail. A row tap opens Videos2 with the
 * video's details and current bookmark status. The bookmark icon flips the model's status at once,
 * redraws the row, and sends a type 5 bookmark request through BookmarkManager, with the Videos
 * screen as its target. The list is shared with VideosCallback, which fills it.
 */
package app.main.core.ui.videos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;

import com.alsavia.rankplus.Home.Videos.Videos;
import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.Model.VideosResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The videos of a subject. A row opens Videos2; its bookmark icon toggles the bookmark (type 5)
 * and reports to the Videos screen.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoHolder> {
    /**
     * Filled by VideosCallback with addAll; getItemCount reads it directly.
     */
    public final ArrayList<VideosResult> items;
    public final Videos videos;
    public final int userId;
    /**
     * Position of the row whose bookmark was tapped last.
     */
    public int offset;

    public VideosAdapter(ArrayList<VideosResult> items, Videos videos) {
        this.items = items;
        this.videos = videos;
        // Read once when the adapter is made. It is 0 if no user id was stored.
        userId = videos.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final VideosResult video = items.get(position);
        holder.heading.setText(video.getHeading());
        Picasso.get().load("https://media.example/my/uploads/videos/" + video.getThumbnail()).into(holder.thumbnail);
        // Status 1 shows the on icon, and any other value shows the off icon.
        holder.bookmark.setImageResource(video.getBmStatus() == 1 ? R.drawable.ic_bookmark_on : R.drawable.ic_bookmark_off);
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken at click time rather than from the bind, because the bound position can be
                // stale once other rows change.
                offset = holder.getAdapterPosition();
                // The model flips before the request goes out, so the icon changes at once. A
                // status of 1 becomes 0, and any other value becomes 1.
                video.setBmStatus(video.getBmStatus() == 1 ? 0 : 1);
                notifyItemChanged(offset);
                // Runs without waiting for the request, and its outcome goes to the Videos screen
                // passed in.
                new BookmarkManager().addBookmark(videos, userId, 5, video.getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(videos, Videos2.class);
                i.putExtra("id", video.getId());
                i.putExtra("sub_id", video.getSubId());
                i.putExtra("thumbnail", video.getThumbnail());
                i.putExtra("video_url", video.getVideoUrl());
                i.putExtra("heading", video.getHeading());
                i.putExtra("description", video.getDescription());
                // Sends the current status, including a toggle made on this row, so the player
                // screen starts from it.
                i.putExtra("bmStatus", video.getBmStatus());
                i.putExtra("upload_time", video.getUploadTime());
                videos.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail, bookmark;
        public final TextView heading;

        public VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            heading = view.findViewById(R.id.heading);
            bookmark = view.findViewById(R.id.bookmark);
        }
    }
}
