/*
 * Requests one page of a subject's capsules and writes the result straight into a Capsule_3. On
 * success it appends rows to the adapter, sets lastPage, clears loading and hides the progress
 * bar. A failure, or an empty first page, finishes the screen and opens an error screen.
 */
package app.exam.main.home.capsule;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Capsule.Capsule_3;
import com.alsavia.rankplus.Model.CapsuleResponse;
import com.alsavia.rankplus.Model.CapsuleResult;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page (20) of a subject's capsules into Capsule_3 and clears its loading flag.
 */
public class CapsuleResultPresenter {

    public interface CapsuleResultView {
    }

    public void loadCapsules(CapsuleResultView view, int subId, int status, int instituteId, int page, int userId) {
        // The view must be a Capsule_3; any other implementation fails this cast before the
        // request is sent.
        Capsule_3 activity = (Capsule_3) view;
        ApiClient.getClient().create(ApiService.class)
                .getCapsules("YOUR_API_KEY", subId, status, instituteId, page, userId)
                .enqueue(new Callback<CapsuleResponse>() {
                    @Override
                    public void onResponse(Call<CapsuleResponse> call, Response<CapsuleResponse> response) {
                        CapsuleResponse body = response.body();
                        // A missing body or a false status is routed to onFailure with a null
                        // throwable, so it ends the same way as a network error.
                        if (body == null || !body.getStatus()) {
                            onFailure(call, null);
                            return;
                        }
                        List<CapsuleResult> list = body.getCapsuleResults();
                        if (list == null) {
                            // No capsules at all, or none past the last page.
                            if (activity.adapter.getItemCount() == 0) {
                                activity.finish();
                                activity.startActivity(new Intent(activity, PageNotFound.class));
                            }
                            activity.lastPage = true;
                        } else {
                            // A full page of 20 keeps lastPage false so another page can be
                            // requested; for example, 20 items gives false and 7 gives true.
                            activity.lastPage = list.size() < 20;
                            activity.adapter.items.addAll(list);
                            activity.adapter.notifyDataSetChanged();
                        }
                        // Cleared only on the success paths; a failure finishes the activity
                        // instead, so loading stays true there.
                        activity.loading = false;
                        activity.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CapsuleResponse> call, Throwable t) {
                        activity.finish();
                        activity.startActivity(new Intent(activity, ConnectionFail.class));
                    }
                });
    }
}
