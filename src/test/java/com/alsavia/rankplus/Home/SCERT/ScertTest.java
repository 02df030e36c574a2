/*
 * Tests the SCERT screens, reached from a class choice or from today's practice, down through
 * subject and sub-subject lists to a question list. The first test also opens a question's formula
 * dialog and bookmarks the question. The second checks that today's practice leads into the same
 * chain once its practiceResult has loaded.
 */
package com.alsavia.rankplus.Home.SCERT;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.QuestionsTestBase;
import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScertTest extends QuestionsTestBase {

    @Test
    public void classSubjectAndSubSubjectLeadToTheirQuestions() {
        signIn(1, 596, "tok-1");
        SCERT scert = open(SCERT.class, new Intent().putExtra("type", 1));
        scert.findViewById(R.id.eighth).performClick();
        SCERT_2 subjects = follow(scert, SCERT_2.class);
        RecyclerView subjectList = list(subjects, R.id.scert_2RV);
        assertEquals(2, subjectList.getAdapter().getItemCount());
        tap(subjectList, R.id.sub_name, "Basic Science");
        SCERT_3 subSubjects = follow(subjects, SCERT_3.class);
        assertEquals("All in Basic Science", text(subSubjects, R.id.subParent));
        RecyclerView subList = list(subSubjects, R.id.scert_3RV);
        assertEquals(2, subList.getAdapter().getItemCount());
        tap(subList, R.id.sub_name, "Physics");

        SCERT_4 questions = follow(subSubjects, SCERT_4.class);
        RecyclerView list = list(questions, R.id.scert_4RV);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1. What is the SI unit of force?", text(row(list, 0), R.id.question));
        assertEquals("Newton", text(row(list, 0), R.id.answer));

        // The formula button opens a dialog. ShadowDialog.getLatestDialog returns it, so its title
        // and description can be read.
        row(list, 0).findViewById(R.id.formula).performClick();
        Dialog formula = ShadowDialog.getLatestDialog();
        assertEquals("Formula", ((TextView) formula.findViewById(R.id.title)).getText().toString());
        assertEquals("F = m x a", ((TextView) formula.findViewById(R.id.description)).getText().toString());

        row(list, 0).findViewById(R.id.bookmark).performClick();
        // The bookmark shows only in the store, found by 1, 1 and 101. The wait covers the
        // asynchronous request.
        waitUntil(() -> bookmark(1, 1, 101) != null);
    }

    @Test
    public void todaysSubjectLeadsThroughItsSubSubjectsToTheirQuestions() {
        signIn(1, 596, "tok-1");
        TodaysPractice today = open(TodaysPractice.class, new Intent().putExtra("courseId", 1));
        // scertLyt is tapped only after practiceResult has loaded.
        waitUntil(() -> today.practiceResult != null);
        today.findViewById(R.id.scertLyt).performClick();
        SCERT_2 subjects = follow(today, SCERT_2.class);
        tap(list(subjects, R.id.scert_2RV), R.id.sub_name, "Basic Science");
        SCERT_3 subSubjects = follow(subjects, SCERT_3.class);
        tap(list(subSubjects, R.id.scert_3RV), R.id.sub_name, "Physics");
        SCERT_4 questions = follow(subSubjects, SCERT_4.class);
        // Reached this way, the same sub-subject gives the same three questions as through the
        // class choice.
        assertEquals(3, list(questions, R.id.scert_4RV).getAdapter().getItemCount());
    }
}
