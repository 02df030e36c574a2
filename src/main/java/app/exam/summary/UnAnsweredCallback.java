/*
 * Handles the server reply for the UnAnswered screen's question list. The progress bar is hidden
 * on every outcome. A reply with a true status and a non-null result list replaces the adapter's
 * results and redraws it. Any other outcome only shows a short toast.
 */
package app.exam.summary;

import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Practice.UnAnswered;
import com.alsavia.rankplus.Model.UnAnswered_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills UnAnswered's list with the questions the server found unanswered in the result. */
public class UnAnsweredCallback implements Callback<UnAnswered_Response> {
    public final UnAnswered view;

    public UnAnsweredCallback(UnAnsweredPresenter presenter, UnAnswered view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<UnAnswered_Response> call, Response<UnAnswered_Response> response) {
        view.progressBar.setVisibility(View.GONE);
        UnAnswered_Response body = response.body();
        // A missing body, a false status or a null list all fall through to the toast, so the
        // adapter never receives a null list.
        if (body != null && body.isStatus() && body.getResults() != null) {
            view.unAnsweredAdapter.results = body.getResults();
            view.unAnsweredAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(view, "No questions to show", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<UnAnswered_Response> call, Throwable t) {
        // On a network or parsing failure the list keeps whatever it showed before.
        view.progressBar.setVisibility(View.GONE);
        Toast.makeText(view, "Something wrong", Toast.LENGTH_SHORT).show();
    }
}
