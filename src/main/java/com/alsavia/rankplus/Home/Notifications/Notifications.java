/*
 * Clears the unseen count, then fetches the notifications for the stored user and institute ids
 * and lists them through the nested adapter. Retrofit runs enqueue callbacks on the main thread,
 * so the callback touches views directly. A missing body or failed call closes this screen and
 * opens ConnectionFail; a false status or an empty list shows the empty text instead. The ids come
 * from the shared "user_and_institute_id" preferences, and a missing id is sent as 0.
 */
package com.alsavia.rankplus.Home.Notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.NotificationModel;
import com.alsavia.rankplus.Model.NotificationResponse;
import com.alsavia.rankplus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notifications sent to the student and the student's institute. Opening this screen counts
 * them as seen: the "notif" badge count that push messages raise goes back to 0, so the screen
 * that started this one for result 114 clears its badge on return.
 */
public class Notifications extends BaseActivity {

    public CircularProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView notificationsView;

    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Reset before the request starts, so the count is cleared even when the fetch later
        // fails; apply writes to disk in the background, but the in-memory value is 0 at once for
        // the screen reading it on return.
        getSharedPreferences("notif", MODE_PRIVATE).edit().putInt("count", 0).apply();

        progressBar = findViewById(R.id.circularProgressBar);
        emptyText = findViewById(R.id.emptyTV);
        notificationsView = findViewById(R.id.notificationsRV);
        // With no orientation given, LinearLayoutManager lays rows out vertically.
        notificationsView.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferences ids = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        ApiClient.getClient().create(ApiService.class)
                .getNotifications("YOUR_API_KEY", ids.getInt("user_id", 0), ids.getInt("institute_id", 0))
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        NotificationResponse body = response.body();
                        // A null body, as with an unsuccessful HTTP status, goes through onFailure
                        // so both failures end the same way; the exception passed there is never
                        // read.
                        if (body == null) {
                            onFailure(call, new IllegalStateException("no reply"));
                            return;
                        }
                        // The bar is hidden only on this path, because every failure path closes
                        // the screen.
                        progressBar.setVisibility(View.GONE);
                        List<NotificationModel> list = body.getNotifications();
                        // A false status, a null list and an empty list all show the same message;
                        // the adapter is set only when there are rows.
                        if (!body.getStatus() || list == null || list.isEmpty()) {
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            notificationsView.setAdapter(new NotificationAdapter(list));
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        // finish removes this screen from the back stack, so Retry on
                        // ConnectionFail returns to the screen that opened this one.
                        finish();
                        startActivity(new Intent(Notifications.this, ConnectionFail.class));
                    }
                });
    }

    /** One row per notification: title, message, date and, when it has one, its image. */
    public static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
        public final List<NotificationModel> notifications;

        public NotificationAdapter(List<NotificationModel> notifications) {
            this.notifications = notifications;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            NotificationModel notification = notifications.get(position);
            holder.title.setText(notification.getTitle());
            holder.message.setText(notification.getMessage());
            holder.date.setText(notification.getDate());
            // Null and empty both count as no image. Visibility is set on every bind, so a
            // recycled row that showed an image is hidden for a notification without one.
            boolean hasImage = notification.getImage() != null && !notification.getImage().isEmpty();
            holder.image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            if (hasImage) {
                Picasso.get().load(notification.getImage()).into(holder.image);
            }
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        /**
         * Finds the four child views once per inflated row, so binding does no lookups.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title, message, date;
            public final ImageView image;

            public ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                message = view.findViewById(R.id.message);
                date = view.findViewById(R.id.date);
                image = view.findViewById(R.id.image);
            }
        }
    }
}
