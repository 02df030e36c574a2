/*
 * Shows each troll as a row with a heading and an image loaded from a fixed uploads folder by file
 * name. Every tap opens the same TrollsView screen from Home.
 */
package app.rank.core.exam.trolls;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Trolls.TrollsView;
import com.alsavia.rankplus.Model.TrollsResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home's row of the latest trolls; a tap opens the trolls feed.
 */
public class TrollsAdapter extends RecyclerView.Adapter<TrollsAdapter.TrollHolder> {
    public ArrayList<TrollsResult> trolls;
    /**
     * Home starts TrollsView and is its intent context.
     */
    public final Home home;

    public TrollsAdapter(ArrayList<TrollsResult> trolls, Home home) {
        this.trolls = trolls;
        this.home = home;
    }

    public static class TrollHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView heading;

        public TrollHolder(View view) {
            super(view);
            image = view.findViewById(R.id.trollImage);
            heading = view.findViewById(R.id.trollHeading);
        }
    }

    @Override
    public TrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrollHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.troll_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TrollHolder holder, int position) {
        TrollsResult troll = trolls.get(position);
        holder.heading.setText(troll.getHeading());
        // Only the file name comes from the troll; Picasso loads it asynchronously into the
        // recycled view.
        Picasso.get().load("https://media.example/my/uploads/trolls/" + troll.getImage()).into(holder.image);
        // No extras are passed, so TrollsView cannot tell which troll was tapped; every row leads
        // to the same screen.
        holder.itemView.setOnClickListener(v -> home.startActivity(new Intent(home, TrollsView.class)));
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return trolls.size();
    }
}
