/*
 * Tests RelatedAnswers, reached by tapping a question's answer on a paper, and its two failure
 * paths. The success test checks that the list is filled and the spinner hidden, and that rows
 * carry a number, question, answer and source label. The failure tests open the screen directly
 * with an answer extra and wait for the progress bar to go before checking that ConnectionFail was
 * started.
 */
package com.alsavia.rankplus.Home.RelatedAnswers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.PreviousQuestions.PreviousQuestions_5;
import com.alsavia.rankplus.Home.QuestionsTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

import app.api.ApiClient;

public class RelatedAnswersTest extends QuestionsTestBase {

    @Test
    public void answerOfAQuestionListsItsRelatedAnswersWithTheirSources() {
        signIn(1, 596, "tok-1");
        PreviousQuestions_5 paper = open(PreviousQuestions_5.class, new Intent().putExtra("pqdist_id", "1")
                .putExtra("pqyear_id", "3").putExtra("pqexam_id", "2"));
        row(list(paper, R.id.pq_ResultQstn), 0).findViewById(R.id.answer).performClick();
        RelatedAnswers related = follow(paper, RelatedAnswers.class);
        RecyclerView list = list(related, R.id.relatedRV);
        assertEquals(View.GONE, related.progressBar.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1", text(first, R.id.question_no));
        assertEquals("Which is the capital of Kerala?", text(first, R.id.question));
        assertEquals("Thiruvananthapuram", text(first, R.id.answer));
        assertEquals("SCERT", text(first, R.id.type));
        // Rows from different sources show different type labels: SCERT, Previous Questions and
        // Questions & Answers.
        assertEquals("Previous Questions", text(row(list, 1), R.id.type));
        assertEquals("Questions & Answers", text(row(list, 3), R.id.type));
    }

    @Test
    public void failedRequestHidesTheSpinnerAndTellsOfTheConnection() {
        // No backend listens on port 1.
        System.setProperty("rankplus.api.url", "http://127.0.0.1:1/");
        // Clearing the cached Retrofit instance makes the next request build its client from the
        // unreachable URL set just above.
        ApiClient.retrofit = null;
        RelatedAnswers related = open(RelatedAnswers.class, new Intent().putExtra("answer", "Newton"));
        waitUntil(() -> related.progressBar.getVisibility() == View.GONE);
        assertEquals(ConnectionFail.class.getName(), shadowOf(related).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorStatusAlsoHidesTheSpinnerAndTellsOfTheConnection() {
        // Here the backend is reached but answers answer_related with 500. This tests the
        // error-status path, as opposed to the connection failure above.
        backend.failures.put("Question/answer_related", 500);
        RelatedAnswers related = open(RelatedAnswers.class, new Intent().putExtra("answer", "Newton"));
        waitUntil(() -> related.progressBar.getVisibility() == View.GONE);
        assertEquals(ConnectionFail.class.getName(), shadowOf(related).getNextStartedActivity().getComponent().getClassName());
    }
}
