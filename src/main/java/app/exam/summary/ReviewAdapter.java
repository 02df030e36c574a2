/*
 * Binds review rows from a list of CorrectAns_Result items. Each row numbers its question from 1
 * and shows the right answer. The student's choice and the explanation appear only when they are
 * present. Callers replace the public results list from outside and must then call
 * notifyDataSetChanged to redraw.
 */
package app.exam.summary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.CorrectAns_Result;
import com.alsavia.rankplus.R;

import java.util.List;

/**
 * The questions of an attempt under review (right, wrong or not answered, as the server picked
 * them): each with the option the student chose, if any, the right answer and its explanation.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.Holder> {
    /**
     * Swapped wholesale by the screen callbacks; getItemCount reads its size, so it must not be
     * null.
     */
    public List<CorrectAns_Result> results;
    public final Context context;

    public ReviewAdapter(List<CorrectAns_Result> results, Context context) {
        this.results = results;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView question, selected, answer, description;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            selected = view.findViewById(R.id.selected);
            answer = view.findViewById(R.id.answer);
            description = view.findViewById(R.id.description);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.review_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CorrectAns_Result result = results.get(position);
        // position + 1 gives a 1-based number; position 0 shows "1. " before the question.
        holder.question.setText((position + 1) + ". " + result.getQuestion());
        // An empty or null selection means the question was skipped, so the "Your answer" line is
        // hidden. Its text is still set on every bind so a recycled row never keeps an older
        // answer.
        boolean chose = !TextUtils.isEmpty(result.getSelected());
        holder.selected.setVisibility(chose ? View.VISIBLE : View.GONE);
        holder.selected.setText("Your answer: " + result.getSelected());
        holder.answer.setText("Answer: " + result.getAnswer());
        // Visibility is set in both directions on each bind because holders are reused across
        // rows.
        holder.description.setVisibility(TextUtils.isEmpty(result.getDescription()) ? View.GONE : View.VISIBLE);
        holder.description.setText(result.getDescription());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
