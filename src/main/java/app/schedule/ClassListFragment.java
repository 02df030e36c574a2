/*
 * Shows a paged list of an institute's audio or video classes. If the arguments carry a prebuilt
 * dataList, that list is shown once with end times hidden and no network request. Otherwise page 0
 * is fetched, and the next page is requested when the user scrolls to the bottom. Replies arrive
 * through the ClassListListener methods. Those methods either append items to the adapter, or open
 * a fallback screen and finish the activity when the first page is empty or a request fails. The
 * loading and lastPage flags stop the scroll listener from starting a new request while one is
 * pending or after paging has ended.
 */
package app.schedule;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.ClassResponse;
import com.alsavia.rankplus.Model.Class_Model;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class ClassListFragment extends Fragment implements ClassListRepository.ClassListListener {

    public ArrayList<Class_Model> dataList;
    public View rootView;
    public RecyclerView recyclerView;
    public ClassAdapter adapter;
    public ClassListRepository repository;
    public CircularProgressBar progressBar;
    /**
     * A type of 13 selects the special audio or video endpoints; any other value selects the
     * today-class endpoints.
     */
    public int userId, type, instituteId, page;
    /**
     * loading is set by loadPage and cleared in the listener methods. lastPage is set once a page
     * comes back with fewer than 20 items.
     */
    public boolean isAudio, loading = false, lastPage = false;

    /**
     * Reads the page field, so the caller must set it first.
     */
    public void loadPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        if (isAudio) {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            (type == 13 ? apiService.getInstituteSpecialAudio("YOUR_API_KEY", userId, instituteId, page)
                    : apiService.getInstituteTodayAudioClass("YOUR_API_KEY", userId, instituteId, page)).enqueue(new AudioListCallback(repository, this));
        } else {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            (type == 13 ? apiService.getInstituteSpecialVideos("YOUR_API_KEY", userId, instituteId, page)
                    : apiService.getInstituteTodayVideoClass("YOUR_API_KEY", userId, instituteId, page)).enqueue(new VideoListCallback(repository, this));
        }
    }

    @Override
    public void onSuccess(ClassResponse response) {
        // The reply is ignored unless the fragment is visible, so views are not touched after it
        // leaves the screen.
        if (isVisible()) {
            loading = false;
            progressBar.setVisibility(View.GONE);
            if (response.getScheduledModels() == null || response.getScheduledModels().size() <= 0) {
                // An empty first page means there is nothing to show, so the user is sent to
                // PageNotFound. An empty later page only ends paging.
                if (adapter.getItemCount() == 0) {
                    lastPage = true;
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(getActivity(), PageNotFound.class));
                        getActivity().finish();
                    }
                } else {
                    lastPage = true;
                }

            } else {
                // A page is expected to hold 20 items. A page of 12 marks the end of paging but
                // its items are still appended.
                if (response.getScheduledModels().size() < 20) lastPage = true;
                List<Class_Model> scheduledModels = response.getScheduledModels();
                if (scheduledModels != null) {
                    // Appends to the adapter's own list, which is the new ArrayList passed in
                    // onCreateView, so earlier pages are kept.
                    adapter.classes.addAll(scheduledModels);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        if (isVisible()) {
            loading = false;
            progressBar.setVisibility(View.GONE);
            // Any error sends the user to ConnectionFail and closes the current activity.
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ConnectionFail.class));
                getActivity().finish();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the ids and type stay 0, isAudio is false and dataList is null, which
        // selects the network path.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            userId = bundle.getInt("userId", 0);
            instituteId = bundle.getInt("instituteId", 0);
            type = bundle.getInt("type", 0);
            isAudio = bundle.getBoolean("is_audio", false);
            dataList = bundle.getParcelableArrayList("dataList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.video_fragment, container, false);

        recyclerView = rootView.findViewById(R.id.allRV);
        progressBar = rootView.findViewById(R.id.circularProgressBar);

        // End times are hidden exactly when a prebuilt dataList was supplied.
        adapter = new ClassAdapter(getActivity(), new ArrayList<>(), isAudio, dataList != null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        page = 0;

        if(dataList==null) {

            repository = new ClassListRepository();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!loading && !lastPage) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        // For example, 5 visible items starting at position 15 of 20 gives 20 >=
                        // 20 and loads the next page. firstVisibleItem > 0 requires the list to
                        // have scrolled past its first item.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount
                                && firstVisibleItem > 0) {
                            // Incremented before loadPage because loadPage reads the field.
                            page++;
                            loadPage();
                        }
                    }
                }
            });

            loadPage();
        }else{
            adapter.classes.addAll(dataList);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }

        return rootView;
    }


}
