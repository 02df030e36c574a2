package app.schedule;

import android.os.Bundle;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

/**
 * ClassListFragment for the classes of one subject ("subId"): type 15 lists the public and type 16
 * the private classes, audio or video by "is_audio"; paging works as in ClassListFragment.
 */
public class SubjectClassListFragment extends ClassListFragment {

    public int subId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subId = getArguments().getInt("subId", 0);
        }
    }

    @Override
    public void loadPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        if (isAudio) {
            (type == 16 ? apiService.getInstitutePrivateAudio("YOUR_API_KEY", userId, instituteId, subId, page)
                    : apiService.getInstitutePublicAudio("YOUR_API_KEY", userId, instituteId, subId, page)).enqueue(new AudioListCallback(repository, this));
        } else {
            (type == 16 ? apiService.getInstitutePrivateVideos("YOUR_API_KEY", userId, instituteId, subId, page)
                    : apiService.getInstitutePublicVideos("YOUR_API_KEY", userId, instituteId, subId, page)).enqueue(new VideoListCallback(repository, this));
        }
    }
}
