/*
 * Draws the trolls feed and handles the like button. A tap asks the screen's presenter to toggle
 * the like. On success the troll's model takes the server's like status and count, the row is
 * redrawn from them, and the screen is told; failures only go to the screen. The row is not
 * changed before the server answers.
 */
package app.main.core.ui.trolls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Trolls.TrollsView;
import com.alsavia.rankplus.Model.TrollsLikeResponse;
import com.alsavia.rankplus.Model.TrollsResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The trolls feed: picture, caption and likes. The like button toggles the student's like; the row
 * takes the server's new count and the screen is told the outcome.
 */
public class TrollsFeedAdapter extends RecyclerView.Adapter<TrollsFeedAdapter.TrollHolder> {
    /**
     * Filled by TrollsResponseCallback through addAll, and its entries are updated in place by the
     * like callbacks.
     */
    public ArrayList<TrollsResult> trolls;
    public final TrollsView view;
    /**
     * Sent with every like request from this feed.
     */
    public final int userId;

    public TrollsFeedAdapter(ArrayList<TrollsResult> trolls, TrollsView view, int userId) {
        this.trolls = trolls;
        this.view = view;
        this.userId = userId;
    }

    public static class TrollHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView heading, likes;
        public Button like;

        public TrollHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            heading = itemView.findViewById(R.id.heading);
            likes = itemView.findViewById(R.id.likes);
            like = itemView.findViewById(R.id.like);
        }
    }

    @Override
    public TrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrollHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.troll_feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TrollHolder holder, int position) {
        TrollsResult troll = trolls.get(position);
        holder.heading.setText(troll.getHeading());
        // The count is shown with a suffix, so a count of 12 reads 12 likes.
        holder.likes.setText(troll.getLike_count() + " likes");
        // Status 1 means this user has liked the troll and shows Liked; any other value shows
        // Like.
        holder.like.setText(troll.getLike_status() == 1 ? "Liked" : "Like");
        Picasso.get().load("https://media.example/my/uploads/trolls/" + troll.getImage()).into(holder.image);
        // A new callback is made per tap and holds the troll object rather than a position. The
        // row to redraw is looked up again when the answer comes, which keeps it right if rows
        // moved during the request.
        holder.like.setOnClickListener(v -> view.trollsPresenter.likeTroll(new TrollsPresenter.TrollsCallback() {
            @Override
            public void onLikeSuccess(TrollsLikeResponse response) {
                // Takes the server's status and count instead of flipping them locally, so the row
                // shows what the server holds after each tap.
                troll.setLike_status(response.getLike_status());
                troll.setLike_count(response.getLike_count());
                notifyItemChanged(trolls.indexOf(troll));
                view.onLikeSuccess(response);
            }

            @Override
            public void onLikeFailure(String error) {
                view.onLikeFailure(error);
            }
        }, userId, troll.getId()));
    }

    @Override
    public int getItemCount() {
        return trolls.size();
    }
}
