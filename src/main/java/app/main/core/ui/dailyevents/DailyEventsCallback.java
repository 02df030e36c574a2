/*
 * Callback for the daily event request that rebuilds the adapter's list from the reply. Only a
 * missing body counts as failure. A reply with a false status or null results empties the list and
 * leaves the screen open with no rows.
 */
package app.main.core.ui.dailyevents;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.rankplus.Model.CA_Quest_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the daily event's questions in DailyEventsNews, replacing what was shown (a reload brings
 * the event afresh); a failed request opens ConnectionFail.
 */
public class DailyEventsCallback implements Callback<CA_Quest_Response> {
    public final DailyEventsPresenter presenter;
    public final DailyEventsNews view;

    public DailyEventsCallback(DailyEventsPresenter presenter, DailyEventsNews view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<CA_Quest_Response> call, Response<CA_Quest_Response> response) {
        CA_Quest_Response body = response.body();
        if (body == null) {
            onFailure(call, null);
            return;
        }
        // Cleared before the status check, so a false status shows an empty list rather than rows
        // from an earlier load.
        view.eventsAdapter.items.clear();
        if (body.isStatus() && body.getCa_quest_results() != null) {
            view.eventsAdapter.items.addAll(body.getCa_quest_results());
        }
        view.eventsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<CA_Quest_Response> call, Throwable t) {
        // The screen is finished before ConnectionFail starts, so going back does not return to
        // the failed screen.
        view.finish();
        view.startActivity(new Intent(view, ConnectionFail.class));
    }
}
