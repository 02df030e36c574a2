/*
 * Handles the response of the study-material request for the StudyMaterials screen, which is the
 * listener cast back to that activity. On a true status with materials, the adapter's list is
 * swapped for the response list and redrawn, and then the loading view is hidden. A true status
 * with no materials closes the screen and opens PageNotFound. Any other outcome, including a
 * network failure, closes the screen and opens ConnectionFail.
 */
package app.studymaterial;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.rankplus.Model.StudyMaterialResponse;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Response;

public class StudyMaterialCallback implements retrofit2.Callback<StudyMaterialResponse> {
    public final StudyMaterialContract.Listener listener;

    public StudyMaterialCallback(StudyMaterialContract contract, StudyMaterialContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<StudyMaterialResponse> call, Response<StudyMaterialResponse> response) {
        StudyMaterialResponse resp = response.body();
        // The listener must be a StudyMaterials instance, or this cast throws a
        // ClassCastException.
        StudyMaterials activity = (StudyMaterials) listener;
        if (resp != null && resp.getStatus()) {
            if (resp.getMaterials() != null) {
                StudyMaterialAdapter adapter = activity.adapter;
                // The list is replaced, not appended to, so each response shows only its own
                // materials.
                adapter.items = resp.getMaterials();
                adapter.notifyDataSetChanged();
            } else {
                activity.finish();
                activity.startActivity(new Intent(activity, PageNotFound.class));
            }
            activity.loadingView.setVisibility(View.GONE);
        } else {
            // A false status or a null body finishes this screen and opens ConnectionFail,
            // the same as a failed call.
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<StudyMaterialResponse> call, Throwable throwable) {
        StudyMaterials activity = (StudyMaterials) listener;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
