/*
 * Pager step for TopicDates: each loadDates call requests one page of dates. When the page
 * returns, its dates are appended to the screen's adapter list, and the screen's isLastPage and
 * isLoading flags are updated. Those flags live on TopicDates, and this class only sets isLastPage
 * and clears isLoading. A screen that raises isLoading before calling, and checks both flags,
 * avoids overlapping or needless requests.
 */
package app.main.core.ui.practice;

import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Home.TodaysPractice.TopicDates;
import com.alsavia.rankplus.Model.TopicDateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of topic dates into TopicDates' list. A page shorter than PAGE_SIZE (or a failed
 * one) is the last; the screen's loading flag is cleared when the page has arrived.
 */
public class DatesPresenter {
    public interface DatesView {
    }

    public static final int PAGE_SIZE = 20;

    public void loadDates(TopicDates view, int page, int userId, int instituteId) {
        ApiClient.getClient().create(ApiService.class).getTopicsByDate("YOUR_API_KEY", page, userId, instituteId)
                .enqueue(new Callback<TopicDateResponse>() {
                    @Override
                    public void onResponse(Call<TopicDateResponse> call, Response<TopicDateResponse> response) {
                        TopicDateResponse body = response.body();
                        // A page counts only with a true status and a non-null list.
                        if (body != null && body.isStatus() && body.getDates() != null) {
                            view.datesAdapter.dates.addAll(body.getDates());
                            view.datesAdapter.notifyDataSetChanged();
                            // A full page means more may follow: 20 dates keeps paging, while 7
                            // marks the last page. An exactly full final page leads to one more
                            // request, which then returns fewer dates or none.
                            view.isLastPage = body.getDates().size() < PAGE_SIZE;
                        } else {
                            // Any unusable reply ends paging, so a bad page is not requested
                            // again.
                            view.isLastPage = true;
                        }
                        // Cleared on every path, success or not, so the screen can request again.
                        view.isLoading = false;
                        view.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TopicDateResponse> call, Throwable t) {
                        // A network failure also ends paging and clears the loading state.
                        view.isLastPage = true;
                        view.isLoading = false;
                        view.progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
