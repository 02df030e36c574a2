/*
 * Binds each previous-paper question to a pq_question_item row. LearningMode.showQuestion fills
 * the row's content. The bookmark icon follows the question's bookmark status. At every bind, each
 * button and text view gets a new listener object that holds this adapter and only the question
 * data it needs.
 */
package app.previous;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.util.AppUtils;

import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Model.Pq_Questions_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of a previous paper with their right options and answers. Each row bookmarks its
 * question (type 2), reports it from its menu, and opens the related answers of each option, of the
 * answer and of its description.
 */
public class QuestionAdapter extends RecyclerView.Adapter {
    /**
     * Indexed directly by adapter position and sized by getItemCount; if the list changes, the
     * adapter must be notified or rows will read stale positions.
     */
    public List<Pq_Questions_Result> questions;
    public Context context;
    public int userId;
    /**
     * One BookmarkManager is created per adapter instance and lives as long as the adapter.
     */
    public BookmarkManager bookmarkManager = new BookmarkManager();

    public QuestionAdapter(ArrayList<Pq_Questions_Result> questions, Context context, int userId) {
        this.questions = questions;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up bookmark, more, option1 to option4, answer, description and related
        // by id, so the layout must contain all of them or binding will hit a null view.
        return new QuestionViewHolder(AppUtils.inflate(parent, R.layout.pq_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        Pq_Questions_Result question = questions.get(position);
        // The shown number is 1-based: position 0 is question 1.
        LearningMode.showQuestion(viewHolder.itemView, position + 1, question);
        // Only a bookmark status of exactly 1 shows bookmark_24; any other value, including 0,
        // shows bookmark_first_24.
        viewHolder.bookmarkButton.setImageResource(question.getBookmark_status() == 1
                ? R.drawable.bookmark_24 : R.drawable.bookmark_first_24);
        // Listeners are replaced on every bind because rows are recycled, so a reused row never
        // keeps the previous question's handler; the position passed is the one at bind time.
        viewHolder.bookmarkButton.setOnClickListener(new BookmarkClickListener(this, question.getId(), question, position));
        viewHolder.moreButton.setOnClickListener(new QuestionPopupClickListener(this, question, viewHolder.moreButton));
        // Each option listener receives only that option's value, not the whole question.
        viewHolder.option1.setOnClickListener(new Option1ClickListener(this, question.getOption1()));
        viewHolder.option2.setOnClickListener(new Option2ClickListener(this, question.getOption2()));
        viewHolder.option3.setOnClickListener(new Option3ClickListener(this, question.getOption3()));
        viewHolder.option4.setOnClickListener(new Option4ClickListener(this, question.getOption4()));
        viewHolder.answer.setOnClickListener(new AnswerClickListener(this, question.getAnswer()));
        viewHolder.description.setOnClickListener(new DescriptionClickListener(this, question.getAnswer()));
        viewHolder.related.setOnClickListener(new RelatedAnswersClickListener(this, question.getAnswer()));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public ImageButton bookmarkButton, moreButton;
        public TextView option1, option2, option3, option4, answer, description, related;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
            moreButton = itemView.findViewById(R.id.more);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
            answer = itemView.findViewById(R.id.answer);
            description = itemView.findViewById(R.id.description);
            related = itemView.findViewById(R.id.related);
        }
    }
}
