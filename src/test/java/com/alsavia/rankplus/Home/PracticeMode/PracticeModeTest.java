/*
 * Drives the practice flows from the question lists into LearningMode and PracticeMode against the
 * test backend. Each test signs in, opens a list screen with the extras that pick a subject, waits
 * through list() until its rows are bound, then taps a button and takes the next screen with
 * follow. The practise helper keeps the order the practice screen needs: its questions must have
 * arrived before start is tapped, so each test gets a screen already showing question one.
 */
package com.alsavia.rankplus.Home.PracticeMode;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.rankplus.Home.QuestionsTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class PracticeModeTest extends QuestionsTestBase {

    @Test
    public void learningModeShowsTheQuestionsWithTheirAnswers() {
        signIn(1, 596, "tok-1");
        Pq_Sub_5 paper = open(Pq_Sub_5.class, new Intent().putExtra("pqexam_id", "2").putExtra("pqyear_id", "3")
                .putExtra("pqdist_id", "1").putExtra("sub_id", "1102").putExtra("mode", 1));
        // list() is called only for its wait, so the learning button is tapped after the paper's
        // rows have loaded.
        list(paper, R.id.pq_ResultQstn);
        paper.findViewById(R.id.learning).performClick();
        LearningMode learning = follow(paper, LearningMode.class);
        RecyclerView list = list(learning, R.id.learningRV);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("1. What is 4 x 5?", text(row(list, 0), R.id.question));
        assertEquals("20", text(row(list, 0), R.id.answer));
    }

    /** Opens QuestionAnswer_4 with these extras, then its practice, started. */
    private PracticeMode practise(Intent subject) {
        signIn(1, 596, "tok-1");
        QuestionAnswer_4 questions = open(QuestionAnswer_4.class, subject);
        list(questions, R.id.qstnanswerRV);
        questions.findViewById(R.id.practice).performClick();
        PracticeMode practice = follow(questions, PracticeMode.class);
        // The start tap waits until the screen's questions field is filled, so it never comes
        // before the questions load.
        waitUntil(() -> practice.questions != null);
        practice.findViewById(R.id.start).performClick();
        return practice;
    }

    @Test
    public void oneRightAndOneWrongAnswerScoreOneOfTwo() {
        PracticeMode practice = practise(new Intent().putExtra("sub_id", 1123).putExtra("level", 5).putExtra("type", 3));
        assertEquals("In which year did India become independent?", text(practice, R.id.question));
        // The score line expects two answered, one right, one wrong and none skipped. So when
        // option 1 and then option 2 are both clicked on question two, only one answer is counted
        // for it.
        practice.findViewById(R.id.option2).performClick();
        practice.findViewById(R.id.next).performClick();
        assertEquals("Question 2 of 2", text(practice, R.id.count));
        practice.findViewById(R.id.option1).performClick();
        practice.findViewById(R.id.option2).performClick();
        practice.findViewById(R.id.next).performClick();
        assertEquals("Score 1 / 2\nCorrect 1   Wrong 1   Skipped 0", text(practice, R.id.score));
    }

    @Test
    public void preliminaryPracticeAsksThePreliminaryQuestions() {
        // With isPreliminary and status set, the same helper opens a two-question preliminary set
        // instead of the subject practice.
        PracticeMode practice = practise(new Intent().putExtra("sub_id", 1134).putExtra("type", 10)
                .putExtra("isPreliminary", true).putExtra("status", 1));
        assertEquals("Question 1 of 2", text(practice, R.id.count));
        assertEquals("Who founded the SNDP Yogam?", text(practice, R.id.question));
    }
}
