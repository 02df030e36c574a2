/*
 * Shows the user's courses in a vertical list, a horizontal list, and a banner pager that advances
 * itself on a timer, loading the courses through CourseFetcher with the user and institute ids
 * kept in the "user_and_institute_id" preferences. Tapping a course with status 1 submits it
 * through the API with a CourseCallback and shows the spinner until openHome opens Home or shows
 * an error; any other course opens NonPurchasedDialog. A local broadcast receiver, live only
 * between onResume and onPause, logs out on a token mismatch and refreshes the notification badge.
 * Courses are fetched again on pull-to-refresh, on resume while reloadPending is true, and on
 * result code 14.
 */
package com.alsavia.rankplus.Course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.course.CourseAdapter;
import app.course.CourseFetcher;
import app.network.callback.CourseCallback;
import app.exam.ExamListAdapter;
import app.course.NonPurchasedDialog;
import app.exam.BannerPagerAdapter;
import app.exam.ForceUpdateDialog;
import app.exam.sidebar.SideMenuBinder;
import app.network.callback.ActiveCoursesContract;

import app.api.ApiClient;
import app.api.ApiService;

import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ActiveCourses.ActiveCourseList;
import com.alsavia.rankplus.Explore.ExploreList;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Notifications.Notifications;
import com.alsavia.rankplus.Home.Profile.Profile;
import com.alsavia.rankplus.Home.Search.Search;
import com.alsavia.rankplus.Home.Videos.AudioVideoCategory;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.CourseResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CourseList extends AppCompatActivity implements CourseAdapter.OnCourseClickListener, CourseFetcher.CourseListRef, NonPurchasedDialog.CourseListOwner, ActiveCoursesContract.ActiveCourseView {

    /**
     * Static, so one flag is shared by every instance; onResume refetches and clears it when it is
     * true, and onActivityResult also clears it after its own refetch.
     */
    public static boolean reloadPending = false;
    /**
     * Compared against 15 in checkForceUpdate; it starts at 0, so no update dialog shows until
     * something raises it above 15.
     */
    public int updateLevel = 0;
    public LinearLayout homeLayout;
    public DrawerLayout drawerLayout;
    public CourseFetcher coursePresenter;
    public CourseAdapter courseAdapter;
    public ExamListAdapter rankAdapter;
    public RelativeLayout loadSpinner;
    public TextView notifCountText;
    public BannerPagerAdapter pagerAdapter;
    /**
     * slideIndex is the next banner page to show and slideCount is where it wraps. slideCount is 1
     * in this class, so each tick goes: index 0 shows page 0 and becomes 1, then 1 equals 1,
     * resets to 0, and page 0 shows again.
     */
    public int slideIndex=0,slideCount=1;
    public Timer slideTimer;
    public boolean isRoot;
    public TextView logoText;
    public LinearLayout sideInstituteLayout;
    public ImageView logoImage;
    public CircleImageView instituteImage,sideProfileImage,bottomProfileImage;
    public TextView sidePhone,sideExpiryDate,sideUserName;
    public ImageButton sideCloseButton,menuButton;
    /**
     * whatsAppPhone is what openWhatsApp dials and whatsappNumber is what the profile screen gets.
     * This class never assigns any of these, so they stay null unless set from outside.
     */
    public String address,whatsAppPhone,whatsappNumber,phone,userName;
    public int userId,instituteId;
    public String email,profileImageUrl;
    public String token;
    /**
     * When true, a result with request code 14 does not trigger a refetch; this class never sets
     * it.
     */
    public boolean skipRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Defaults to true when the extra is absent, which makes back press ask before closing the
        // app.
        isRoot = getIntent().getBooleanExtra("isRoot",true);
        // Must run before the listeners below, which dereference the views it looks up.
        bindAllViews();

        // Restarts this screen with its own intent, so it is rebuilt from scratch and fetches
        // courses again.
        homeLayout.setOnClickListener(view -> {
            finish();
            startActivity(getIntent());
        });

        menuButton.setOnClickListener(view-> drawerLayout.openDrawer(Gravity.START));

        sideCloseButton.setOnClickListener(view -> drawerLayout.closeDrawer(Gravity.START));

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Receives userName, phone, email and address as they are at this point, which is still
        // null in this class.
        new SideMenuBinder(this, userName, phone, email, address);

        loadSpinner = findViewById(R.id.loadSpinner);

        coursePresenter = new CourseFetcher();
        courseAdapter = new CourseAdapter(new ArrayList<>(),this);

        // Setting course adapter
        RecyclerView recyclerView = findViewById(R.id.courseRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL,true,recyclerView);
        recyclerView.setAdapter(courseAdapter);


        //setting rank list adapter
        RecyclerView rankRecycler = findViewById(R.id.rankListRV);

        rankAdapter = new ExamListAdapter(new ArrayList<>(),this);
        AppUtils.setupRecyclerView(RecyclerView.HORIZONTAL,false,rankRecycler);
        rankRecycler.setAdapter(rankAdapter);

        // token is never assigned in this class, so the adapter receives null here unless it was
        // set from outside first.
        pagerAdapter = new BannerPagerAdapter(this,new ArrayList<>(),token);
        final ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The true argument makes the tabs rebuild whenever the pager adapter's data changes, so
        // the indicator follows the banner count.
        tabLayout.setupWithViewPager(pager,true);

        // Advances the banner pager, wrapping back to the first page
        final Handler handler = new Handler();
        // Timer runs its task on a background thread, so the page change is posted through this
        // main-thread Handler, because views may only be changed on the main thread.
        final Runnable slideRunnable = () -> {
            if(slideIndex==slideCount) slideIndex=0;
            pager.setCurrentItem(slideIndex++,true);
        };


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracks manual swipes: after the user drags to page 2, slideIndex becomes 3, so
                // the next automatic step continues past that page instead of jumping back.
                slideIndex = position;
                slideIndex++;
            }

            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-slide the banners every 8 seconds
        slideTimer = new Timer();
        // A delay of 0 runs the first slide at once, then every 8000 ms until onDestroy cancels
        // the timer.
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideRunnable);
            }
        },0,8000);

        // Both ids fall back to 0 when the keys are missing, and that 0 is still passed to
        // fetchCourses.
        userId = prefs.getInt("user_id",0);
        instituteId = prefs.getInt("institute_id",0);
        coursePresenter.fetchCourses(this,userId,instituteId);

        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        // fetchCourses is called and the indicator is cleared as soon as the call returns, without
        // waiting for the results.
        pullToRefresh.setOnRefreshListener(() -> {
            pullToRefresh.setRefreshing(true);
            coursePresenter.fetchCourses(CourseList.this,userId,instituteId);
            pullToRefresh.setRefreshing(false);
        });
    }

    private void bindAllViews(){
        drawerLayout = findViewById(R.id.DrawerLayout);
        sideCloseButton = findViewById(R.id.side_close);
        menuButton = findViewById(R.id.menu);
        homeLayout = findViewById(R.id.home);
        notifCountText = findViewById(R.id.notifCount);
        sideInstituteLayout = findViewById(R.id.side_myinsti);
        sidePhone = findViewById(R.id.side_phone);
        sideExpiryDate = findViewById(R.id.side_expiry_date);
        sideUserName = findViewById(R.id.side_user_name);
        sideProfileImage = findViewById(R.id.side_profileimg);
        bottomProfileImage = findViewById(R.id.prof_img_bottom);
        logoText = findViewById(R.id.logotext);
        logoImage = findViewById(R.id.logo);
        instituteImage = findViewById(R.id.institutePic);
        // Prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * An update level over 15, meaning 16 and up, shows the update dialog each time this is
     * called and returns true.
     */
    public final boolean checkForceUpdate(){
        if(updateLevel>15){
            new ForceUpdateDialog(this).show();
            return true;
        }else return false;
    }

    @Override
    public void onCourseClick(CourseResult course) {

        // Only status 1 submits the course; any other status, 0 included, shows the purchase
        // dialog with the course name.
        if (course.getStatus() == 1) {
            // In this class only openHome hides this spinner again.
            loadSpinner.setVisibility(View.VISIBLE);
            int courseId = course.getId();
            String coverImage = course.getCoverImage();
            ApiClient.getClient().create(ApiService.class)
                    .submitCourse("YOUR_API_KEY", userId, instituteId, courseId)
                    .enqueue(new CourseCallback(null, this, coverImage, courseId));
        }else {
            NonPurchasedDialog dialog = new NonPurchasedDialog( this,course.getCourseName(),this);
            dialog.show();
        }
    }

    /**
     * Clears the whole preference file, so the ids and the saved token are removed together.
     * finishAffinity closes every activity in this task, so back cannot return to a logged-in
     * screen.
     */
    public final void logout(boolean expired){
        getSharedPreferences("user_and_institute_id",MODE_PRIVATE).edit().clear().apply();
        Intent logout = new Intent(this, Login.class);
        logout.putExtra("isExpiredUser",expired);
        startActivity(logout);
        finishAffinity();
    }

    @Override
    public void openHome(boolean status,String courseBanner,int courseId) {
        // A false status shows only a toast; in both branches the spinner is hidden at the end.
        if (status) {
            Intent intent = new Intent(CourseList.this, Home.class);
            intent.putExtra("institute_id", instituteId);
            intent.putExtra("id", userId);
            intent.putExtra("courseId",courseId);
            intent.putExtra("courseBanner",courseBanner);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Something went wrong. Try again", Toast.LENGTH_SHORT).show();
        }

        loadSpinner.setVisibility(View.GONE);
    }

    public void onClickProfile(View view) {
        Intent prof = new Intent(this, Profile.class);
        prof.putExtra("user_name", userName);
        prof.putExtra("phone", phone);
        prof.putExtra("email", email);
        prof.putExtra("prof_image", profileImageUrl);
        prof.putExtra("address",address);
        prof.putExtra("whatsapp",whatsappNumber);
        startActivity(prof);
    }

    public void onClickSearch(View view) {
        Intent search = new Intent(this, Search.class);
        startActivity(search);
    }

    public void onClickNotifications(View view) {
        Intent notif = new Intent(this, Notifications.class);
        // Request code 114 is matched in onActivityResult to refresh the badge once the
        // notifications screen returns.
        startActivityForResult(notif,114);
    }

    public final void updateNotificationCount(){
        // A missing count reads as 0, and any count of 0 or less hides the badge instead of
        // showing "0".
        int count = getSharedPreferences("notif",MODE_PRIVATE).getInt("count",0);
        if(count>0){
            notifCountText.setVisibility(View.VISIBLE);
            notifCountText.setText(String.valueOf(count));
        }else {
            notifCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts with the "task" action reach
        // this screen only while it is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("task"));

        // Runs on every resume, so a raised updateLevel shows its dialog again each time the
        // screen returns.
        checkForceUpdate();
        if(reloadPending){
            loadSpinner.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            coursePresenter.fetchCourses(this,userId,instituteId);
            // Cleared right after starting the fetch, so the next resume does not fetch again
            // unless the flag is set once more.
            reloadPending = false;
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the banner timer, whose thread would otherwise outlive this screen.
        slideTimer.cancel();
        super.onDestroy();
    }

    public void openWhatsApp(View view) {
        if(whatsAppPhone!=null){
            // The stored number gets the +91 country code in front; when whatsAppPhone is null the
            // tap does nothing.
            String url = "https://api.whatsapp.com/send?phone=+91"+whatsAppPhone;
            try {
                PackageManager pm = getPackageManager();
                // getPackageInfo throws NameNotFoundException when WhatsApp is not installed,
                // which is what sends control to the toast below.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                whatsappIntent.setData(Uri.parse(url));
                startActivity(whatsappIntent);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(this,"Whatsapp app not installed in your phone",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a "type" extra are ignored. Type 9 compares the event's token to the
            // saved one; a missing token is null and never equals the saved string, so it also
            // logs out with expired set to true.
            if(intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if(type==9){
                    String expToken = intent.getStringExtra("token");
                    String savedToken = getSharedPreferences("user_and_institute_id",MODE_PRIVATE)
                            .getString("token","");

                    if(!savedToken.equals(expToken)){
                        logout(true);
                    }
                }else if (type == 4) {
                    updateNotificationCount();
                }
            }
        }
    };

    /**
     * Request code matched in onRequestPermissionsResult to place the call once permission is
     * granted.
     */
    private static final int CALL_PERMISSION_REQUEST = 101;

    public void onClickExplore(View view) {
        startActivity(new Intent(this,ExploreList.class));
    }

    public void onClickCourse(View view) {
        startActivity(new Intent(this, ActiveCourseList.class));
    }

    public void onClickClass(View view) {
        startActivity(new Intent(this, AudioVideoCategory.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALL_PERMISSION_REQUEST:
                // grantResults can be empty when the permission request is interrupted, so the
                // length is checked before reading the first entry.
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse("tel:+910000000000"));
                    startActivity(i);
                } else {
                    Toast.makeText(this, "Call permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the root screen, back asks for confirmation and then closes every activity
        // in the task; otherwise it simply returns to the previous screen.
        if(isRoot){
            new AlertDialog.Builder(this).setTitle("Exit")
                    .setMessage(AppUtils.newStringBuilder("Do you want to close ").append(getResources().getString(R.string.app_name)).toString())
                    .setPositiveButton("Yes", (dialogInterface, i) -> finishAffinity())
                    .setNegativeButton("No",null)
                    .show();
        }else super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: code 14 with skipRefresh false refetches. Code 14 with skipRefresh true also
        // fails the 114 test below, so nothing is refreshed. checkForceUpdate still runs after
        // every result.
        if(!skipRefresh&&requestCode==14) {
            coursePresenter.fetchCourses(this, userId, instituteId);
            reloadPending = false;
        }
        else if(requestCode==114){
            updateNotificationCount();
        }
        checkForceUpdate();
    }
}
