/*
 * Checks the rank list reached from the student's exam list, and the rank list opened directly by
 * exam id. Rows come back ordered by score, with the signed-in student's own rank and name in the
 * header. A later result with an equal score but a shorter time must take the top place. An exam
 * with no result for the student must finish into PageNotFound.
 */
package com.alsavia.rankplus.Home.SideMenu.RankList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RankListTest extends StudyTestBase {

    @Test
    public void myExamOpensItsRankListOrderedByScoreWithMyRankOnTop() {
        signIn(1, 596, "tok-1");
        ExamList exams = open(ExamList.class, new Intent());
        RecyclerView examList = exams.findViewById(R.id.todayitemsRV);
        waitUntil(() -> examList.getAdapter().getItemCount() == 1);
        // The row title is compared with the name held in the backend's exams table rather than
        // with a fixed string.
        assertEquals(backend.store.first("exams", "id", 1).get("name").getAsString(), text(row(examList, 0), R.id.text));

        row(examList, 0).performClick();
        RankList ranks = follow(exams, RankList.class);
        RecyclerView rankList = ranks.findViewById(R.id.ranklistRV);
        waitUntil(() -> rankList.getAdapter().getItemCount() == 2);
        // The student ranks second of two, so row 0 holds the other student's higher score and row
        // 1 shows rank 2.
        assertEquals("2", text(ranks, R.id.rankTV));
        assertEquals("Anu Joseph", text(ranks, R.id.nameTV));
        assertEquals("Rahul Menon", text(row(rankList, 0), R.id.name));
        assertEquals("8.75", text(row(rankList, 0), R.id.score));
        assertEquals("2", text(row(rankList, 1), R.id.rank));
    }

    @Test
    public void aBetterResultSubmittedLaterTakesTheTopRank() {
        signIn(1, 596, "tok-1");
        // This adds a second result for the same student and exam, matching the top score of 8.75
        // with a time of 420.
        JsonObject result = new JsonObject();
        result.addProperty("user_id", 1);
        result.addProperty("exam_id", 1);
        result.addProperty("kind", "daily");
        result.addProperty("score", 8.75);
        result.addProperty("time", 420);
        result.addProperty("date", "2024-03-02");
        backend.store.add("results", result);
        RankList ranks = open(RankList.class, new Intent().putExtra("exam_id", 1));
        RecyclerView rankList = ranks.findViewById(R.id.ranklistRV);
        waitUntil(() -> rankList.getAdapter().getItemCount() == 2);
        // Equal scores: the shorter time ranks first.
        assertEquals("1", text(ranks, R.id.rankTV));
        assertEquals("Anu Joseph", text(row(rankList, 0), R.id.name));
    }

    @Test
    public void anExamIHaveNoResultInShowsPageNotFound() {
        signIn(1, 596, "tok-1");
        // Exam 2 has no result for this student, so the screen finishes and starts PageNotFound.
        RankList ranks = open(RankList.class, new Intent().putExtra("exam_id", 2));
        waitUntil(ranks::isFinishing);
        assertEquals(PageNotFound.class.getName(), shadowOf(ranks).getNextStartedActivity().getComponent().getClassName());
    }
}
