/*
 * Fills the explore list from a subjects reply. A null body, a false status or a network failure
 * closes the explore screen and opens the connection-failure screen. A good reply with a subject
 * list swaps that list into the adapter and refreshes it; a null list opens the page-not-found
 * screen instead. The view is always cast to ExploreList, so it must be that activity.
 */
package app.explore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Explore.ExploreList;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExploreCallback implements Callback<SubjectsResponse> {
    
    public final ExploreContract.ExploreView view;

    public ExploreCallback(ExploreContract contract, ExploreContract.ExploreView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
        SubjectsResponse body = response.body();
        // finish() removes this screen from the back stack, so pressing back from the failure
        // screen does not return to an empty list.
        if (body == null || !body.getStatus()) {
            Activity activity = (ExploreList) view;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
            return;
        }
        
        List<SubjectsResult> subjectList = body.getSubjectsResults();
        ExploreList exploreList = (ExploreList) view;
        if (subjectList != null) {
            // Replacing the adapter's list and calling notifyDataSetChanged rebinds every row; an
            // empty list shows an empty screen rather than the not-found page.
            exploreList.adapter.subjects = subjectList;
            exploreList.adapter.notifyDataSetChanged();
        } else {
            exploreList.finish();
            Intent i = new Intent(exploreList, PageNotFound.class);
            exploreList.startActivity(i);
        }
        // The progress bar is hidden on both branches of a good reply, including the one that has
        // already called finish().
        exploreList.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<SubjectsResponse> call, Throwable t) {
        Activity activity = (ExploreList) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
        String msg = t.getMessage();
    }
}
