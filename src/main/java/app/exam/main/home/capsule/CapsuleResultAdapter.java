/*
 * Lists a subject's capsules with a fixed icon, heading and description, hiding each row's more
 * button. The bookmark icon follows the capsule's bookmark_status. Tapping it sends the bookmark
 * request, flips the local status and redraws the row without waiting for a reply. A row tap opens
 * Capsule_4 with the heading and description.
 */
package app.exam.main.home.capsule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Capsule.Capsule_4;
import com.alsavia.rankplus.Model.CapsuleResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.exam.BookmarkManager;
import app.util.AppUtils;

/**
 * Capsule rows: a tap opens the capsule in Capsule_4, the bookmark button toggles its bookmark
 * (type 3) and reports to the screen, which must be a BookmarkManager.BookmarkListener.
 */
public class CapsuleResultAdapter extends RecyclerView.Adapter<CapsuleResultAdapter.CapsuleViewHolder> {
    public ArrayList<CapsuleResult> items;
    public Context context;
    public int userId;
    /**
     * One manager per adapter, shared by every row's bookmark button.
     */
    public BookmarkManager bookmarkManager = new BookmarkManager();

    public CapsuleResultAdapter(ArrayList<CapsuleResult> items, Context context, int userId) {
        this.items = items;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public CapsuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CapsuleViewHolder(AppUtils.inflate(parent, R.layout.subjects_3_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CapsuleViewHolder holder, int position) {
        CapsuleResult capsule = items.get(position);
        holder.icon.setImageResource(R.drawable.notes_capsules);
        holder.heading.setText(capsule.getHeading());
        holder.description.setText(capsule.getDescription());
        holder.more.setVisibility(View.GONE);
        // Only status 1 shows bookmark_24; 0 or any other value shows bookmark_first_24.
        holder.bookmark.setImageResource(capsule.getBookmark_status() == 1 ? R.drawable.bookmark_24 : R.drawable.bookmark_first_24);
        holder.bookmark.setOnClickListener(v -> {
            // The context is cast to BookmarkListener on each tap, so a context that does not
            // implement it throws ClassCastException here; 3 is the capsule bookmark type.
            bookmarkManager.addBookmark((BookmarkManager.BookmarkListener) context, userId, 3, capsule.getId());
            // Flips the local status at once, 0 to 1 and any other value to 0, so the icon changes
            // before the server answers.
            capsule.setBookmark_status(capsule.getBookmark_status() == 0 ? 1 : 0);
            // Uses the holder's current position rather than the bound one, so the right row
            // redraws even if rows have moved since binding.
            notifyItemChanged(holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Capsule_4.class);
            intent.putExtra("heading", capsule.getHeading());
            intent.putExtra("description", capsule.getDescription());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CapsuleViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView heading, description;
        public ImageButton more, bookmark;

        public CapsuleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image1);
            heading = itemView.findViewById(R.id.text1);
            description = itemView.findViewById(R.id.text2);
            more = itemView.findViewById(R.id.more);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }
}
