/*
 * Lists current affairs, one row per list entry, showing its date and heading. Tapping a row
 * starts DailyEventsNews with the entry's id, heading, description, image and date as intent
 * extras.
 */
package app.exam.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.rankplus.Model.HomeCurrentAffairResult;
import com.alsavia.rankplus.R;

import java.util.List;

/** Home's current affairs, a row each (date and heading); a row opens its daily event. */
public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.Holder> {
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * before the rows match it.
     */
    public final List<HomeCurrentAffairResult> currentAffairs;

    public CurrentAffairAdapter(List<HomeCurrentAffairResult> currentAffairs) {
        this.currentAffairs = currentAffairs;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView date, heading;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            heading = view.findViewById(R.id.heading);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.current_affair_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomeCurrentAffairResult item = currentAffairs.get(position);
        holder.date.setText(item.getDate());
        holder.heading.setText(item.getHeading());
        // The lambda captures item, so each listener opens the entry bound at that moment; a
        // recycled row gets a fresh listener on its next bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), DailyEventsNews.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("heading", item.getHeading());
            intent.putExtra("description", item.getDescription());
            intent.putExtra("image", item.getImage());
            // The date is sent under the key time, not date, so the receiving screen must read it
            // as time.
            intent.putExtra("time", item.getDate());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows and a null list throws here.
        return currentAffairs.size();
    }
}
