/*
 * Tests the question-bank screens: level, subject and topic choices that lead to a paged question
 * list with bookmarks, and the today's-practice variant that shows subjects handed over in its
 * intent. Each tap is followed by follow to take the next screen, and list waits for rows before
 * any are read.
 */
package com.alsavia.rankplus.Home.QuestionAnswer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.QuestionsTestBase;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

public class QuestionBankTest extends QuestionsTestBase {

    @Test
    public void levelSubjectAndTopicLeadToQuestionsThatBookmark() {
        signIn(1, 596, "tok-1");
        QuestionAnswer levels = open(QuestionAnswer.class, new Intent().putExtra("type", 3));
        levels.findViewById(R.id.tenth).performClick();
        QuestionAnswer_2 subjects = follow(levels, QuestionAnswer_2.class);
        RecyclerView subjectList = list(subjects, R.id.question_ans_2RV);
        assertEquals(2, subjectList.getAdapter().getItemCount());
        tap(subjectList, R.id.sub_name, "History");
        QuestionAnswer_3 topics = follow(subjects, QuestionAnswer_3.class);
        assertEquals("All in History", text(topics, R.id.subParent));
        RecyclerView topicList = list(topics, R.id.question_ans_3RV);
        assertEquals(2, topicList.getAdapter().getItemCount());
        tap(topicList, R.id.sub_name, "Ancient India");

        QuestionAnswer_4 questions = follow(topics, QuestionAnswer_4.class);
        RecyclerView list = list(questions, R.id.qstnanswerRV);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1. Who founded the Maurya empire?", text(row(list, 0), R.id.question));
        assertEquals("Chandragupta Maurya", text(row(list, 0), R.id.answer));
        // The bookmark is checked only in the store. The wait ends once the bookmark found by 1, 4
        // and 201 exists, since the request completes asynchronously.
        row(list, 0).findViewById(R.id.bookmark).performClick();
        waitUntil(() -> bookmark(1, 4, 201) != null);
    }

    @Test
    public void questionsComeTwentyAPage() {
        signIn(1, 596, "tok-1");
        // Subject 1124 at level 5 has 21 questions. Twenty come on the first page, and binding row
        // 19 pulls the last one in as a second page.
        QuestionAnswer_4 questions = open(QuestionAnswer_4.class, new Intent().putExtra("sub_id", 1124).putExtra("level", 5));
        RecyclerView list = list(questions, R.id.qstnanswerRV);
        assertEquals(20, list.getAdapter().getItemCount());
        row(list, 19);
        // lastPage and loading are checked together so the wait ends only when the second page has
        // been applied, not merely requested.
        waitUntil(() -> questions.lastPage && !questions.loading);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void todaysPracticeShowsTheDaysSubjects() {
        signIn(1, 596, "tok-1");
        ArrayList<SubjectsResult> today = new ArrayList<>();
        // SubjectsResult is built with Gson from JSON, so its fields are given by their serialized
        // names.
        today.add(new Gson().fromJson("{\"sub_id\":1124,\"sub\":0,\"sub_name\":\"Geography\"}", SubjectsResult.class));
        QuestionAnswer_2 subjects = open(QuestionAnswer_2.class, new Intent().putExtra("type", 3)
                .putExtra("is_today", true).putParcelableArrayListExtra("subjects", today));
        RecyclerView list = list(subjects, R.id.question_ans_2RV);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Geography", text(row(list, 0), R.id.sub_name));
    }
}
