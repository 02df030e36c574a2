/*
 * Lists related question-answer pairs in a RecyclerView, numbering each row from one and labelling
 * it with a source category taken from the item's question type. The items field is public and is
 * replaced directly by the network callback, which then calls notifyDataSetChanged. Rows have no
 * click handling.
 */
package app.exam.related;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alsavia.rankplus.Model.Related_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class RelatedAnswersAdapter extends RecyclerView.Adapter {
    public ArrayList<Related_Result> items;

    public RelatedAnswersAdapter(ArrayList<Related_Result> items) {
        this.items = items;
    }

    // Creates the view holder for a row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.related_item, parent, false);
        return new RelatedViewHolder(view);
    }

    // Binds a row to its item
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedViewHolder viewHolder = (RelatedViewHolder) holder;
        Related_Result item = items.get(position);

        // Row numbers start at one: position 0 shows "1" and position 4 shows "5".
        viewHolder.numberText.setText(String.valueOf(position + 1));
        viewHolder.questionText.setText(item.getQuestion());
        viewHolder.answerText.setText(item.getAnswer());
        // The answer text gets the same fixed hex colour on every bind.
        viewHolder.answerText.setTextColor(Color.parseColor("#1ba89f"));

        // Set the type text based on question type
        switch (item.getQuestion_type()) {
            // Only question types 1 to 4 set a label. Any other value, such as 0 or 5, leaves the
            // type view's text as it already is.
            case 1:
                viewHolder.typeText.setText("SCERT");
                break;
            case 2:
                viewHolder.typeText.setText("Previous Questions");
                break;
            case 3:
                viewHolder.typeText.setText("Questions & Answers");
                break;
            case 4:
                viewHolder.typeText.setText("Current Affairs");
                break;
        }
    }

    // Number of rows
    @Override
    public int getItemCount() {
        return items.size();
    }

    // ViewHolder class to hold the views
    public class RelatedViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView questionText;
        public TextView answerText;
        public TextView typeText;

        public RelatedViewHolder(View view) {
            super(view);
            numberText = (TextView) view.findViewById(R.id.question_no);
            questionText = (TextView) view.findViewById(R.id.question);
            answerText = (TextView) view.findViewById(R.id.answer);
            typeText = (TextView) view.findViewById(R.id.type);
        }
    }
}
