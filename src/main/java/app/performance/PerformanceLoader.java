/*
 * Requests a user's performance report through the API client and hands the outcome to the
 * Performance_2 screen. A successful body with results is stored on the activity, packed into the
 * arguments of a PerformanceSummaryFragment and swapped into the frame layout. A successful body
 * without results replaces the screen with PageNotFound. A false status, a missing body or a
 * network error replaces it with ConnectionFail. The host's parentWiseList, performanceResult and
 * progressBar are written directly, so progressBar must be set before the response arrives.
 */
package app.performance;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.Performance.Performance_2;
import com.alsavia.rankplus.Model.Performance_Response;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.performance.adapter.PerformanceSummaryFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerformanceLoader {
    /**
     * Marker type with no methods; loadPerformance casts whatever it receives to Performance_2.
     */
    public interface PerformanceHost {}

    /**
     * Fetches performance data and shows it in host. host must be a Performance_2 activity, or the
     * casts below throw.
     */
    public void loadPerformance(PerformanceHost host, int userId, int period, int performanceType) {
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        // The request is enqueued, so this method returns at once and the callback runs later,
        // possibly after the host screen has closed.
        api.getPerformance("YOUR_API_KEY", userId, period, performanceType).enqueue(new Callback<Performance_Response>() {
            public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                Performance_Response body = response.body();
                if (body != null && body.isStatus()) {
                    Performance_2 activity = (Performance_2) host;
                    if (body.getPerformance_results() != null) {
                        // The raw cast lets the model's list go into the ArrayList field without a
                        // generic check, and it throws if the model returns a List that is not an
                        // ArrayList.
                        activity.parentWiseList = (ArrayList) body.getPerformance_parentWises();
                        activity.performanceResult = body.getPerformance_results();
                        activity.progressBar.setVisibility(View.GONE);
                        PerformanceSummaryFragment fragment = new PerformanceSummaryFragment();
                        Bundle args = new Bundle();
                        // The keys "performance" and "result" are the ones
                        // PerformanceSummaryFragment.onCreate reads back.
                        args.putParcelableArrayList("performance", activity.parentWiseList);
                        args.putSerializable("result", activity.performanceResult);
                        fragment.setArguments(args);
                        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                        ft.replace(R.id.frameLayout, fragment);
                        // Committing on a destroyed activity throws. A response that arrives after
                        // the screen is gone therefore just drops the fragment; one that arrives
                        // after the state is saved still shows when the screen returns.
                        if (!activity.isDestroyed()) {
                            ft.commitAllowingStateLoss();
                        }
                    } else {
                        activity.finish();
                        activity.startActivity(new Intent(activity, PageNotFound.class));
                    }
                } else {
                    ((Performance_2) host).finish();
                    ((Performance_2) host).startActivity(new Intent((Performance_2) host, ConnectionFail.class));
                }
            }

            public void onFailure(Call<Performance_Response> call, Throwable t) {
                ((Performance_2) host).finish();
                ((Performance_2) host).startActivity(new Intent((Performance_2) host, ConnectionFail.class));
            }
        });
    }
}
