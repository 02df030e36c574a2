/*
 * Handles the related-answers response for the RelatedAnswers screen, which it reaches by casting
 * the stored listener. On a true status it puts the results into the screen's adapter and
 * refreshes it, or, if the result list is null, closes the screen and opens PageNotFound. A false
 * status opens ConnectionFail. A null body and a network failure both run onFailure, which hides
 * the progress bar and opens ConnectionFail.
 */
package app.exam.related;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.rankplus.Model.Related_Response;
import com.alsavia.rankplus.Model.Related_Result;
import com.alsavia.rankplus.PageNotFound;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class RelatedAnswersCallback implements Callback<Related_Response> {
    public final RelatedCallbacks.RelatedAnswersListener listener;

    public RelatedAnswersCallback(RelatedCallbacks owner, RelatedCallbacks.RelatedAnswersListener listener) {
        this.listener = listener;
    }

    // Called with the server response
    @Override
    public void onResponse(Call<Related_Response> call, Response<Related_Response> response) {
        Related_Response body = response.body();
        // A null body (an error status) is handled as a failure.
        if (body != null) {
            // Three outcomes follow from a present body: results are shown, PageNotFound opens
            // when the list is null, or ConnectionFail opens when the status is false.
            if (body.isStatus()) {
                List<Related_Result> relatedResults = body.getRelated_results();
                RelatedAnswers answers = (RelatedAnswers) listener;
                if (relatedResults != null) {
                    RelatedAnswersAdapter adapter = answers.adapter;
                    // The adapter takes the response's own list object, and the following notify
                    // call makes the RecyclerView rebind every row from it.
                    adapter.items = (ArrayList<Related_Result>) relatedResults;
                    // Notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                } else {
                    // The screen is finished so that PageNotFound takes its place instead of
                    // stacking on top of it.
                    answers.finish();
                    answers.startActivity(new Intent(answers, PageNotFound.class));
                }
                // This runs for both the filled and the null result list, so the spinner stops in
                // either case.
                answers.progressBar.setVisibility(View.GONE);
            } else {
                Activity activity = (RelatedAnswers) listener;
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        } else onFailure(call, null);
    }

    // Called when the request fails: the loading view goes and ConnectionFail opens
    @Override
    public void onFailure(Call<Related_Response> call, Throwable t) {
        // t is null when onResponse forwards a null body here, so this method must not depend on
        // it.
        RelatedAnswers answers = (RelatedAnswers) listener;
        answers.progressBar.setVisibility(View.GONE);
        answers.startActivity(new Intent(answers, ConnectionFail.class));
    }
}
