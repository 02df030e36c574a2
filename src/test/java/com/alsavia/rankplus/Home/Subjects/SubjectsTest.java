/*
 * Follows the subjects tree down to a paged notes list and its file viewer. Tapping a subject
 * opens its sub-subjects, and a sub-subject opens the notes. The notes page in past the first
 * twenty, and a note can be bookmarked and opened. Other tests cover a failing page request that
 * ends in ConnectionFail, the viewer decoding a note and a material, and an audio subject that
 * opens its classes.
 */
package com.alsavia.rankplus.Home.Subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubjectsTest extends StudyTestBase {

    @Test
    public void subjectsLeadToPagedNotesThatBookmarkForTheStudentAndOpen() {
        Subjects subjects = topic(7, Subjects.class);
        RecyclerView list = subjects.findViewById(R.id.subjectsRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();

        // The sub-subject screen shows the parent subject's name as its heading.
        Subjects_2 subjects2 = follow(subjects, Subjects_2.class);
        assertEquals("Kerala Studies", text(subjects2, R.id.subParent));
        RecyclerView grid = subjects2.findViewById(R.id.subjects_2RV);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        row(grid, 0).performClick();

        Subjects_3 notes = follow(subjects2, Subjects_3.class);
        RecyclerView noteList = notes.findViewById(R.id.subjects_3RV);
        waitUntil(() -> noteList.getAdapter().getItemCount() == 20);
        // Binding row 19 triggers the next page; 25 notes in all means a second page of 5, after
        // which reachedEnd is set and no load runs.
        row(noteList, 19);
        waitUntil(() -> noteList.getAdapter().getItemCount() == 25 && notes.reachedEnd && !notes.loading);

        View first = row(noteList, 0);
        first.findViewById(R.id.bookmark).performClick();
        waitUntil(() -> "Bookmarked...!".equals(ShadowToast.getTextOfLatestToast()));
        // The bookmark must land in the backend for student 1 under the tapped note's id.
        assertNotNull(bookmark(1, 6, 1));
        first.performClick();
        Intent viewer = shadowOf(notes).getNextStartedActivity();
        assertEquals(Subjects_4.class.getName(), viewer.getComponent().getClassName());
        assertEquals("note_1.png", viewer.getStringExtra("file_name"));
        assertEquals("Renaissance note 1", viewer.getStringExtra("heading"));
    }

    @Test
    public void aNotesPageAnsweredWithAnErrorOpensConnectionFail() {
        signIn(1, 596, "tok-1");
        Subjects_3 notes = open(Subjects_3.class, new Intent().putExtra("sub_id", 2111).putExtra("sub_name", "Reformers"));
        RecyclerView noteList = notes.findViewById(R.id.subjects_3RV);
        waitUntil(() -> noteList.getAdapter().getItemCount() == 20);
        // From here the notes endpoint answers with status 500, so the next page request fails.
        backend.failures.put("Question/get_notes", 500);
        // Binding row 19 triggers that page load, whose failure must start ConnectionFail and
        // finish the notes screen.
        row(noteList, 19);
        started(notes, ConnectionFail.class);
        assertTrue(notes.isFinishing());
    }

    @Test
    public void theViewerShowsANoteOrAMaterialFromItsFolder() {
        Subjects_4 note = open(Subjects_4.class, new Intent().putExtra("file_name", "note_1.png").putExtra("heading", "Renaissance note 1"));
        assertEquals("Renaissance note 1", text(note, R.id.heading));
        // waitForImage idles the looper until the picture appears; only a file the backend has can
        // be decoded.
        waitForImage(note.fileView);

        // The is_study flag makes the viewer load from the study materials' files instead of the
        // notes'.
        Subjects_4 material = open(Subjects_4.class, new Intent().putExtra("file_name", "material_2.png")
                .putExtra("heading", "Kerala Geography").putExtra("is_study", true));
        waitForImage(material.fileView);
    }

    @Test
    public void anAudioLeafOfTheInstituteOpensItsClasses() {
        signIn(1, 596, "tok-1");
        Subjects subjects = open(Subjects.class, new Intent().putExtra("type", 15).putExtra("is_audio", true));
        RecyclerView list = subjects.findViewById(R.id.subjectsRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Public Audio Lessons", text(row(list, 0), R.id.sub_name));
        row(list, 0).performClick();
        Intent classes = shadowOf(subjects).getNextStartedActivity();
        // The audio subject starts the Class screen with its sub_id and the audio flag passed on.
        assertEquals(com.alsavia.rankplus.Home.Class.Class.class.getName(), classes.getComponent().getClassName());
        assertEquals(1501, classes.getIntExtra("sub_id", 0));
        assertTrue(classes.getBooleanExtra("is_audio", false));
        // The subjects screen stays open under the classes screen.
        assertFalse(subjects.isFinishing());
    }
}
