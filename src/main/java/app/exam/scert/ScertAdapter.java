/*
 * Lists SCERT questions numbered from 1 with their answers, and hands each row's controls to
 * separate listener classes that receive this adapter. The bookmark icon follows the item's
 * bookmark_status. The formula label reads Formula or Hint, and shows only when the item has a
 * description or a hint image. refreshItem lets outside code redraw one row by position.
 */
package app.exam.scert;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.util.AppUtils;

import com.alsavia.rankplus.Model.SCERTResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SCERT textbook questions with their answers. Each row bookmarks its question (type 1) through
 * listener, shows its formula or hint when it has one, opens the related answers of its answer and
 * reports it from its menu.
 */
public class ScertAdapter extends RecyclerView.Adapter {
    public List<SCERTResult> items;
    public Context context;
    /**
     * Never called inside this class; it is stored and kept public for code outside it.
     */
    public BookmarkManager.BookmarkListener listener;
    public int userId;
    /**
     * One instance per adapter; like listener, this class itself makes no call on it.
     */
    public BookmarkManager presenter = new BookmarkManager();

    public ScertAdapter(ArrayList<SCERTResult> items, Context context, BookmarkManager.BookmarkListener listener, int userId) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.userId = userId;
    }

    /**
     * Redraws only the row at position, leaving the other rows bound as they are.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScertViewHolder(AppUtils.inflate(parent, R.layout.scert_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScertViewHolder viewHolder = (ScertViewHolder) holder;
        SCERTResult item = items.get(position);
        // The number is position plus 1, so the first row reads "1. " and numbering follows list
        // order.
        viewHolder.questionText.setText((position + 1) + ". " + item.getQuestion());
        viewHolder.answerText.setText(item.getAnswer());
        viewHolder.answerText.setOnClickListener(new AnswerClickListener(this, item.getAnswer()));
        viewHolder.relatedText.setOnClickListener(new RelatedAnswersClickListener(this, item.getAnswer()));
        viewHolder.bookmarkButton.setImageResource(item.getBookmark_status() == 1
                ? R.drawable.bookmark_24 : R.drawable.bookmark_first_24);
        // The position given here is the one at bind time; if rows move without a rebind, the
        // listener still holds the old index.
        viewHolder.bookmarkButton.setOnClickListener(new BookmarkClickListener(this, item.getId(), item, position));
        viewHolder.moreButton.setOnClickListener(new QuestionMenuClickListener(this, viewHolder.moreButton, position));
        // Only formula_status 1 labels it Formula; any other value gives Hint.
        viewHolder.formulaText.setText(item.getFormula_status() == 1 ? "Formula" : "Hint");
        // Hidden only when both description and hint image are null or empty; either one alone
        // keeps the label visible.
        viewHolder.formulaText.setVisibility(TextUtils.isEmpty(item.getDescription()) && TextUtils.isEmpty(item.getHintImage())
                ? View.GONE : View.VISIBLE);
        viewHolder.formulaText.setOnClickListener(new FormulaClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ScertViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText, answerText, formulaText, relatedText;
        public ImageButton bookmarkButton, moreButton;

        public ScertViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.question);
            answerText = view.findViewById(R.id.answer);
            formulaText = view.findViewById(R.id.formula);
            relatedText = view.findViewById(R.id.related);
            bookmarkButton = view.findViewById(R.id.bookmark);
            moreButton = view.findViewById(R.id.more);
        }
    }
}
