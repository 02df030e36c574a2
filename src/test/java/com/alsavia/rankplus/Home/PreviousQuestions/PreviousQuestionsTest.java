/*
 * Walks the previous-question screens from PQLevels or Home down through exam, year and district
 * lists to a question paper, against the test backend. Two tests share districtsOfLdClerk2019. It
 * picks the tenth level, LD Clerk and 2019, waits for the year list to turn into districts inside
 * the same screen, then taps Thiruvananthapuram and returns that screen; which activity it starts
 * next depends on the practice flag. Other tests cover the paper reached by subject, a backend
 * error on the district request, paging of a paper's questions and toggling a bookmark.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.QuestionsTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.previous.DistrictAdapter;

public class PreviousQuestionsTest extends QuestionsTestBase {

    /** From PQLevels, opened as Home opens it or not, down to the district list of LD Clerk 2019. */
    private PreviousQuestions_3 districtsOfLdClerk2019(boolean practice) {
        signIn(1, 596, "tok-1");
        PQLevels levels = open(PQLevels.class, new Intent().putExtra("isPractice", practice));
        // The two modes are entered through different views: practice mode clicks the parent of
        // the tick view, the other mode clicks the year view.
        if (practice) {
            ((View) levels.findViewById(R.id.tickTenth).getParent()).performClick();
        } else {
            levels.findViewById(R.id.yearTenth).performClick();
        }
        PreviousQuestions_2 exams = follow(levels, PreviousQuestions_2.class);
        RecyclerView examList = list(exams, R.id.recyclerView);
        assertEquals(2, examList.getAdapter().getItemCount());
        tap(examList, R.id.txtName, "LD Clerk");
        PreviousQuestions_3 years = follow(exams, PreviousQuestions_3.class);
        RecyclerView list = list(years, R.id.recyclerView);
        assertEquals("2019", text(row(list, 0), R.id.txtName));
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, R.id.txtName, "2019");
        // The years screen reuses its list for districts rather than opening a new screen. So the
        // wait looks for a DistrictAdapter and a hidden progress bar, and the later count of 2
        // then refers to districts, not years.
        waitUntil(() -> list.getAdapter() instanceof DistrictAdapter && years.progressBar.getVisibility() == View.GONE);
        assertEquals("LD Clerk in 2019", text(years, R.id.subParent));
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, R.id.txtName, "Thiruvananthapuram");
        return years;
    }

    @Test
    public void practisingAPaperOpensItsTimedPractice() {
        // With practice set, the district tap starts Practice_2 directly. Its extras carry the
        // exam, year and district ids as strings, here 2, 3 and 1.
        Intent practice = shadowOf(districtsOfLdClerk2019(true)).getNextStartedActivity();
        assertEquals(Practice_2.class.getName(), practice.getComponent().getClassName());
        assertTrue(practice.getBooleanExtra("is_pq", false));
        assertEquals("2", practice.getStringExtra("exam"));
        assertEquals("3", practice.getStringExtra("year"));
        assertEquals("1", practice.getStringExtra("district"));
    }

    @Test
    public void districtsAnsweredWithAnErrorOpenConnectionFail() {
        signIn(1, 596, "tok-1");
        PreviousQuestions_3 years = open(PreviousQuestions_3.class, new Intent().putExtra("pqexam_id", "2").putExtra("pqexam", "LD Clerk"));
        RecyclerView list = list(years, R.id.recyclerView);
        // The failure is registered only after the years are listed, so the year list loads
        // normally and only the district request gets status 500.
        backend.failures.put("Question/get_pq_district", 500);
        tap(list, R.id.txtName, "2019");
        started(years, ConnectionFail.class);
        // Starting ConnectionFail is not enough; the years screen must also finish itself.
        assertTrue(years.isFinishing());
    }

    @Test
    public void paperByExamShowsItsQuestionsPageByPage() {
        PreviousQuestions_5 paper = follow(districtsOfLdClerk2019(false), PreviousQuestions_5.class);
        RecyclerView questions = list(paper, R.id.pq_ResultQstn);
        assertEquals(20, questions.getAdapter().getItemCount());
        assertEquals("2", text(paper, R.id.deletedQstn));
        assertEquals("25", text(paper, R.id.maxMark));
        assertEquals("75 M", text(paper, R.id.totalTime));
        View first = row(questions, 0);
        assertEquals("1. Which is the capital of Kerala?", text(first, R.id.question));
        assertEquals("Thiruvananthapuram", text(first, R.id.answer));

        // Binding row 19, the last of the first 20, is what asks for the next page. The wait holds
        // until all 25 rows are in, the last page is marked and no load is pending.
        row(questions, 19);
        waitUntil(() -> questions.getAdapter().getItemCount() == 25 && paper.isLastPage && !paper.isLoading);
    }

    @Test
    public void paperBySubjectFromHomeShowsTheSubjectsQuestions() {
        Home home = loadedHome();
        tap(home.findViewById(R.id.gridRV), R.id.labels, "Previous questions");
        PreviousQuestions start = follow(home, PreviousQuestions.class);
        // The subject path is entered by calling onClickSub with a null view rather than by a tap.
        start.onClickSub(null);
        Pq_Sub subjects = follow(start, Pq_Sub.class);
        RecyclerView subjectList = list(subjects, R.id.subjectsRV);
        assertEquals(3, subjectList.getAdapter().getItemCount());
        tap(subjectList, R.id.sub_name, "Mathematics");
        Pq_Sub_2 exams = follow(subjects, Pq_Sub_2.class);
        RecyclerView examList = list(exams, R.id.recyclerView);
        assertEquals(4, examList.getAdapter().getItemCount());
        tap(examList, R.id.txtName, "LD Clerk");
        Pq_Sub_3 years = follow(exams, Pq_Sub_3.class);
        tap(list(years, R.id.recyclerView), R.id.txtName, "2019");
        Pq_Sub_4 districts = follow(years, Pq_Sub_4.class);
        assertEquals("LD Clerk in 2019", text(districts, R.id.subParent));
        tap(list(districts, R.id.recyclerView), R.id.txtName, "Thiruvananthapuram");

        Pq_Sub_5 paper = follow(districts, Pq_Sub_5.class);
        RecyclerView questions = list(paper, R.id.pq_ResultQstn);
        assertEquals(8, questions.getAdapter().getItemCount());
        assertEquals("1. What is 4 x 5?", text(row(questions, 0), R.id.question));
        assertEquals("1", text(paper, R.id.deletedQstn));
        assertEquals("8", text(paper, R.id.maxMark));
        assertEquals("75 M", text(paper, R.id.totalTime));

        // The exam's own row takes in every year and district.
        years.findViewById(R.id.subParent).performClick();
        // Through the exam's own row the paper is expected to reach 9 questions, one more than the
        // 8 of the single district above.
        Pq_Sub_5 allYears = follow(years, Pq_Sub_5.class);
        waitUntil(() -> allYears.lastPage && allYears.adapter.getItemCount() == 9);
    }

    @Test
    public void bookmarkTogglesInTheStudentsBookmarks() {
        signIn(1, 596, "tok-1");
        PreviousQuestions_5 paper = open(PreviousQuestions_5.class, new Intent().putExtra("mode", 1)
                .putExtra("pqdist_id", "2").putExtra("pqyear_id", "3").putExtra("pqexam_id", "2"));
        RecyclerView questions = list(paper, R.id.pq_ResultQstn);
        // The two clicks on the same row must stay in this order. The first sets the row's
        // bookmark_status to 1 and adds the bookmark found by 1, 2 and 29; the second reverses
        // both.
        row(questions, 1).findViewById(R.id.bookmark).performClick();
        waitUntil(() -> "Bookmarked...!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, paper.adapter.questions.get(1).getBookmark_status());
        assertNotNull(bookmark(1, 2, 29));

        // Toast history is cleared so the second wait cannot pass on the earlier Bookmarked toast.
        ShadowToast.reset();
        row(questions, 1).findViewById(R.id.bookmark).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, paper.adapter.questions.get(1).getBookmark_status());
        assertNull(bookmark(1, 2, 29));
    }
}
