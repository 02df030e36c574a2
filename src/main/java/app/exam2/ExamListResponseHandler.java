/*
 * Handles the today-exam list request: on a successful status it hides the screen's progress bar
 * and swaps the fetched list into the screen's adapter. A missing list leads to the page-not-found
 * screen. A false status, a null body or a network failure all close the screen and open the
 * connection-failure screen.
 */
package app.exam2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.TExamListResponse;
import com.alsavia.rankplus.Model.TodayExamList;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamListResponseHandler implements Callback<TExamListResponse> {

    /**
     * Must be the today-exam activity; every branch casts it, and any other type throws
     * ClassCastException.
     */
    public final ExamListContracts.ExamListCallback callback;

    public ExamListResponseHandler(ExamListContracts contract, ExamListContracts.ExamListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<TExamListResponse> call, Response<TExamListResponse> response) {
        // A null body (an error status) is handled as a failure.
        if (response.body() != null) {
            TExamListResponse body = response.body();
            // Only a true status reads the result list; otherwise the else branch below runs.
            if (body.isStatus()) {

                List<TodayExamList> list = body.gettExamListResults();
                com.alsavia.rankplus.Home.TodayExam.TodayExamList activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) callback;
                activity.progressBar.setVisibility(View.GONE);
                // An empty but non-null list is still applied, leaving the adapter with no rows.
                if(list!=null){
                    TodayExamAdapter adapter = activity.adapter;
                    // Replaces the adapter's list instead of appending to it.
                    adapter.exams = list;
                    adapter.notifyDataSetChanged();
                }
                else {
                    // exam list is null
                    activity.finish();
                    activity.startActivity(new Intent(activity,PageNotFound.class));

                }

            } else {
                //status false
                Activity activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) callback;
                // The screen is finished before the next one starts, so back navigation does not
                // return to it.
                activity.finish();
                activity.startActivity(new Intent(activity,ConnectionFail.class));
            }
        } else onFailure(call, new IllegalStateException(response.message()));
    }

    @Override
    public void onFailure(Call<TExamListResponse> call, Throwable t) {
        // Also reached from onResponse for a null body, with the response message wrapped as the
        // exception.
        Activity activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) callback;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
