package app.main.core.ui.practice;

import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;

/** Hands the topics and articles of one day to TodaysPractice, as CoursePracticeCallback does a course's. */
public class DailyTopicCallback extends CoursePracticeCallback {
    public DailyTopicCallback(PracticeRepository repository, TodaysPractice view) {
        super(repository, view);
    }
}
