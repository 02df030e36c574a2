/*
 * Handles the server reply for the WrongAnswers screen's list of wrongly answered questions. The
 * progress bar is hidden on every outcome. A reply with a true status and a non-null result list
 * becomes the adapter's data and is redrawn. Anything else leaves the list as it was and shows a
 * short toast.
 */
package app.exam.summary;

import android.view.View;
import android.widget.Toast;

import app.shared.core.ui.practice.WrongAnswersPresenter;

import com.alsavia.rankplus.Home.Practice.WrongAnswers;
import com.alsavia.rankplus.Model.WrongAns_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fills WrongAnswers' list with the wrongly answered questions the server found in the result. */
public class WrongAnswersCallback implements Callback<WrongAns_Response> {
    public final WrongAnswers view;

    public WrongAnswersCallback(WrongAnswersPresenter presenter, WrongAnswers view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<WrongAns_Response> call, Response<WrongAns_Response> response) {
        view.progressBar.setVisibility(View.GONE);
        WrongAns_Response body = response.body();
        // All three checks guard the adapter: a null body, a false status or a null list would
        // otherwise reach results.
        if (body != null && body.isStatus() && body.getResults() != null) {
            view.wrongAnswersAdapter.results = body.getResults();
            view.wrongAnswersAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(view, "No questions to show", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<WrongAns_Response> call, Throwable t) {
        // A failed call differs from an empty reply only in its toast text.
        view.progressBar.setVisibility(View.GONE);
        Toast.makeText(view, "Something wrong", Toast.LENGTH_SHORT).show();
    }
}
