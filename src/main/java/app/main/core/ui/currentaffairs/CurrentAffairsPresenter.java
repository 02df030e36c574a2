/*
 * Fetches the institute's current affairs for a date range and applies the reply to the
 * CurrentAffairs screen. A good reply refills the pager and jumps to its first page. An empty
 * range closes the screen for PageNotFound. A bad or failed reply closes it for ConnectionFail.
 */
package app.main.core.ui.currentaffairs;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.rankplus.Model.Current_Affairs_Response;
import com.alsavia.rankplus.PageNotFound;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the institute's current affairs between two dates ("d-M-yyyy", or null for the latest)
 * into the CurrentAffairs pager, replacing what it showed.
 */
public class CurrentAffairsPresenter {

    public interface View {
    }

    public void loadCurrentAffairs(View view, String fromDate, String toDate, int instituteId) {
        // The view must be a CurrentAffairs activity; any other implementation fails this cast
        // with ClassCastException.
        CurrentAffairs activity = (CurrentAffairs) view;
        ApiClient.getClient().create(ApiService.class)
                .getCurrentAffairsByDate("YOUR_API_KEY", fromDate, toDate, instituteId)
                .enqueue(new Callback<Current_Affairs_Response>() {
                    @Override
                    public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
                        Current_Affairs_Response body = response.body();
                        // A missing body or false status is treated as a failed call. onFailure
                        // never reads the throwable, so passing null is harmless.
                        if (body == null || !body.isStatus()) {
                            onFailure(call, null);
                        } else if (body.getCurrent_affairs_results() == null) {
                            // Nothing in this range.
                            activity.finish();
                            // The screen is finished before PageNotFound opens, so going back does
                            // not return to an empty pager.
                            activity.startActivity(new Intent(activity, PageNotFound.class));
                        } else {
                            // The adapter's own list is refilled in place because the adapter
                            // holds that reference. With POSITION_NONE every page is rebuilt, and
                            // the pager returns to item 0.
                            activity.adapter.items.clear();
                            activity.adapter.items.addAll(body.getCurrent_affairs_results());
                            activity.adapter.notifyDataSetChanged();
                            activity.viewPager.setCurrentItem(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
                        // Closes the screen and opens ConnectionFail for every unusable reply as
                        // well as for network errors.
                        activity.finish();
                        activity.startActivity(new Intent(activity, ConnectionFail.class));
                    }
                });
    }
}
