/*
 * Shows each announcement as a row with its title and image. Unlike the other row adapters, the
 * image is loaded from the item's own address, not from a fixed folder plus a file name. A tap
 * starts AnnouncementDetails from Home, passing the announcement's text, image, author and media
 * addresses as extras.
 */
package app.rank.core.exam.announcement;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Announcements.AnnouncementDetails;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.AnnouncementsResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home's row of the institute's announcements; a tap opens the announcement with its audio and
 * video.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementHolder> {
    public ArrayList<AnnouncementsResult> announcementList;
    /**
     * Home serves both as the intent's context and as the activity that starts it.
     */
    public final Home home;

    public AnnouncementAdapter(ArrayList<AnnouncementsResult> announcementList, Home home) {
        this.announcementList = announcementList;
        this.home = home;
    }

    public static class AnnouncementHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public AnnouncementHolder(View view) {
            super(view);
            image = view.findViewById(R.id.announcementImage);
            title = view.findViewById(R.id.announcementTitle);
        }
    }

    @Override
    public AnnouncementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnouncementHolder holder, int position) {
        AnnouncementsResult item = announcementList.get(position);
        holder.title.setText(item.getTitle());
        // The image value is used as a complete address, so the server must send a full URL here.
        Picasso.get().load(item.getImage()).into(holder.image);
        // The captured item is the one bound at this position, so each tap opens that row's
        // announcement.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(home, AnnouncementDetails.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("description", item.getDescription());
            intent.putExtra("image", item.getImage());
            intent.putExtra("author", item.getAuthor());
            // Audio and video travel under "audioUrl" and "videoUrl", not under the model's field
            // names; AnnouncementDetails must read these keys.
            intent.putExtra("audioUrl", item.getAudio());
            intent.putExtra("videoUrl", item.getVideoUrl());
            home.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return announcementList.size();
    }
}
