/*
 * Shows one daily event: its time text and image come from intent extras, and its question list is
 * fetched by the event id. A local broadcast receiver registered under "task" reacts to two
 * message types. Type 2 reloads the questions. Type 9 compares the broadcast token with the stored
 * one and logs out when they differ. registerEvents adds the receiver, and onPause removes it
 * through unregisterEvents.
 */
package com.alsavia.rankplus.Home.DailyEvents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.dailyevents.DailyEventsCallback;
import app.main.core.ui.dailyevents.DailyEventsPresenter;
import app.main.core.ui.dailyevents.EventsAdapter;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DailyEventsNews extends BaseActivity implements DailyEventsPresenter.View {


    public TextView timeText;
    public RecyclerView recyclerView;

    /**
     * Because the receiver checks hasExtra first, this default applies only when a "type" extra is
     * present but cannot be read as an int.
     */
    public static final int DEFAULT_TYPE = 0;

    public DailyEventsPresenter presenter;
    public EventsAdapter eventsAdapter;
    public int eventId;

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "type" extra are ignored.
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", DEFAULT_TYPE);
                if (type == 2) {
                    loadEvent();
                } else if (type == 9) {
                    // If the broadcast has no "token" extra, newToken is null; the stored string
                    // never equals null, so the user is logged out.
                    String newToken = intent.getStringExtra("token");
                    SharedPreferences pref =
                            getSharedPreferences("user_and_institute_id", MODE_PRIVATE);

                    String oldToken = pref.getString("token", "");
                    if (!oldToken.equals(newToken)) {
                        logout(true);

                    }
                }
            }
        }
    };

    @Override
    public void registerEvents() {
        // Registers refreshReceiver for "task" broadcasts through the AppUtils helper on this
        // activity's LocalBroadcastManager.
        AppUtils.registerLocalReceiver("task", LocalBroadcastManager.getInstance(this), refreshReceiver);
    }

    @Override
    public void unregisterEvents() {
        // Removes the same receiver object that registerEvents added.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

    }

    /**
     * An event id of 0, which is what a missing "id" extra gives, sends no request. Otherwise the
     * call runs asynchronously, and DailyEventsCallback receives the presenter and this view.
     */
    public final void loadEvent() {
        if (eventId != 0)
            ApiClient.getClient().create(ApiService.class)
                    .getCurrentAffairQuestions("API_KEY_PLACEHOLDER", eventId)
                    .enqueue(new DailyEventsCallback(presenter, this));
    }

    public void onClickHome(View view) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_events_news);

        eventId = getIntent().getIntExtra("id", 0);
        // The presenter must exist before loadEvent runs, because the callback is built with it.
        presenter = new DailyEventsPresenter();

        String hedaingValue = getIntent().getStringExtra("heading");
        String descriptionValue = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");

        eventsAdapter = new EventsAdapter(new ArrayList<>());

        recyclerView = findViewById(R.id.ca_qnaRV);
        timeText = (TextView) findViewById(R.id.time);

        timeText.setText(getIntent().getStringExtra("time"));

        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(eventsAdapter);

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);

        // Runs after the adapter is attached and the presenter is created, so a fast response has
        // both in place.
        loadEvent();


        // The image extra is appended as the file name to the upload path.
        String url = "https://media.example/my/uploads/current_affair/"+image;
        ImageView imageNews = findViewById(R.id.imageNews);
        // FLAG_SECURE stops screenshots and display of this window on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Picasso loads the image asynchronously; the null callback means no success or error
        // notice comes back.
        Picasso.get().load(url).into(imageNews, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEvents();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
