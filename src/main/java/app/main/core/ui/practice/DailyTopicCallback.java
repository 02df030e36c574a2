package app.main.core.ui.practice;

import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;
import com.alsavia.rankplus.Model.TodaysPracticeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the topics and articles of one day to TodaysPractice. */
public class DailyTopicCallback implements Callback<TodaysPracticeResult> {
    public final PracticeRepository.PracticeCallback view;

    public DailyTopicCallback(PracticeRepository repository, TodaysPractice view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<TodaysPracticeResult> call, Response<TodaysPracticeResult> response) {
        TodaysPracticeResult body = response.body();
        if (body != null && body.isStatus()) {
            view.showPracticeData(body);
        } else {
            view.showError("Something wrong");
        }
    }

    @Override
    public void onFailure(Call<TodaysPracticeResult> call, Throwable t) {
        view.showError(t.getMessage());
    }
}
