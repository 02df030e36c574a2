/*
 * Fragment that starts a performance request in onCreate. Once figures arrive, it replaces itself
 * in its container with a new PerformanceSummaryFragment built from the reply. The request sends
 * the user_id from a private preferences file, 0 when none is stored, together with the period
 * field. Subclasses set period in their constructor, before onCreate reads it, so the same code
 * serves the monthly view with period 3. A null body or false status goes to onFailure, which
 * finishes the activity and opens ConnectionFail.
 */
package app.main.core.ui.menu.performance.weekly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Performance_Response;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.performance.adapter.PerformanceSummaryFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stored student's performance in every kind over the last week: an empty summary that loads
 * the week's figures and gives its place to their summary.
 */
public class WeeklyPerformanceFragment extends PerformanceSummaryFragment {
    // 1 = daily, 2 = weekly, 3 = monthly, as Performance_2 numbers the periods
    public int period = 2;

    @Override
    public void onCreate(Bundle bundle) {
        // The base summary's own creation runs first; the request follows.
        super.onCreate(bundle);
        // getActivity() is usable here because onCreate runs after the fragment is attached.
        int userId = getActivity().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0);
        // period is read at this point, so a subclass must assign it in its constructor, not
        // later.
        ApiClient.getRetrofit().create(ApiService.class).getPerformance("YOUR_API_KEY", userId, period, 0)
                .enqueue(new Callback<Performance_Response>() {
                    @Override
                    public void onResponse(Call<Performance_Response> call, Response<Performance_Response> response) {
                        Performance_Response body = response.body();
                        if (body == null || !body.isStatus()) {
                            // The failure path is reused with a null throwable, which onFailure
                            // does not read.
                            onFailure(call, null);
                        } else if (body.getPerformance_results() != null && isAdded()) {
                            // The figures go into a summary in this fragment's place, as PerformanceLoader shows them.
                            Bundle args = new Bundle();
                            // The parent-wise list is copied into a new ArrayList because
                            // putParcelableArrayList takes that type.
                            args.putParcelableArrayList("performance", new ArrayList<>(body.getPerformance_parentWises()));
                            args.putSerializable("result", body.getPerformance_results());
                            // A plain PerformanceSummaryFragment, not this subclass, so the
                            // request in this onCreate is not started again.
                            PerformanceSummaryFragment summary = new PerformanceSummaryFragment();
                            summary.setArguments(args);
                            // getFragmentManager() and getId() are only meaningful while attached,
                            // which isAdded checked just above.
                            getFragmentManager().beginTransaction().replace(getId(), summary).commit();
                        }
                    }

                    @Override
                    public void onFailure(Call<Performance_Response> call, Throwable t) {
                        // The reply may arrive after the fragment is detached; getActivity() would
                        // then be null, so nothing is done.
                        if (isAdded()) {
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), ConnectionFail.class));
                        }
                    }
                });
    }
}
