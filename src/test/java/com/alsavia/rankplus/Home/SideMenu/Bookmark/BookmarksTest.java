/*
 * Checks the bookmark screens against the backend's bookmarks table. Bookmarks are first added
 * through BookmarkManager, and its listener counts status callbacks so the test can wait for the
 * adds to finish. The hub activity then opens each list. A removal is checked both on screen and
 * in the stored rows. A hub entry with nothing to list must finish into PageNotFound, and a
 * removal whose request cannot connect must finish into ConnectionFail while its row stays.
 */
package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.exam.BookmarkManager;

public class BookmarksTest extends StudyTestBase {
    /**
     * Counts onStatusChanged calls; adds run asynchronously, so tests wait on this count before
     * opening a screen that reads the bookmarks.
     */
    private int toggled;
    private final BookmarkManager.BookmarkListener listener = new BookmarkManager.BookmarkListener() {
        public void onStatusChanged(int status) {
            toggled++;
        }

        public void showMessage(String message) {
        }
    };

    @Test
    public void bookmarkedQuestionsAreListedAndOneIsRemoved() {
        signIn(1, 596, "tok-1");
        // Each add is awaited before the next, so both rows exist before the list loads; the waits
        // on 1 and then 2 rely on one status callback per add.
        new BookmarkManager().addBookmark(listener, 1, 4, 201);
        waitUntil(() -> toggled == 1);
        new BookmarkManager().addBookmark(listener, 1, 4, 203);
        waitUntil(() -> toggled == 2);
        Bookmark_1 hub = open(Bookmark_1.class, new Intent());
        hub.findViewById(R.id.bmQuestions).performClick();
        BookmarkQuestions screen = follow(hub, BookmarkQuestions.class);
        RecyclerView list = screen.findViewById(R.id.bookmarkquestionsRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Who founded the Maurya empire?", text(row(list, 0), R.id.title));
        assertEquals("Chandragupta Maurya", text(row(list, 0), R.id.text));

        // Removing the first row should drop only its own bookmark: the list shrinks to one, the
        // former second row moves to position 0, and the store keeps only the other row.
        row(list, 0).findViewById(R.id.remove).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Who wrote the Arthashastra?", text(row(list, 0), R.id.title));
        assertNull(bookmark(1, 4, 201));
        assertNotNull(bookmark(1, 4, 203));
    }

    @Test
    public void eachEntryListsItsOwnSourceAndAnEmptyOneShowsPageNotFound() {
        signIn(1, 596, "tok-1");
        // The four bookmarks differ in type, in method or in student; the last belongs to student
        // 2, so each list below still expects exactly one row for student 1.
        new BookmarkManager().addBookmark(listener, 1, 6, 2);
        new BookmarkManager().addBookmark(listener, 1, 2, 3);
        new BookmarkManager().addLdcBookmark(listener, 1, 4, 502, "ldc");
        new BookmarkManager().addBookmark(listener, 2, 6, 1);
        // Here the adds run together and are awaited once, since only the total of four callbacks
        // matters.
        waitUntil(() -> toggled == 4);
        Bookmark_1 hub = open(Bookmark_1.class, new Intent());

        hub.findViewById(R.id.bmNotes).performClick();
        BookmarkNotes notes = follow(hub, BookmarkNotes.class);
        RecyclerView notesList = notes.findViewById(R.id.notesRV);
        waitUntil(() -> notesList.getAdapter().getItemCount() == 1);
        assertEquals("Renaissance note 2", text(row(notesList, 0), R.id.title));

        hub.findViewById(R.id.bmPq).performClick();
        // Bookmark_Pq is held as a BookmarkQuestions, so it shares that screen's RecyclerView id.
        BookmarkQuestions pq = follow(hub, Bookmark_Pq.class);
        RecyclerView pqList = pq.findViewById(R.id.bookmarkquestionsRV);
        waitUntil(() -> pqList.getAdapter().getItemCount() == 1);
        assertEquals("goes", text(row(pqList, 0), R.id.text));

        hub.findViewById(R.id.bmLdc).performClick();
        BookmarkQuestions ldc = follow(hub, BookmarkQuestions.class);
        RecyclerView ldcList = ldc.findViewById(R.id.bookmarkquestionsRV);
        waitUntil(() -> ldcList.getAdapter().getItemCount() == 1);
        assertEquals("Changampuzha", text(row(ldcList, 0), R.id.text));

        hub.findViewById(R.id.bmFireman).performClick();
        BookmarkQuestions fireman = follow(hub, BookmarkQuestions.class);
        // With nothing to list for this entry, the screen is expected to finish itself and start
        // PageNotFound rather than show an empty list.
        waitUntil(fireman::isFinishing);
        assertEquals(PageNotFound.class.getName(), shadowOf(fireman).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemovalThatCannotReachTheServerOpensConnectionFail() {
        signIn(1, 596, "tok-1");
        new BookmarkManager().addBookmark(listener, 1, 5, 1);
        waitUntil(() -> toggled == 1);
        BookmarkVideos screen = open(BookmarkVideos.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.videosRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Number system", text(row(list, 0), R.id.title));
        // The server can no longer be reached (nothing listens on port 1).
        System.setProperty("rankplus.api.url", "http://127.0.0.1:1/");
        // The cached client is cleared so the next request is built against the changed URL.
        ApiClient.retrofit = null;
        row(list, 0).findViewById(R.id.remove).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(ConnectionFail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The failed removal leaves the adapter as it was, so the row is still counted.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
