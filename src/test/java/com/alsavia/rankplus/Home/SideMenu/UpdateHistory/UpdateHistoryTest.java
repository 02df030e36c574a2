/*
 * Checks that the update history loads in pages of twenty with the newest first, fetches the next
 * page once the last row is bound, and opens a row's details with its date and its features as a
 * bullet list.
 */
package com.alsavia.rankplus.Home.SideMenu.UpdateHistory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class UpdateHistoryTest extends StudyTestBase {

    @Test
    public void updatesComeTwentyAPageNewestFirstAndARowOpensItsDetails() {
        signIn(1, 596, "tok-1");
        UpdateHistory screen = open(UpdateHistory.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.updatesRV);
        waitUntil(() -> screen.adapter.getItemCount() == 20);
        assertEquals("Version 1.22", text(row(list, 0), R.id.title));
        assertEquals("Feature 22.1", text(row(list, 0), R.id.content));

        // Scrolling to row 19 and binding it triggers the second page, which brings the last 2 of
        // 22 and sets isLastPage.
        list.scrollToPosition(19);
        row(list, 19);
        waitUntil(() -> screen.adapter.getItemCount() == 22 && screen.isLastPage);
        assertEquals("Version 1.1", text(row(list, 21), R.id.title));

        row(list, 0).performClick();
        UpdateDetails details = follow(screen, UpdateDetails.class);
        assertEquals("Version 1.22", text(details, R.id.title));
        assertEquals("2023-11-06", text(details, R.id.dateTV));
        // The features are rendered one per line, each behind a bullet, and joined by newlines.
        assertEquals("\u2022 Feature 22.1\n\u2022 Feature 22.2", text(details, R.id.features));
    }
}
