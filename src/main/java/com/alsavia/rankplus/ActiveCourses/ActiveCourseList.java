/*
 * Shows the user's active courses and, when one is tapped, submits that choice to the server
 * before opening Home for it. onCreate reads the user and institute ids from the
 * "user_and_institute_id" preferences and starts an asynchronous active-courses request, handing
 * its callback the shared ActiveCoursesContract and this activity. A course tap shows the progress
 * bar and sends the ids plus the course id through CourseCallback. openHome takes the same cover
 * image and course id and hides the bar on both outcomes. The session receiver listens on the
 * local "task" action only between onResume and onPause.
 */
package com.alsavia.rankplus.ActiveCourses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.course.CourseAdapter;
import app.network.callback.ActiveCoursesCallback;
import app.network.callback.ActiveCoursesContract;
import app.network.callback.CourseCallback;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Notifications.Notifications;
import com.alsavia.rankplus.Home.Search.Search;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.CourseResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class ActiveCourseList extends AppCompatActivity implements ActiveCoursesContract.ActiveCourseView, CourseAdapter.OnCourseClickListener {

    public ActiveCoursesContract courseInteractor;
    public CourseAdapter adapter;
    /**
     * Both ids are 0 when the preferences hold no value, and they are sent to the server as they
     * are.
     */
    public int userId, instituteId;
    public CircularProgressBar progressBar;

    // Logs the user out when a type 9 event arrives and the stored token no longer matches the event's token.
    public final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type",0);

                if (type==9) {
                    String instituteToken = intent.getStringExtra("token");

                    // A missing stored token reads as "", and String.equals(null) is false, so an
                    // event with no token also logs out.
                    SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    String savedToken = sp.getString("token","");
                    if (!savedToken.equals(instituteToken)) {
                        // clear() removes every key in this file, including user_id and
                        // institute_id, not only the token.
                        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit().clear().apply();
                        Intent loginIntent = new Intent(ActiveCourseList.this, Login.class);
                        loginIntent.putExtra("isExpiredUser", true);
                        startActivity(loginIntent);
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back cannot return to the course list.
                        finishAffinity();
                    }
                }
            }
        }
    };

    @Override
    public void onCourseClick(CourseResult course) {
        // The bar stays visible until openHome runs, which hides it on success and on failure.
        progressBar.setVisibility(View.VISIBLE);
        int courseId = course.getId();
        String coverImage = course.getCoverImage();
        ApiClient.getClient().create(ApiService.class)
                .submitCourse("YOUR_API_KEY", userId, instituteId, courseId)
                .enqueue(new CourseCallback(courseInteractor, this, coverImage, courseId));
    }

    /**
     * On success Home gets both ids, the course id and its banner URL; this activity is not
     * finished, so Back returns here.
     */
    public void openHome(boolean isSuccess, String coverImage, int courseId) {
        if (isSuccess) {
            Intent i = new Intent(this, Home.class);
            i.putExtra("institute_id",instituteId);
            i.putExtra("id",userId);
            i.putExtra("courseId",courseId);
            i.putExtra("courseBanner",coverImage);
            startActivity(i);
        } else {
            Toast.makeText(this, "Something went wrong. Try again", Toast.LENGTH_SHORT).show();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_course_list);

        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressBar = findViewById(R.id.circularProgressBar);

        // The adapter starts empty and uses this activity as its click listener, so taps arrive in
        // onCourseClick.
        adapter = new CourseAdapter(new ArrayList<>(), this);
        RecyclerView courseRV = findViewById(R.id.courseRV);
        // reverseLayout stacks items from the bottom, so the first course sits lowest.
        courseRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        courseRV.setAdapter(adapter);


        SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = sp.getInt("user_id",0);
        instituteId = sp.getInt("institute_id",0);

        // The contract is created here and reused by onCourseClick, so a tap relies on onCreate
        // having run first.
        courseInteractor = new ActiveCoursesContract();
        ApiClient.getClient().create(ApiService.class)
                .getActiveCourse("YOUR_API_KEY", userId, instituteId)
                .enqueue(new ActiveCoursesCallback(courseInteractor, this));
    }

    @Override
    public void onPause() {
        // Unregistering here, paired with registering in onResume, means session events sent while
        // the screen is paused are not received.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, new IntentFilter("task"));
    }

    public void onClickSearch(View view) {
        startActivity(new Intent(this, Search.class));
    }

    public void onClickNotifications(View view) {
        // Request code 114 identifies the result that comes back from Notifications.
        startActivityForResult((new Intent(ActiveCourseList.this, Notifications.class)),
                114);
    }

    public void openWhatsApp(View view) {

    }

    public void onClickCourse(View view) {
        // Finishing and restarting with the same intent runs onCreate again, which reloads the
        // course list.
        finish();
        startActivity(getIntent());
    }

    public void onClickBack(View view) {
        finish();
    }

}
