/*
 * Displays a list of study materials in a RecyclerView and routes taps on each row.
 * onCreateViewHolder inflates the row layout and wraps it in a StudyMaterialViewHolder.
 * onBindViewHolder fills in a fixed image, the title and the date, hides the bookmark button, and
 * attaches two listeners that read back into this adapter's items and context. The public items
 * list is replaced from outside, and notifyDataSetChanged must then be called so the rows rebind.
 * fileName and heading are written by the row click listener, so they hold the values of the last
 * tapped row.
 */
package app.studymaterial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.StudyMaterialModel;
import com.alsavia.rankplus.R;

import java.util.List;

public class StudyMaterialAdapter extends RecyclerView.Adapter {
    /**
     * onBindViewHolder and both click listeners read this list by position, and getItemCount
     * returns its size, so it must not be null.
     */
    public List<StudyMaterialModel> items;
    public Context context;
    public String fileName, heading;

    public StudyMaterialAdapter(List<StudyMaterialModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subjects_3_item, viewGroup, false);
        return new StudyMaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StudyMaterialViewHolder holder = (StudyMaterialViewHolder) viewHolder;

        holder.image.setImageResource(R.drawable.notes_capsules);
        holder.title.setText(items.get(position).getTitle());
        holder.date.setText(items.get(position).getDate());

        // This is set on every bind, so a recycled row never shows the bookmark button.
        holder.bookmarkButton.setVisibility(View.GONE);

        // Both listeners capture the bound position and look the item up in items only when
        // tapped.
        holder.itemView.setOnClickListener(new StudyMaterialClickListener(this, position));
        holder.moreButton.setOnClickListener(new StudyMaterialMenuClickListener(this, position, holder.moreButton));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StudyMaterialViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, date;
        public ImageButton moreButton, bookmarkButton;

        public StudyMaterialViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image1);
            title = itemView.findViewById(R.id.text1);
            date = itemView.findViewById(R.id.text2);
            moreButton = itemView.findViewById(R.id.more);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
        }
    }
}
