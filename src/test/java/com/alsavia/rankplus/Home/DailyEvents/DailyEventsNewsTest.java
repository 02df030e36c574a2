/*
 * Checks that a current affair row on Home opens DailyEventsNews with that affair's questions. It
 * also checks that a local broadcast on the "task" action with type 2 makes the open screen fetch
 * its questions again. The test proves the refetch by adding a question to the backend store
 * before sending the message.
 */
package com.alsavia.rankplus.Home.DailyEvents;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DailyEventsNewsTest extends StudyTestBase {

    @Test
    public void aCurrentAffairOfHomeOpensItsQuestionsAndATypeTwoMessageReloadsThem() {
        Home home = loadedHome();
        // Row 4 of Home's current affairs list is the affair dated 2020-04-26.
        View affair = row(home.findViewById(R.id.currentAffairsRV), 4);
        assertEquals("2020-04-26", text(affair, R.id.date));
        assertEquals("Lockdown extended", text(affair, R.id.heading));
        affair.performClick();
        DailyEventsNews screen = follow(home, DailyEventsNews.class);
        RecyclerView list = screen.findViewById(R.id.ca_qnaRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The screen's time field shows the affair date as stored.
        assertEquals("2020-04-26", text(screen, R.id.time));
        assertEquals("By how many weeks was the lockdown extended?", text(row(list, 0), R.id.question));
        assertEquals("Two", text(row(list, 0), R.id.answer));

        JsonObject added = new JsonObject();
        added.addProperty("id", 3);
        added.addProperty("question", "Till which date?");
        added.addProperty("answer", "May 3");
        // A third question is added to affair 1, the one on screen, directly in the backend store,
        // so the count can only rise if the screen asks the server again.
        backend.store.first("current_affairs", "id", 1).getAsJsonArray("questions").add(added);
        // sendBroadcast delivers later, not at once, so the test polls for the new count instead
        // of asserting straight away.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("task").putExtra("type", 2));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("May 3", text(row(list, 2), R.id.answer));
    }
}
