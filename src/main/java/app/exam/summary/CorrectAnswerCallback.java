/*
 * Handles the reply to CorrectAnswer's request. It always hides the progress bar first. On success
 * it replaces the adapter's results and redraws the list; otherwise it shows a short toast.
 */
package app.exam.summary;

import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Practice.CorrectAnswer;
import com.alsavia.rankplus.Model.CorrectAns_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills CorrectAnswer's list with the rightly answered questions the server found in the result. */
public class CorrectAnswerCallback implements Callback<CorrectAns_Response> {
    public final CorrectAnswer view;

    public CorrectAnswerCallback(CorrectAnswer view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<CorrectAns_Response> call, Response<CorrectAns_Response> response) {
        // Hidden first in both callbacks, so the spinner never remains once the request has ended.
        view.progressBar.setVisibility(View.GONE);
        CorrectAns_Response body = response.body();
        // All three checks must pass; a null body, a false status or null results all show the
        // same empty-list message.
        if (body != null && body.isStatus() && body.getResults() != null) {
            // Replaces the adapter's list rather than adding to it, so a repeated call shows only
            // the latest results.
            view.correctAnswersAdapter.results = body.getResults();
            view.correctAnswersAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(view, "No questions to show", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CorrectAns_Response> call, Throwable t) {
        view.progressBar.setVisibility(View.GONE);
        // A network or conversion failure shows a different message from the empty-result case.
        Toast.makeText(view, "Something wrong", Toast.LENGTH_SHORT).show();
    }
}
