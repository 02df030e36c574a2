/*
 * Shows each success story as a row with its image, name and a "Rank: " label. Picasso loads the
 * image by file name from a fixed uploads folder. A tap hands the story's fields to
 * AchievementsView as intent extras.
 */
package app.rank.core.exam.achievement;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Achievements.AchievementsView;
import com.alsavia.rankplus.Model.AchievementsResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's success stories, on Home and on the institute profile. A row opens
 * AchievementsView with the story's name, rank, exam, image and id.
 */
public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementHolder> {
    /**
     * Read on every bind and count; its size is the number of rows.
     */
    public ArrayList<AchievementsResult> successStories;
    /**
     * Used to start AchievementsView; a non-activity context would need the new-task flag to start
     * an activity.
     */
    public Context context;

    public AchievementAdapter(ArrayList<AchievementsResult> successStories, Context context) {
        this.successStories = successStories;
        this.context = context;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class AchievementHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, rank;

        public AchievementHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            rank = view.findViewById(R.id.rank);
        }
    }

    @Override
    public AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AchievementHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.achievement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, int position) {
        AchievementsResult story = successStories.get(position);
        holder.name.setText(story.getName());
        // The rank is joined as text: a rank of 3 shows "Rank: 3".
        holder.rank.setText("Rank: " + story.getRank());
        // Only the file name comes from the story; the folder is fixed. Picasso loads it
        // asynchronously into the recycled view.
        Picasso.get().load("https://media.example/my/uploads/achievements/crop/" + story.getImage()).into(holder.image);
        // The lambda captures the story bound at this position, so a tap always opens the row's
        // current story.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AchievementsView.class);
            intent.putExtra("name", story.getName());
            intent.putExtra("rank", story.getRank());
            intent.putExtra("exam", story.getExam());
            intent.putExtra("image", story.getImage());
            // The receiving screen must read the same keys: name, rank, exam, image and id.
            intent.putExtra("id", story.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return successStories.size();
    }
}
