/*
 * Handles the reply to a practice exam question request for an Activity host. On a true status it
 * hands the question list, exam id and exam name to showResults. On a false status, a null body or
 * a failed call it closes the host and opens the ConnectionFail screen instead.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Model.PracticeExamResponse;

public class PracticeExamCallback implements Callback<PracticeExamResponse> {
    public final PracticeExamHost.View v;

    public PracticeExamCallback(PracticeExamHost host, PracticeExamHost.View v) {
        this.v = v;
    }

    @Override
    public void onResponse(Call<PracticeExamResponse> call, Response<PracticeExamResponse> response) {
        PracticeExamResponse body = response.body();
        if (body != null) {
            // A true getStatus is the only outcome that keeps the host open.
            if (body.getStatus()) {
                ((Practice_2) v).showResults(body.getPracticeresults(), body.getExam_id(), body.getExam_name());
            } else {
                // The View must really be a Practice_2; any other implementation throws
                // ClassCastException here and at the other casts.
                Activity activity = (Practice_2) v;
                activity.finish();
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        } else {
            Activity activity = (Practice_2) v;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<PracticeExamResponse> call, Throwable t) {
        Activity activity = (Practice_2) v;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
