/*
 * Applies one page of update history to the UpdateHistory screen, which is the listener cast back
 * to that activity. A true status hides the loading view and appends the updates to the adapter.
 * If the update list is missing, the screen closes and opens PageNotFound when nothing is shown
 * yet, or the last page is marked otherwise. A false status, a null body or a failed call shows an
 * error message instead.
 */
package app.updatehistory;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.rankplus.Model.UpdateHistoryResponse;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Response;

public class UpdateHistoryCallback implements retrofit2.Callback<UpdateHistoryResponse> {
    public final UpdateHistoryContract.Listener listener;

    public UpdateHistoryCallback(UpdateHistoryContract contract, UpdateHistoryContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<UpdateHistoryResponse> call, Response<UpdateHistoryResponse> response) {
        UpdateHistoryResponse resp = response.body();
        if (resp != null) {
            if (resp.getStatus()) {
                UpdateHistory activity = (UpdateHistory) listener;
                activity.loadingView.setVisibility(View.GONE);
                
                if (resp.getUpdates() != null) {
                    activity.adapter.items.addAll(resp.getUpdates());
                    activity.adapter.notifyDataSetChanged();
                    // A page with fewer than 20 updates is taken as the end. For example, 12
                    // updates set isLastPage, while exactly 20 leave it false for another request.
                    if (resp.getUpdates().size() < 20) {
                        activity.isLastPage = true;
                    }
                } else {
                    if (activity.adapter.getItemCount() == 0) {
                        activity.finish();
                        activity.startActivity(new Intent(activity, PageNotFound.class));
                    } else {
                        activity.isLastPage = true;
                    }
                }
            } else {
                ((UpdateHistory) listener).showError("Something wrong");
            }
        } else {
            ((UpdateHistory) listener).showError("Something wrong");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UpdateHistoryResponse> call, Throwable throwable) {
        ((UpdateHistory) listener).showError("Connection Fail");
    }
}
