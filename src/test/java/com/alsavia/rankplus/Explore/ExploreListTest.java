/*
 * Tests ExploreList, the topic list built from the subjects data, from the top level down into
 * sub-topics and then into a topic's questions. The helpers wait for the adapter to fill or the
 * activity to finish, fetch the exploreRV row at a position, and read a row's title. The tests
 * check several behaviours. Tapping a row opens AnnouncementDetails with the cover image, and the
 * more button reads View Sub Topics at the top and View Questions one level down. Each row keeps
 * its own description, TodaysPractice hands its day's subjects to ExploreList, and a sub_id
 * without sub-topics leads to PageNotFound.
 */
package com.alsavia.rankplus.Explore;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alsavia.rankplus.Home.Announcements.AnnouncementDetails;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;
import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 6 of issue 5: exploring topics, from the course list, down to a topic's questions. */
public class ExploreListTest extends ScreenTestBase {

    private static ExploreList loaded(ExploreList explore) {
        // Loading is asynchronous, and the wait also ends on isFinishing, so a screen that closes
        // itself instead of listing rows still ends the wait.
        waitUntil(() -> explore.adapter.getItemCount() > 0 || explore.isFinishing());
        return explore;
    }

    private static View topic(ExploreList explore, int position) {
        return row(explore.findViewById(R.id.exploreRV), position);
    }

    private static String title(View topic) {
        return ((TextView) topic.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void topicsOpenArticlesSubTopicsAndQuestions() {
        signIn(1, 596, "tok-1");
        ExploreList explore = loaded(open(ExploreList.class, new Intent(context(), ExploreList.class)));
        assertEquals(2, explore.adapter.getItemCount());
        View constitution = topic(explore, 0);
        assertEquals("Indian Constitution", title(constitution));
        Button more = constitution.findViewById(R.id.more);
        assertEquals("View Sub Topics", more.getText().toString());

        // Tapping the row body, as opposed to its more button, opens the topic's article view with
        // its cover image URL.
        constitution.performClick();
        assertEquals("https://app.example/uploads/subject_cover/constitution.jpg",
                started(explore, AnnouncementDetails.class).getStringExtra("image"));

        more.performClick();
        // The ExploreList started by the more button now lists the first topic's two sub-topics.
        ExploreList subTopics = loaded(follow(explore, ExploreList.class));
        assertEquals(2, subTopics.adapter.getItemCount());
        Button questions = topic(subTopics, 0).findViewById(R.id.more);
        assertEquals("View Questions", questions.getText().toString());
        questions.performClick();
        Intent next = started(subTopics, QuestionAnswer_4.class);
        // The questions screen is keyed by the sub-topic's sub_id 1711, the same seeded row the
        // next test copies, and by type 28.
        assertEquals(1711, next.getIntExtra("sub_id", 0));
        assertEquals(28, next.getIntExtra("type", 0));
        QuestionAnswer_4 list = open(QuestionAnswer_4.class, next);
        // Opening that intent for real confirms that the questions screen loads the topic's two
        // questions.
        waitUntil(() -> list.adapter.getItemCount() == 2);
    }

    @Test
    public void eachSubTopicShowsItsOwnDescriptionAsTheListScrolls() {
        // Twelve sub-topics of Kerala Renaissance: six without a description (none or an empty
        // one), then six with one.
        for (int i = 0; i < 12; i++) {
            // Each copy starts from sub-topic 1711 so it keeps the seeded fields; only the id
            // (1720 to 1731), the parent 1702 and the name change.
            JsonObject sub = backend.store.first("subjects", "sub_id", 1711).deepCopy();
            sub.addProperty("sub_id", 1720 + i);
            sub.addProperty("parent", 1702);
            sub.addProperty("sub_name", "Reformer " + i);
            // Even i below 6 lose the field and odd i below 6 get an empty string, so both kinds
            // of missing description are covered: i=0 has none, i=1 has "".
            if (i < 6 && i % 2 == 0) sub.remove("description");
            else sub.addProperty("description", i < 6 ? "" : "About reformer " + i);
            backend.store.add("subjects", sub);
        }
        signIn(1, 596, "tok-1");
        ExploreList explore = loaded(open(ExploreList.class, new Intent(context(), ExploreList.class)));
        // Row 1's more button opens the sub-topics of parent 1702, so the new list holds just the
        // twelve copies.
        topic(explore, 1).findViewById(R.id.more).performClick();
        ExploreList subTopics = loaded(follow(explore, ExploreList.class));
        assertEquals(12, subTopics.adapter.getItemCount());
        for (int i = 0; i < 12; i++) {
            View row = topic(subTopics, i);
            assertEquals("Reformer " + i, title(row));
            TextView description = row.findViewById(R.id.description);
            // Rows 0 to 5 must hide the description whether it is absent or empty, and rows 6 to
            // 11 must show their own text, so a view bound for one kind of row cannot carry its
            // state into the other.
            assertEquals(i < 6 ? View.GONE : View.VISIBLE, description.getVisibility());
            if (i >= 6) assertEquals("About reformer " + i, description.getText().toString());
        }
    }

    @Test
    public void theDaysInstituteQuestionsListTheDaysSubjects() {
        signIn(1, 596, "tok-1");
        // practiceResult turns non-null once the chosen day's practice has loaded, after which the
        // institute questions layout can be tapped.
        TodaysPractice day = open(TodaysPractice.class, new Intent().putExtra("is_article", true).putExtra("date", "2024-02-29"));
        waitUntil(() -> day.practiceResult != null);
        day.findViewById(R.id.instiQnsLyt).performClick();
        ExploreList explore = follow(day, ExploreList.class);
        // There is no loaded() wait here, so the single General Knowledge entry must already be in
        // the adapter when follow returns.
        assertEquals(1, explore.adapter.getItemCount());
        assertEquals("General Knowledge", title(topic(explore, 0)));
    }

    @Test
    public void aTopicWithoutSubTopicsShowsPageNotFound() {
        signIn(1, 596, "tok-1");
        // sub_id 1712 names a topic with no sub-topics in the seeded data, so the screen starts
        // PageNotFound instead of listing rows.
        ExploreList explore = open(ExploreList.class, new Intent(context(), ExploreList.class).putExtra("sub_id", 1712));
        started(explore, PageNotFound.class);
    }
}
