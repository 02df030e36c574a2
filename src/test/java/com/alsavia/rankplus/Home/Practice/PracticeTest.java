/*
 * Walks practice exams from loading to the server's summary and the review screens. A
 * previous-question paper opened in Practice_2 is answered three right and two wrong, confirmed
 * through the submit dialog and followed to PracticeSummary. Its correct, wrong, unanswered and
 * subject-wise lists are then checked against those answers. Other tests cover refusal of an empty
 * submission, the countdown broadcast and time-out, and keeping an unsent result as a scheduled
 * job. They also cover level practice counted under the question bank in performance, and the
 * single attempt of the preliminary screen test. After each submission the backend store is read
 * to confirm what the server saved.
 */
package com.alsavia.rankplus.Home.Practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Preliminary.PreliminarySubjects;
import com.alsavia.rankplus.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.rankplus.Home.SideMenu.Performance.Performance_2;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.PracticeResult;
import com.alsavia.rankplus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.api.ApiClient;

public class PracticeTest extends PracticeTestBase {

    /** The LD Clerk 2019 paper of Thiruvananthapuram, opened for practice as the district list opens it. */
    private Practice_2 pqPractice() {
        signIn(1, 596, "tok-1");
        // The exam, year and district extras are passed as strings.
        return loaded(open(Practice_2.class, new Intent().putExtra("is_pq", true)
                .putExtra("exam", "2").putExtra("year", "3").putExtra("district", "1")));
    }

    private static Practice_2 loaded(Practice_2 exam) {
        // The questions have loaded once the progress bar is gone.
        waitUntil(() -> exam.progressBar.getVisibility() == View.GONE);
        return exam;
    }

    private static void answer(Practice_2 exam, int position, boolean right) {
        // Takes the right option of that question from the adapter and lets the base helper pick
        // it or a different option, as the right flag says.
        answer(exam.practiceRecyclerView, position, exam.questionAdapter.questionList.get(position).getRight_option(), right);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** Answers three questions right and two wrong, submits, and waits for the server's summary. */
    private PracticeSummary summaryOfThreeRightTwoWrong(Practice_2 exam) {
        // Questions 0, 1 and 2 are answered right, and 3 and 4 wrong.
        for (int i = 0; i < 5; i++) answer(exam, i, i < 3);
        exam.findViewById(R.id.done).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        PracticeSummary summary = follow(exam, PracticeSummary.class);
        waitUntil(() -> summary.progressBar.getVisibility() == View.GONE);
        return summary;
    }

    @Test
    public void practiceExamAnsweredPartlyRightGivesItsSummary() {
        Practice_2 exam = pqPractice();
        int total = exam.questionAdapter.getItemCount();
        assertEquals(25, total); // the paper's 27 questions less the 2 deleted
        assertEquals("25", text(exam.getWindow().getDecorView(), R.id.total_ques));
        answer(exam, 0, true);
        answer(exam, 1, false);
        // countTV shows answered over total: two answered of 25 gives (2/25).
        assertEquals("(2/25)", text(exam.getWindow().getDecorView(), R.id.countTV));

        PracticeSummary summary = summaryOfThreeRightTwoWrong(exam);
        View screen = summary.getWindow().getDecorView();
        assertEquals("3", text(screen, R.id.correctAnswer));
        assertEquals("2", text(screen, R.id.wrongAnswer));
        // Unanswered is the total less the five answered: 25 - 5 = 20.
        assertEquals(String.valueOf(total - 5), text(screen, R.id.unanswered));
        assertEquals("2.5", text(screen, R.id.yourScore));
        assertEquals("Very Weak", text(screen, R.id.rank));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.piechart).getVisibility());

        List<JsonObject> results = backend.store.where("results", "kind", "pq");
        // The last pq result in the store is the one just sent.
        JsonObject stored = results.get(results.size() - 1);
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals(3, stored.get("correct").getAsInt());
        assertEquals(2, stored.get("wrong").getAsInt());
        // Every result row carries the student and the status of an institute exam (1).
        JsonObject attempt = backend.store.where("attempts", "user_id", 1).get(0);
        JsonArray rows = JsonParser.parseString(attempt.get("result").getAsString()).getAsJsonArray();
        // The attempt holds one row per question, answered or not: 25 rows.
        assertEquals(total, rows.size());
        for (int i = 0; i < total; i++) {
            assertEquals(1, rows.get(i).getAsJsonObject().get("user_id").getAsInt());
            assertEquals(1, rows.get(i).getAsJsonObject().get("status").getAsInt());
        }
    }

    @Test
    public void reviewListsMatchTheAnswersGiven() {
        Practice_2 exam = pqPractice();
        // Question 3 is the first one answered wrong (3 and 4 are), so it heads the wrong-answer
        // list.
        PracticeResult wrongOne = exam.questionAdapter.questionList.get(3);
        PracticeSummary summary = summaryOfThreeRightTwoWrong(exam);

        summary.onClickWrongAns(null);
        WrongAnswers wrong = follow(summary, WrongAnswers.class);
        waitUntil(() -> wrong.progressBar.getVisibility() == View.GONE);
        RecyclerView wrongList = wrong.findViewById(R.id.wrongAnswersRV);
        assertEquals(2, wrongList.getAdapter().getItemCount());
        View first = row(wrongList, 0);
        assertEquals("1. " + wrongOne.getQuestion(), text(first, R.id.question));
        // The wrong choice is the option after the right one, wrapping from 4 to 1: with right
        // option 4 the row shows option 1.
        assertEquals("Your answer: " + wrongOne.getOption(wrongOne.getRight_option() % 4 + 1), text(first, R.id.selected));
        assertEquals("Answer: " + wrongOne.getOption(wrongOne.getRight_option()), text(first, R.id.answer));

        summary.onClickCorrectAns(null);
        CorrectAnswer correct = follow(summary, CorrectAnswer.class);
        waitUntil(() -> correct.progressBar.getVisibility() == View.GONE);
        assertEquals(3, ((RecyclerView) correct.findViewById(R.id.correctAnswersRV)).getAdapter().getItemCount());

        summary.onClickUnanswered(null);
        UnAnswered unanswered = follow(summary, UnAnswered.class);
        waitUntil(() -> unanswered.progressBar.getVisibility() == View.GONE);
        RecyclerView unansweredList = unanswered.findViewById(R.id.unansweredRV);
        // Twenty unanswered rows, and none shows a selected answer.
        assertEquals(25 - 5, unansweredList.getAdapter().getItemCount());
        assertEquals(View.GONE, row(unansweredList, 0).findViewById(R.id.selected).getVisibility());

        // Subject-wise: the top subjects add up to the answers given; a top subject opens its
        // sub-subjects, and a sub-subject shows its questions.
        summary.onClickSubWise(null);
        PracticeSummerySub_Subwise subjects = follow(summary, PracticeSummerySub_Subwise.class);
        waitUntil(() -> subjects.progressBar.getVisibility() == View.GONE);
        // The subject rows must add up to 3 correct, 2 wrong and all 25 questions.
        int right = 0, wrongCount = 0, all = 0;
        for (int i = 0; i < subjects.adapter.results.size(); i++) {
            right += subjects.adapter.results.get(i).getCorrect();
            wrongCount += subjects.adapter.results.get(i).getWrong();
            all += subjects.adapter.results.get(i).getTotal();
        }
        assertEquals(3, right);
        assertEquals(2, wrongCount);
        assertEquals(25, all);
        // A top subject starts this same screen with its id as parent_id, and the test opens it by
        // hand to list the sub-subjects.
        row(subjects.subsRecyclerView, 0).performClick();
        Intent children = started(subjects, PracticeSummerySub_Subwise.class);
        assertEquals(subjects.adapter.results.get(0).getId(), children.getIntExtra("parent_id", 0));
        PracticeSummerySub_Subwise subs = open(PracticeSummerySub_Subwise.class, children);
        waitUntil(() -> subs.progressBar.getVisibility() == View.GONE);
        View sub = row(subs.subsRecyclerView, 0);
        // Clicking a sub-subject expands its detailsRV in place, with one row per question of that
        // sub-subject.
        sub.performClick();
        RecyclerView details = sub.findViewById(R.id.detailsRV);
        waitUntil(() -> details.getVisibility() == View.VISIBLE);
        assertEquals(subs.adapter.results.get(0).getTotal(), details.getAdapter().getItemCount());
    }

    @Test
    public void submittingWithNoAnswerIsRefused() {
        Practice_2 exam = pqPractice();
        // With nothing answered, done shows a refusal instead of the confirmation; its OK starts
        // nothing, the exam stays open and no pq result is stored.
        exam.findViewById(R.id.done).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can't submit the exam without attending any question.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(exam).getNextStartedActivity());
        assertFalse(exam.isFinishing());
        assertTrue(backend.store.where("results", "kind", "pq").isEmpty());
    }

    @Test
    public void countdownTicksReachThePracticeAndTimeOutSubmits() {
        Practice_2 exam = pqPractice();
        answer(exam, 0, true);
        // The countdown broadcast carries the remaining milliseconds: 125000 ms is 2 minutes 5
        // seconds, shown as "02 m: 5 s".
        exam.sendBroadcast(new Intent("com.alsavia.myinstituter.countdown_br").putExtra("countdown", 125_000L));
        waitUntil(() -> text(exam.getWindow().getDecorView(), R.id.timerTopTV).equals("02 m: 5 s"));
        // A countdown of 0 submits and starts PracticeSummary with the answers so far, here one
        // correct.
        exam.sendBroadcast(new Intent("com.alsavia.myinstituter.countdown_br").putExtra("countdown", 0L));
        Intent summary = started(exam, PracticeSummary.class);
        assertEquals(3, summary.getIntExtra("seconds", 0));
        assertEquals(1, summary.getIntExtra("correct_ans", 0));
        assertEquals("Time Out...!", text(exam.getWindow().getDecorView(), R.id.timerTopTV));
    }

    @Test
    public void aSummaryThatCannotBeSentIsKeptForUpload() {
        Practice_2 exam = pqPractice();
        answer(exam, 0, true);
        // The API points at an address where the submit fails, and ApiClient.retrofit is cleared
        // so that address is used.
        System.setProperty("rankplus.api.url", "http://127.0.0.1:9/");
        ApiClient.retrofit = null;
        exam.findViewById(R.id.done).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        PracticeSummary summary = follow(exam, PracticeSummary.class);
        JobScheduler jobs = (JobScheduler) summary.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The unsent result is kept as a pending JobSchedulerService job, and the summary finishes
        // with a toast.
        waitUntil(() -> !jobs.getAllPendingJobs().isEmpty());
        assertEquals(JobSchedulerService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        assertTrue(summary.isFinishing());
        assertEquals("No internet connection. Your exam will be saved once the network connection is back",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void practiceByLevelCountsUnderTheQuestionBank() {
        signIn(1, 596, "tok-1");
        Practice practice = open(Practice.class, new Intent());
        // onClickDegree opens a practice whose question count equals the level 8 rows in the
        // store.
        practice.onClickDegree(null);
        Practice_2 exam = loaded(follow(practice, Practice_2.class));
        assertEquals(backend.store.where("questions", "level", 8).size(), exam.questionAdapter.getItemCount());
        summaryOfThreeRightTwoWrong(exam);

        // The attempt then shows in performance: one attended exam, under the parent "Question
        // bank".
        PerformanceFirst performance = open(PerformanceFirst.class, new Intent());
        performance.findViewById(R.id.qAndA).performClick();
        Performance_2 bank = follow(performance, Performance_2.class);
        // Performance_2 fills a fragment into frameLayout; waiting for it lets the loaded counts
        // be read.
        waitUntil(() -> bank.getFragmentManager().findFragmentById(R.id.frameLayout) != null);
        assertEquals("1", text(bank, R.id.attendedExam));
        assertEquals("Question bank", bank.parentWiseList.get(0).getParent_name());
    }

    @Test
    public void aSubmittedPreliminaryScreenTestCannotBeTakenAgain() {
        Home home = loadedHome();
        home.onClickPreliminaryDegree(null);
        PreliminarySubjects hub = follow(home, PreliminarySubjects.class);
        hub.onClickScreenTest(null);
        Practice_2 exam = loaded(follow(hub, Practice_2.class));
        assertEquals("Preliminary Screen Test", text(exam.getWindow().getDecorView(), R.id.title));
        // The screen test holds the type 13 preliminary questions.
        assertEquals(backend.store.where("preliminary_questions", "type", 13).size(), exam.questionAdapter.getItemCount());
        summaryOfThreeRightTwoWrong(exam);

        // A fresh Home loads after the submission, so a second start shows the limit dialog,
        // starts no exam, and its OK button closes it.
        Home again = loadedHome();
        again.onClickPreliminaryDegree(null);
        PreliminarySubjects refused = follow(again, PreliminarySubjects.class);
        refused.onClickScreenTest(null);
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        assertNull(shadowOf(refused).getNextStartedActivity());
        limit.findViewById(R.id.preliLimitOkBtn).performClick();
        assertFalse(limit.isShowing());
    }
}
