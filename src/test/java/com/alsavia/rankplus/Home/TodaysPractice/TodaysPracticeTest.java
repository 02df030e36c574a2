/*
 * Checks the Today's Practice screen of a course and its topic-dates variant: which cards it
 * shows, where the video and audio cards lead, and how the dates list pages and opens a date's
 * articles.
 */
package com.alsavia.rankplus.Home.TodaysPractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Audio.AudioPlayer;
import com.alsavia.rankplus.Home.Class.Class;
import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class TodaysPracticeTest extends MediaTestBase {

    private static TodaysPractice loaded(TodaysPractice practice) {
        // Waits for the load to finish so that card visibility is read only after the screen has
        // filled in.
        waitUntil(() -> practice.progressBar.getVisibility() == View.GONE);
        return practice;
    }

    private static int shown(TodaysPractice practice, int card) {
        return practice.findViewById(card).getVisibility();
    }

    @Test
    public void todaysPracticeOfACourseShowsTheCardsItHasAndItsClassesPlay() throws Exception {
        signIn(1, 596, "tok-1");
        // Registered before the screen opens, since the audio player opened at the end is checked
        // to be playing.
        audioFile("https://lms.example/my/uploads/audiofiles/a903.wav", "a903.wav");
        TodaysPractice practice = loaded(open(TodaysPractice.class, new Intent().putExtra("courseId", 1)));
        assertEquals(View.VISIBLE, shown(practice, R.id.examLyt));
        assertEquals(View.VISIBLE, shown(practice, R.id.videoLyt));
        assertEquals(View.VISIBLE, shown(practice, R.id.materialLyt));
        assertEquals(View.VISIBLE, shown(practice, R.id.scertLyt));
        assertEquals(View.VISIBLE, shown(practice, R.id.questionAnsLyt));
        assertEquals(View.VISIBLE, shown(practice, R.id.audioLyt));
        // Every card except the institute questions card is shown for this course.
        assertEquals(View.GONE, shown(practice, R.id.instiQnsLyt));

        practice.findViewById(R.id.videoLyt).performClick();
        Intent video = started(practice, Class.class);
        // The video card opens the class list with type 44 and a single entry, and tapping that
        // entry starts Videos2.
        assertEquals(44, video.getIntExtra("type", 0));
        assertEquals(1, video.getParcelableArrayListExtra("dataList").size());
        assertEquals(Videos2.class.getName(), tapClass(video, "Kerala at a glance").getComponent().getClassName());

        practice.findViewById(R.id.audioLyt).performClick();
        // The audio card also opens the class list, and the intent from tapping its entry is used
        // to open the player directly.
        AudioPlayer audio = open(AudioPlayer.class, tapClass(started(practice, Class.class), "Rivers of Kerala"));
        assertTrue(audio.mediaPlayer.isPlaying());
    }

    @Test
    public void topicDatesPageTheDatesAndADateOpensItsArticles() {
        TopicDates dates = topic(5, TopicDates.class);
        RecyclerView list = dates.findViewById(R.id.datesRV);
        // The first page holds 20 dates, and loading has finished.
        waitUntil(() -> dates.datesAdapter.getItemCount() == 20 && !dates.isLoading);
        assertEquals("2024-03-02", ((TextView) row(list, 0)).getText().toString());
        // Bringing the last of the 20 rows into view loads the next page of 3 more, which is also
        // the last.
        row(list, 19);
        waitUntil(() -> dates.datesAdapter.getItemCount() == 23 && dates.isLastPage && !dates.isLoading);

        row(list, 3).performClick();
        Intent intent = started(dates, TodaysPractice.class);
        assertEquals("2024-02-28", intent.getStringExtra("date"));
        TodaysPractice articles = loaded(open(TodaysPractice.class, intent));
        assertEquals("Daily Topic", ((TextView) articles.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(View.VISIBLE, shown(articles, R.id.materialLyt));
        // Opened for a date, the screen shows the Daily Topic title and its material card but not
        // its exam card.
        assertEquals(View.GONE, shown(articles, R.id.examLyt));
    }
}
