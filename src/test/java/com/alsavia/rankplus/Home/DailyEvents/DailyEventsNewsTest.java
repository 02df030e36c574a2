package com.alsavia.rankplus.Home.DailyEvents;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DailyEventsNewsTest extends StudyTestBase {

    @Test
    public void theEventsQuestionsAreShownAndATypeTwoMessageReloadsThem() {
        signIn(1, 596, "tok-1");
        Intent intent = new Intent().putExtra("id", 1).putExtra("heading", "Lockdown extended")
                .putExtra("description", "The national lockdown was extended by two weeks.")
                .putExtra("image", "ca1.png").putExtra("time", "2020-04-26");
        DailyEventsNews screen = open(DailyEventsNews.class, intent);
        RecyclerView list = screen.findViewById(R.id.ca_qnaRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2020-04-26", text(screen, R.id.time));
        assertEquals("By how many weeks was the lockdown extended?", text(row(list, 0), R.id.question));
        assertEquals("Two", text(row(list, 0), R.id.answer));

        JsonObject added = new JsonObject();
        added.addProperty("id", 3);
        added.addProperty("question", "Till which date?");
        added.addProperty("answer", "May 3");
        backend.store.first("current_affairs", "id", 1).getAsJsonArray("questions").add(added);
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("task").putExtra("type", 2));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("May 3", text(row(list, 2), R.id.answer));
    }
}
