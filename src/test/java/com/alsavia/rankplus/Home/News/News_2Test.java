/*
 * Taps the first news row on Home and checks that News_2 shows that item's title, author and
 * description, with its image visible.
 */
package com.alsavia.rankplus.Home.News;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.Model.HomeNews;
import com.alsavia.rankplus.R;

import org.junit.Test;

/** Job 4 of issue 5: a news row of Home opens the news in full. */
public class News_2Test extends ScreenTestBase {

    @Test
    public void aNewsRowOpensTheWholeNews() {
        Home home = loadedHome();
        // The item is read from the adapter before the click, so the checks compare with what Home
        // loaded rather than fixed strings.
        HomeNews first = home.newsAdapter.newsList.get(0);
        row(home.findViewById(R.id.newsRV), 0).performClick();
        News_2 news = follow(home, News_2.class);

        assertEquals(first.getTitle(), text(news, R.id.title));
        assertEquals(first.getAuthor(), text(news, R.id.author));
        assertEquals(first.getDescription(), text(news, R.id.description));
        assertEquals(View.VISIBLE, news.findViewById(R.id.image).getVisibility());
    }
}
