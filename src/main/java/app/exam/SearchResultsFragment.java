/*
 * Shows a paged list of search results for one query and type. loadPage sends the number of rows
 * already held as the offset, and its callback appends the new rows to results, which
 * ResultAdapter reads. The loading and lastPage flags gate loadPage, so frequent scroll events
 * start at most one request at a time and none after the end. Subclasses can override typeLabel to
 * put a label over each row.
 */
package app.exam;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.Search_Response;
import com.alsavia.rankplus.Model.Search_Result;
import com.alsavia.rankplus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The content matching the Search screen's query for one result type (arguments "query", "type" as
 * the Search tab code, "institute_id"), 20 rows a page: scrolling to the end of the list asks for
 * the rows from the number already shown. Each tab has its subclass; they differ where their type
 * needs it.
 */
public class SearchResultsFragment extends Fragment {

    public static final int PAGE_SIZE = 20;

    /**
     * Grows only by appending in loadPage's callback; its size is both the adapter's row count and
     * the offset of the next request.
     */
    public final List<Search_Result> results = new ArrayList<>();
    public String query;
    public int type, instituteId;
    /**
     * loading is true while a request is out; lastPage becomes true once a page comes back short,
     * empty or unusable, and is never reset here.
     */
    public boolean loading, lastPage;
    public CircularProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        query = getArguments().getString("query");
        type = getArguments().getInt("type");
        instituteId = getArguments().getInt("institute_id");
        progressBar = view.findViewById(R.id.circularProgressBar);
        emptyText = view.findViewById(R.id.emptyTV);
        recyclerView = view.findViewById(R.id.resultsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ResultAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false when the list can go no further down, including
                // when it is too short to scroll at all; loadPage's own guard drops the repeated
                // calls.
                if (!view.canScrollVertically(1)) loadPage();
            }
        });
        loadPage();
        return view;
    }

    public void loadPage() {
        if (loading || lastPage) return;
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The offset is results.size(): after one full page of 20 the next request asks from 20,
        // and after two full pages from 40.
        ApiClient.getClient().create(ApiService.class)
                .searchResults("YOUR_API_KEY", query, results.size(), type, instituteId)
                .enqueue(new Callback<Search_Response>() {
                    @Override
                    public void onResponse(Call<Search_Response> call, Response<Search_Response> response) {
                        // The callback can arrive after the fragment has left its activity;
                        // returning early then keeps it from touching getActivity and the views.
                        if (!isAdded()) return;
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        Search_Response body = response.body();
                        List<Search_Result> page = body != null && body.getStatus() ? body.getResults() : null;
                        // Paging ends on a null body, a false status, a null list or fewer than
                        // PAGE_SIZE rows: 20 rows keep paging, while 13 rows stop it.
                        if (page == null || page.size() < PAGE_SIZE) lastPage = true;
                        if (page != null) {
                            int start = results.size();
                            results.addAll(page);
                            recyclerView.getAdapter().notifyItemRangeInserted(start, page.size());
                        }
                        // The empty text shows only when nothing at all has been loaded, not when
                        // a later page comes back empty.
                        emptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Search_Response> call, Throwable t) {
                        if (!isAdded()) return;
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        // lastPage stays false here, so the next scroll to the bottom tries the
                        // same offset again.
                        Toast.makeText(getActivity(), "Connection failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The name of a row's type, shown above its title; null hides it (a tab of one type). */
    public String typeLabel(Search_Result result) {
        return null;
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Search_Result result = results.get(position);
            String label = typeLabel(result);
            // Visibility is set on every bind because holders are reused; otherwise a label from
            // an earlier row would stay visible.
            holder.type.setVisibility(label == null ? View.GONE : View.VISIBLE);
            holder.type.setText(label);
            // A null title or description is bound as empty text, and HTML markup in them is
            // rendered rather than shown raw.
            holder.title.setText(Html.fromHtml(result.getTitle() == null ? "" : result.getTitle()));
            holder.description.setText(Html.fromHtml(result.getDescription() == null ? "" : result.getDescription()));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView type, title, description;

            public ViewHolder(View view) {
                super(view);
                type = view.findViewById(R.id.typeTV);
                title = view.findViewById(R.id.title);
                description = view.findViewById(R.id.description);
            }
        }
    }
}
