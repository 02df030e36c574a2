/*
 * Tests the search screen, where a typed query and a tab choose which results fragment fills the
 * frame layout. searchIn reuses one Search activity across calls in a test: it types the query,
 * taps the tab, runs the main looper so the fragment change lands, and waits until the fragment
 * stops loading. Tests cover a type-specific tab, the mixed tab, an empty query, and loading a
 * second page when the list is scrolled to its end.
 */
package com.alsavia.rankplus.Home.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.exam.AllFragment;
import app.exam.BlogFragment;
import app.exam.SearchResultsFragment;

/** Job 7 of issue 5: searching the institute's content by type. */
public class SearchTest extends ScreenTestBase {

    /**
     * Opened lazily by searchIn and kept for the rest of the test, so a later search switches tabs
     * on the same screen.
     */
    private Search search;

    /** Types the query and taps a tab; the results shown, once loaded (null when none). */
    private SearchResultsFragment searchIn(String query, int tab) {
        if (search == null) search = open(Search.class, new Intent(context(), Search.class));
        search.searchView.setQuery(query, false);
        search.findViewById(tab).performClick();
        // The fragment change is posted to the main looper, so the looper is run before
        // findFragmentById reads the frame.
        ShadowLooper.idleMainLooper();
        SearchResultsFragment results = (SearchResultsFragment) search.getFragmentManager().findFragmentById(R.id.frameLayout);
        // A null result means no fragment was shown, as for an empty query; then there is nothing
        // to wait for.
        if (results != null) waitUntil(() -> !results.loading);
        return results;
    }

    private static String text(SearchResultsFragment results, int position, int id) {
        return ((TextView) row(results.recyclerView, position).findViewById(id)).getText().toString();
    }

    @Test
    public void aTabShowsTheInstitutesMatchesOfItsType() {
        signIn(1, 596, "tok-1");
        SearchResultsFragment blogs = searchIn("constitution", R.id.blog);
        assertEquals(BlogFragment.class, blogs.getClass());
        assertEquals(1, blogs.results.size());
        assertEquals("Reading the Constitution without getting lost", text(blogs, 0, R.id.title));

        SearchResultsFragment all = searchIn("constitution", R.id.all);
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
        // Twenty-five matching blogs give one full page of 20 and a second page of 5.
        for (int i = 0; i < 25; i++) {
            JsonObject blog = new JsonObject();
            blog.addProperty("id", 100 + i);
            blog.addProperty("institute_id", 596);
            blog.addProperty("title", "Interview tip " + i);
            backend.store.add("blogs", blog);
        }
        SearchResultsFragment results = searchIn("interview tip", R.id.blog);
        assertEquals(20, results.results.size());
        assertFalse(results.lastPage);
        // Binding row 0 lays the list out before scrollBy. The large scroll then reaches the end,
        // which asks for the next page.
        row(results.recyclerView, 0);
        results.recyclerView.scrollBy(0, 100_000);
        waitUntil(() -> results.results.size() == 25);
        // A second layout and scroll bring row 24 into view, so its view holder exists for the
        // title check.
        row(results.recyclerView, 0);
        results.recyclerView.scrollBy(0, 100_000);
        assertEquals("Interview tip 24", ((TextView) results.recyclerView.findViewHolderForAdapterPosition(24)
                .itemView.findViewById(R.id.title)).getText().toString());
    }
}
