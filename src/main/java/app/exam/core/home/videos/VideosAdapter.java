/*
 * Shows video subjects in a RecyclerView, one row per entry of items, with the subject's name and
 * an icon that Picasso loads from the subject's icon file name. Tapping a row starts an activity
 * chosen by the subject's sub flag. The intent carries the subject's id and name and the adapter's
 * type.
 */
package app.exam.core.home.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Videos.Videos;
import com.alsavia.rankplus.Home.Videos.VideosSub_2;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Subjects of the video section. A subject with sub-subjects (sub 1) opens VideosSub_2 on them,
 * any other opens its videos in Videos.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.SubjectHolder> {
    public ArrayList<SubjectsResult> items;
    public final Activity activity;
    public final int type;

    public VideosAdapter(ArrayList<SubjectsResult> items, Activity activity, int type) {
        this.items = items;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectHolder holder, int position) {
        // Declared final so the anonymous click listener can capture the subject bound at this
        // position.
        final SubjectsResult subject = items.get(position);
        holder.name.setText(subject.getSub_name());
        // The icon URL is the fixed upload path followed by the subject's icon file name, so a
        // null icon yields a path ending in null.
        Picasso.get().load("https://assets.example/my/uploads/subject/crop/" + subject.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sub equal to 1 goes to VideosSub_2; 0 or any other value goes to Videos.
                Intent i = new Intent(activity, subject.getSub() == 1 ? VideosSub_2.class : Videos.class);
                i.putExtra("sub_id", subject.getSub_id());
                i.putExtra("sub_name", subject.getSub_name());
                // The type is one adapter-wide value, the same for every row, and it is forwarded
                // unchanged to whichever screen opens.
                i.putExtra("type", type);
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads items on every call, so the list must not be null; changes made to it show only
        // after the adapter is notified.
        return items.size();
    }

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public SubjectHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.sub_name);
        }
    }
}
