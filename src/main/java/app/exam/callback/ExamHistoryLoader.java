/*
 * Requests one page of past exams for a user, type and institute. Its callback appends the page to
 * OldExamList's adapter and updates that screen's paging flags and progress bar.
 */
package app.exam.callback;

import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExamList;
import com.alsavia.rankplus.Model.ExamHistoryResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one page of the student's past exams into OldExamList's list. A page shorter than
 * PAGE_SIZE (or a failed one) is the last; the screen's loading flag is cleared when it arrives.
 */
public class ExamHistoryLoader {
    public interface Callback {
    }

    public static final int PAGE_SIZE = 20;

    public void load(OldExamList view, int userId, int type, int page, int instituteId) {
        ApiClient.getClient().create(ApiService.class).getExamHistoryOld("YOUR_API_KEY", userId, type, page, instituteId)
                .enqueue(new retrofit2.Callback<ExamHistoryResponse>() {
                    @Override
                    public void onResponse(Call<ExamHistoryResponse> call, Response<ExamHistoryResponse> response) {
                        ExamHistoryResponse body = response.body();
                        // A page is used only when the body is present, its status is true and its
                        // list is not null; anything else ends paging.
                        if (body != null && body.isStatus() && body.getExamHistoryDetails_models() != null) {
                            view.historyAdapter.exams.addAll(body.getExamHistoryDetails_models());
                            view.historyAdapter.notifyDataSetChanged();
                            // With PAGE_SIZE 20, a page of 20 leaves paging open and a page of 7
                            // closes it.
                            view.isLastPage = body.getExamHistoryDetails_models().size() < PAGE_SIZE;
                        } else {
                            view.isLastPage = true;
                        }
                        // Cleared on every outcome, so the screen can ask again unless isLastPage
                        // is now true.
                        view.isLoading = false;
                        view.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ExamHistoryResponse> call, Throwable t) {
                        // A transport error also ends paging, so no further page is requested
                        // after one failure.
                        view.isLastPage = true;
                        view.isLoading = false;
                        view.progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
