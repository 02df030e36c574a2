/*
 * Toggles a question's bookmark by sending the request through the adapter's BookmarkManager, then
 * flipping the status in the adapter's list and redrawing only that row.
 */
package app.previous;

import android.view.View;

import app.exam.BookmarkManager;

import com.alsavia.rankplus.Model.Pq_Questions_Result;

public class BookmarkClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final int questionId;
    public final Pq_Questions_Result question;
    public final int index;

    public BookmarkClickListener(QuestionAdapter adapter, int questionId, Pq_Questions_Result question, int index) {
        this.adapter = adapter;
        this.questionId = questionId;
        this.question = question;
        this.index = index;
    }

    @Override 
    public void onClick(View v) {
        // The adapter's context is cast to BookmarkManager.BookmarkListener, so it must implement
        // that interface or the click throws ClassCastException.
        adapter.bookmarkManager.addBookmark((BookmarkManager.BookmarkListener) adapter.context, adapter.userId, 2, questionId);
        
        // The old status is read from the captured question but written to the list entry at
        // index: 0 becomes 1, and any other value becomes 0.
        if (question.getBookmark_status() == 0) {
            adapter.questions.get(index).setBookmark_status(1);
        } else {
            adapter.questions.get(index).setBookmark_status(0);
        }
        adapter.notifyItemChanged(index);
    }
}
