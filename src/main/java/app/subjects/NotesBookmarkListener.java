package app.subjects;

import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Model.NotesResult;

import app.exam.BookmarkManager;

public class NotesBookmarkListener implements View.OnClickListener {
    public final SubjectsAdapter adapter;
    public final int position;
    public final int listIndex;
    public final NotesResult note;

    public NotesBookmarkListener(SubjectsAdapter adapter, int position, int listIndex, NotesResult note) {
        this.adapter = adapter;
        this.position = position;
        this.listIndex = listIndex;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must implement BookmarkManager.BookmarkListener, or the cast throws.
        // position goes to addBookmark, while listIndex addresses the local notes list.
        adapter.helper.addBookmark((BookmarkManager.BookmarkListener) adapter.context, adapter.userId, 6, position);
        Log.e("TAG", new StringBuilder("onClick: id: ").append(position).append("  status: ").append(adapter.notes.get(listIndex).getBookmark_status()).toString());

        // Status 0 becomes 1, and any other value becomes 0. The local flag flips right after
        // addBookmark is called.
        if (note.getBookmark_status() == 0) {
            adapter.notes.get(listIndex).setBookmark_status(1);
        } else {
            adapter.notes.get(listIndex).setBookmark_status(0);
        }
        adapter.notifyItemChanged(listIndex);
    }
}
