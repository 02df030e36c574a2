/*
 * Handles the answer to the trolls feed request for TrollsView. The loading row is hidden on any
 * server response. A non-empty feed with a true status is appended to the adapter's list and
 * redrawn. A false status or an empty feed closes the screen and opens PageNotFound. A missing
 * body, like a failed call, closes it and opens ConnectionFail.
 */
package app.main.core.ui.trolls;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Trolls.TrollsView;
import com.alsavia.rankplus.Model.TrollsResponse;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills TrollsView with the feed and hides its loading row; an empty feed opens PageNotFound, a
 * failed request ConnectionFail.
 */
public class TrollsResponseCallback implements Callback<TrollsResponse> {
    public final TrollsPresenter presenter;
    public final TrollsView view;

    public TrollsResponseCallback(TrollsPresenter presenter, TrollsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<TrollsResponse> call, Response<TrollsResponse> response) {
        TrollsResponse body = response.body();
        // Hidden before any branch, so the loading row goes whichever way the response turns out.
        view.fetchDataLayout.setVisibility(View.GONE);
        if (body == null) {
            // A response without a body takes the same path as a failed call.
            onFailure(call, null);
        } else if (body.isStatus() && body.getTrollsResults() != null && !body.getTrollsResults().isEmpty()) {
            // Appends, so trolls from a later successful call follow those already shown.
            view.trollsAdapter.trolls.addAll(body.getTrollsResults());
            view.trollsAdapter.notifyDataSetChanged();
        } else {
            view.finish();
            view.startActivity(new Intent(view, PageNotFound.class));
        }
    }

    @Override
    public void onFailure(Call<TrollsResponse> call, Throwable t) {
        view.finish();
        view.startActivity(new Intent(view, ConnectionFail.class));
    }
}
