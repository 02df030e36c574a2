package com.alsavia.rankplus.Home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Steps shared by the tests of the question screens: the rows of their lists. */
public abstract class QuestionsTestBase extends StudyTestBase {

    /** The list of the screen, once it holds rows. */
    protected static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the row whose text view textId reads label. */
    protected static void tap(RecyclerView list, int textId, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, textId).equals(label)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }
}
