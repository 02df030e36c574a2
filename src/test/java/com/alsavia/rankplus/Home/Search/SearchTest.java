package com.alsavia.rankplus.Home.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.JobTestBase;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.exam.AllFragment;
import app.exam.BlogFragment;
import app.exam.SearchResultsFragment;

/** Job 7 of issue 5: searching the institute's content by type. */
public class SearchTest extends JobTestBase {

    private Search search;

    private SearchResultsFragment searchIn(String query, int tab) {
        search = Robolectric.buildActivity(Search.class).setup().get();
        search.searchView.setQuery(query, false);
        search.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        SearchResultsFragment results = (SearchResultsFragment) search.getFragmentManager().findFragmentById(R.id.frameLayout);
        if (results != null) waitUntil(() -> !results.loading);
        return results;
    }

    private static String text(SearchResultsFragment results, int position, int id) {
        results.recyclerView.measure(0, 0);
        results.recyclerView.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = results.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aTabShowsTheInstitutesMatchesOfItsType() {
        signIn(1, 596, "tok-1");
        SearchResultsFragment results = searchIn("constitution", R.id.blog);
        assertEquals(BlogFragment.class, results.getClass());
        assertEquals(1, results.results.size());
        assertEquals("Reading the Constitution without getting lost", text(results, 0, R.id.title));

        search.findViewById(R.id.all).performClick();
        ShadowLooper.idleMainLooper();
        SearchResultsFragment all = (SearchResultsFragment) search.getFragmentManager().findFragmentById(R.id.frameLayout);
        waitUntil(() -> !all.loading);
        assertEquals(AllFragment.class, all.getClass());
        int blog = 0;
        while (all.results.get(blog).getType() != 9) blog++;
        assertEquals("Blog", text(all, blog, R.id.typeTV));
    }

    @Test
    public void anEmptyQueryAsksForOne() {
        assertNull(searchIn("", R.id.videos));
        assertEquals("Enter a Query", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        signIn(1, 596, "tok-1");
        for (int i = 0; i < 25; i++) {
            JsonObject blog = new JsonObject();
            blog.addProperty("id", 100 + i);
            blog.addProperty("institute_id", 596);
            blog.addProperty("title", "Interview tip " + i);
            blog.addProperty("description", "");
            backend.store.add("blogs", blog);
        }
        SearchResultsFragment results = searchIn("interview tip", R.id.blog);
        assertEquals(20, results.results.size());
        results.recyclerView.scrollToPosition(19);
        waitUntil(() -> results.results.size() == 25);
        assertEquals("Interview tip 24", text(results, 24, R.id.title));
    }
}
