/*
 * RecyclerView adapter that uses each row's TextView as the whole row and shows a date in it. A
 * click opens TodaysPractice with is_article set and that date. DatesPresenter appends pages to
 * the dates list and then notifies.
 */
package app.main.core.ui.practice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;
import com.alsavia.rankplus.Model.DateModel;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/** The dates that have daily topics; a date opens that day's topics and articles. */
public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.Holder> {
    public interface DatesItemListener {
    }

    /**
     * The reference is final, but the list's contents grow as DatesPresenter appends each page.
     */
    public final ArrayList<DateModel> dates;

    public DatesAdapter(ArrayList<DateModel> dates, DatesItemListener listener) {
        this.dates = dates;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView date;

        Holder(TextView view) {
            super(view);
            date = view;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires date_item's root view to be a TextView; any other root throws
        // ClassCastException here.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Read once and captured by the lambda, so a click sends the date bound to this row.
        String date = dates.get(position).getDate();
        holder.date.setText(date);
        holder.itemView.setOnClickListener(v -> {
            // The clicked view's context starts the screen, so the adapter holds no activity
            // reference.
            Intent intent = new Intent(v.getContext(), TodaysPractice.class);
            intent.putExtra("is_article", true);
            intent.putExtra("date", date);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
