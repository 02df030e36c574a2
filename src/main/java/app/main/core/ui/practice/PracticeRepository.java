package app.main.core.ui.practice;

import com.alsavia.rankplus.Model.TodaysPracticeResult;

/** Presenter of TodaysPractice; its callbacks hand the day's practice to the view. */
public class PracticeRepository {
    public interface PracticeCallback {
        void showPracticeData(TodaysPracticeResult result);

        void showError(String error);
    }
}
