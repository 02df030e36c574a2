/*
 * RecyclerView adapter over a public, mutable list that DailyEventsCallback clears and refills
 * before calling notifyDataSetChanged. Each row inflates ca_question_item and renders its question
 * and answer as HTML.
 */
package app.main.core.ui.dailyevents;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Current_Afairs_Questions;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * A daily event's questions, each with its answer.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventHolder> {
    /**
     * Callers change this list directly, so each change must be followed by a notify call, as the
     * callback does.
     */
    public ArrayList<Current_Afairs_Questions> items;

    public EventsAdapter(ArrayList<Current_Afairs_Questions> items) {
        this.items = items;
    }

    public static class EventHolder extends RecyclerView.ViewHolder {
        public TextView question, answer;

        public EventHolder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            answer = view.findViewById(R.id.answer);
        }
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new EventHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ca_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // String.valueOf turns a null question into the text "null" rather than passing null on,
        // and Html.fromHtml renders any markup in the text instead of showing it raw.
        holder.question.setText(Html.fromHtml(String.valueOf(items.get(position).getQuestion())));
        holder.answer.setText(Html.fromHtml(String.valueOf(items.get(position).getAnswer())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
