package app.exam.core.home.scert;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Home.SCERT.SCERT_4;
import com.alsavia.rankplus.Model.SCERTResponse;
import com.alsavia.rankplus.Model.SCERTResult;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScertLoader {

    /**
     * Loads one page (20) of SCERT questions of a subject and class into SCERT_4, which callback must
     * be: its list and paging flags. status 1 takes in the subject's sub-subjects too. A failure
     * reaches SCERT_4.showMessage.
     */
    public void loadScert(final ScertCallback callback, int subject, int cls, int page, int status, int userId) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getScertQuestions("YOUR_API_KEY", subject, cls, page, status, userId)
                .enqueue(new Callback<SCERTResponse>() {
                    @Override
                    public void onResponse(Call<SCERTResponse> call, Response<SCERTResponse> response) {
                        SCERT_4 activity = (SCERT_4) callback;
                        SCERTResponse resp = response.body();
                        if (resp == null || !resp.getStatus()) {
                            onFailure(call, null);
                            return;
                        }
                        List<SCERTResult> results = resp.getSCERTResults();
                        // A short page is the last; nothing at all on the first page means not found.
                        if (results == null || results.size() < 20) {
                            activity.reachedEnd = true;
                        }
                        if (results != null) {
                            activity.adapter.items.addAll(results);
                            activity.adapter.notifyDataSetChanged();
                        }
                        if (activity.adapter.getItemCount() == 0) {
                            activity.finish();
                            activity.startActivity(new Intent(activity, PageNotFound.class));
                        }
                        activity.progressBar.setVisibility(View.GONE);
                        activity.isLoadingMore = false;
                    }

                    @Override
                    public void onFailure(Call<SCERTResponse> call, Throwable t) {
                        ((SCERT_4) callback).showMessage("Something wrong");
                    }
                });
    }

    /** Implemented by SCERT_4, which the loader fills itself. */
    public interface ScertCallback {}
}
