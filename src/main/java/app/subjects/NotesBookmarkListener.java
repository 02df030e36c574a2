/*
 * Toggles a note's bookmark from a row's bookmark button. It asks the adapter's BookmarkManager to
 * add a bookmark for the adapter's user, with type 6 and the note id. It then flips the local
 * bookmark_status between 0 and 1 and redraws only that row.
 */
package app.subjects;

import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Model.NotesResult;

import app.exam.BookmarkManager;

public class NotesBookmarkListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int noteId;
    public final int listIndex;
    public final NotesResult note;

    public NotesBookmarkListener(NotesAdapter adapter, int noteId, int listIndex, NotesResult note) {
        this.adapter = adapter;
        this.noteId = noteId;
        this.listIndex = listIndex;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must implement BookmarkManager.BookmarkListener, or the cast throws.
        // noteId goes to addBookmark, while listIndex addresses the local notes list.
        adapter.bookmarkManager.addBookmark((BookmarkManager.BookmarkListener) adapter.context, adapter.userId, 6, noteId);
        Log.e("TAG", "onClick: id: " + noteId + "  status: " + adapter.notes.get(listIndex).getBookmark_status());

        // The new value comes from the captured note's status. A 0 becomes 1, and any other value
        // becomes 0.
        if (note.getBookmark_status() == 0) {
            adapter.notes.get(listIndex).setBookmark_status(1);
        } else {
            adapter.notes.get(listIndex).setBookmark_status(0);
        }
        adapter.notifyItemChanged(listIndex);
    }
}
