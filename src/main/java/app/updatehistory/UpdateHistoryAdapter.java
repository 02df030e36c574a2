/*
 * Displays update-history entries as rows of title, first feature name and date, and opens an
 * entry's details on tap. onCreateViewHolder inflates the whats_new_item layout into a
 * WhatsNewViewHolder. onBindViewHolder fills the holder from the entry at that position and
 * attaches an UpdateDetailsClickListener that holds the entry. The items list is shared with
 * UpdateHistoryCallback, which appends each page to it and treats a getItemCount of zero as
 * meaning nothing has loaded yet.
 */
package app.updatehistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.WhatsNewModel;
import com.alsavia.rankplus.R;

import java.util.List;

/**
 * Shows update-history entries. Callers append to items directly, and getItemCount() reports its size.
 */
public class UpdateHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This must not be null, because binding, getItemCount and appends from outside all use it
     * directly.
     */
    public List<WhatsNewModel> items;

    public UpdateHistoryAdapter(Context context, List<WhatsNewModel> items) {
        this.context = context;
        this.items = items;
    }

    public class WhatsNewViewHolder extends RecyclerView.ViewHolder {
        public TextView title, content, dateText;

        public WhatsNewViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            dateText = itemView.findViewById(R.id.dateTV);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whats_new_item, viewGroup, false);
        return new WhatsNewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        WhatsNewViewHolder holder = (WhatsNewViewHolder) viewHolder;
        WhatsNewModel model = items.get(position);

        holder.title.setText(model.getTitle());
        // Only the first feature's name becomes the content. With null or empty features, the
        // content text is cleared.
        if (model.getFeatures() != null && model.getFeatures().size() > 0) {
            holder.content.setText(model.getFeatures().get(0).getName());
        } else {
            holder.content.setText("");
        }

        // The date string is shown as given, with no formatting.
        holder.dateText.setText(model.getDate());


        holder.itemView.setOnClickListener(new UpdateDetailsClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
