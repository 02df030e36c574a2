/*
 * Handles a practice exam question reply like PracticeExamCallback, except that showResults gets
 * an empty string as the exam title rather than a name from the response. Success needs a non-null
 * body with a true status. Every other outcome finishes the host Practice_2 and starts
 * ConnectionFail.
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

public class PracticeExamIdCallback implements Callback<PracticeExamResponse> {
    public final PracticeExamHost.View v;
    public PracticeExamIdCallback(PracticeExamHost host, PracticeExamHost.View v) { this.v = v; }

    @Override
    public void onResponse(Call<PracticeExamResponse> call, Response<PracticeExamResponse> response) {
        PracticeExamResponse body = response.body();
        if (body != null) {
            if (body.getStatus()) {
                ((Practice_2) v).showResults(body.getPracticeresults(), body.getExam_id(), "");
            } else {
                // finish() runs first, but the same activity still serves as the Context that
                // launches ConnectionFail.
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
