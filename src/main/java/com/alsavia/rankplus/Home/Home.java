/*
 * Runs the app's home screen. onCreate reads the course from the launching intent and the user and
 * institute ids from the user_and_institute_id preferences, binds the horizontal lists and the
 * two-column ranker grid to empty adapters, and asks HomeDataLoader to load the data; the loader
 * reports back through the HomeView callbacks, such as openConnectionFail. The static needsReload
 * flag lets other screens request a reload, which runs on the next onResume or when a preliminary
 * screen returns with request code 443. A local broadcast receiver, registered only while the
 * screen is resumed, logs the user out on a token mismatch and refreshes the notification badge. A
 * launch that carries a type extra is forwarded at once to the matching content screen.
 */
package com.alsavia.rankplus.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.exam.ExamListAdapter;
import app.exam.ForceUpdateDialog;
import app.exam.HomeDataLoader;
import app.rank.core.exam.achievement.AchievementAdapter;
import app.rank.core.exam.announcement.AnnouncementAdapter;
import app.news.NewsAdapter;
import app.exam.sidebar.SideMenuBinder;
import app.rank.core.exam.promo.PromoAdapter;
import app.rank.core.exam.trolls.TrollsAdapter;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.ActiveCourses.ActiveCourseList;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Home.Capsule.Capsule_4;
import com.alsavia.rankplus.Home.InstituteProfile.InstituteProfile;
import com.alsavia.rankplus.Home.Class.Class;
import com.alsavia.rankplus.Home.News.News_2;
import com.alsavia.rankplus.Home.Notifications.Notifications;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.Preliminary.PreliminarySubjects;
import com.alsavia.rankplus.Home.PreviousQuestions.PQLevels;
import com.alsavia.rankplus.Home.Profile.Profile;
import com.alsavia.rankplus.Home.Search.Search;
import com.alsavia.rankplus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.rankplus.Home.Subjects.Subjects_4;
import com.alsavia.rankplus.Home.TodayExam.TodayExamList;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;
import com.alsavia.rankplus.Home.Trolls.TrollsView;
import com.alsavia.rankplus.Home.Videos.AudioVideoCategory;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.ExamStatusModel;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Home extends AppCompatActivity implements HomeDataLoader.HomeView {

    public CircularProgressBar circularProgress;
    public LinearLayout announcementLayout;
    public NewsAdapter newsAdapter;
    public TrollsAdapter trollsAdapter;
    public AnnouncementAdapter announcementAdapter;
    public PromoAdapter promoAdapter;
    public AchievementAdapter achievementsAdapter;
    public DrawerLayout drawerLayout;
    /**
     * Only cancelled in this class, when request code 65 returns; nothing here starts it.
     */
    public CountDownTimer countDownTimer;
    public ExamListAdapter topRankersAdapter;

    public LinearLayout homeLayout, fetchDataLayout, popupStart;
    public RelativeLayout pscExamLayout;
    /**
     * Static, so one value is shared by every Home instance and by any class that reads
     * Home.preliAttendStatus.
     */
    public static int preliAttendStatus = 1;
    public ImageButton popupClose;
    public TextView countDownText, secondsText;
    public Button startButton;
    public ProgressBar roundProgress;

    /**
     * None of these strings is assigned in this class; onClickProfile, the dial handlers and
     * openWhatsApp read whatever values they hold when tapped.
     */
    public String courseBanner, newsPath, profileImage, whatsapp, email, studentId, address, institutePhone, userName, phone;
    /**
     * updateLevel starts at 0, so checkForceUpdate shows nothing until it is raised above 15;
     * courseId comes from the launching intent and defaults to 0.
     */
    public int pscDistrictId, courseId, userId, instituteId, userInstituteId, updateLevel = 0;
    public LinearLayout promoLayout, achievementsLayout;

    /**
     * isResumed is true only between onResume and onPause; while fetchInProgress is true,
     * onActivityResult skips the reload for request code 14.
     */
    public boolean isResumed, fetchInProgress = false;
    /**
     * Static so other screens can set it; the next onResume, or a return with request code 443,
     * reloads the home data, and refreshHome clears it again.
     */
    public static boolean needsReload;

    // shows the blocking dialog once the update level passes 15
    public final boolean checkForceUpdate() {
        if (updateLevel > 15) {
            new ForceUpdateDialog(this).show();
            return true;
        }
        return false;
    }

    /**
     * Starts as a Practice_2 intent and is replaced by a TodayExamPage intent in showExamPopup;
     * this class never starts it.
     */
    public Intent examIntent;
    public BottomSheetLayout bottomSheet;
    public ImageView courseBannerImg, pscThumb;
    /**
     * Back presses close this popup first while it is visible, instead of leaving the screen.
     */
    public LinearLayout examPopup = null;
    /**
     * Created in onCreate before refreshHome, which depends on it; the swipe refresh calls it
     * directly as well.
     */
    public HomeDataLoader homePresenter;

    public ImageButton sideClose;
    public ImageButton menuBtn;
    public CircleImageView instiPic;
    public TextView notifCount, examName, sidePhone, sideExpiryDate, sideUserName, sideStudentId;
    public ImageView logo;
    public CircleImageView sideprofImg, iconProfImg;
    public static ExamStatusModel examStatus;
    public CardView pscCard;
    public LinearLayout sideMyInstitute;

    /**
     * Clears every key in user_and_institute_id, including the ids, the token and the chosen
     * district. It then opens Login with the isExpiredUser flag and finishes this activity and
     * those below it in the task, so back cannot return to a logged-in screen.
     */
    public final void logout(boolean isExpired) {
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit().clear().apply();
        Intent loginIntent = new Intent(this, Login.class);
        loginIntent.putExtra("isExpiredUser", isExpired);
        startActivity(loginIntent);
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        circularProgress = findViewById(R.id.circularProgressBar);
        circularProgress.setVisibility(View.VISIBLE);
        fetchDataLayout = findViewById(R.id.fetchDataLyt);
        drawerLayout = findViewById(R.id.DrawerLayout);

        notifCount = findViewById(R.id.notifCount);

        courseBannerImg = findViewById(R.id.bannerImage);
        Intent intent = getIntent();
        // courseBanner is appended to a fixed upload path to form the banner image address that
        // Picasso loads.
        courseId = intent.getIntExtra("courseId", 0);
        courseBanner = intent.getStringExtra("courseBanner");
        Picasso.get().load("https://media.example/my/uploads/course/cover/crop/" + courseBanner).into(courseBannerImg, null);

        // The badge is drawn from stored preferences right away, before any network data arrives.
        updateNotifBadge();

        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        homePresenter = new HomeDataLoader();

        // Every list starts with an empty adapter; the loader later fills these shared public
        // adapters.
        newsAdapter = new NewsAdapter(new ArrayList<>(), Home.this, newsPath);
        trollsAdapter = new TrollsAdapter(new ArrayList<>(), Home.this);
        announcementAdapter = new AnnouncementAdapter(new ArrayList<>(), Home.this);
        promoAdapter = new PromoAdapter(new ArrayList<>(), Home.this);

        examPopup = findViewById(R.id.layoutPopUpExam);
        sideMyInstitute = findViewById(R.id.side_myinsti);
        sidePhone = findViewById(R.id.side_phone);
        sideExpiryDate = findViewById(R.id.side_expiry_date);
        sideUserName = findViewById(R.id.side_user_name);
        sideprofImg = findViewById(R.id.side_profileimg);
        iconProfImg = findViewById(R.id.prof_img_bottom);
        popupClose = findViewById(R.id.popup_close);
        popupStart = findViewById(R.id.popup_start);
        TextView logoText = findViewById(R.id.logotext);
        logo = findViewById(R.id.logo);
        homeLayout = findViewById(R.id.home);
        ImageView appLogo = findViewById(R.id.appLogo);
        RelativeLayout appDetails = findViewById(R.id.drawer);
        sideClose = findViewById(R.id.side_close);
        menuBtn = findViewById(R.id.menu);
        instiPic = findViewById(R.id.institutePic);
        TextView institute_name_txt = findViewById(R.id.instituteName2);

        announcementLayout = findViewById(R.id.announcementLyt);
        promoLayout = findViewById(R.id.promoMainLyt);

        examName = findViewById(R.id.examName);
        pscExamLayout = findViewById(R.id.pscExamLyt);
        countDownText = findViewById(R.id.countDown);
        startButton = findViewById(R.id.startText);
        secondsText = findViewById(R.id.seconds);
        roundProgress = findViewById(R.id.round);
        RelativeLayout circleView = findViewById(R.id.circle);
        bottomSheet = findViewById(R.id.bottomsheet);
        pscThumb = (ImageView) findViewById(R.id.pscThumb);
        pscCard = (CardView) findViewById(R.id.pscCard);

        sideStudentId = (TextView) findViewById(R.id.side_student_id);
        // Reset on each create, so a recreated activity shows the exam popup again when asked.
        examPopupShown = false;
        // Default target until showExamPopup replaces it with the today-exam screen.
        examIntent = new Intent(Home.this, Practice_2.class);

        achievementsLayout = (LinearLayout) findViewById(R.id.achievementsMainLyt);
        achievementsAdapter = new AchievementAdapter(new ArrayList<>(), Home.this);

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, CourseList.class);
                // isRoot false tells CourseList it was opened from Home rather than as the first
                // screen.
                intent.putExtra("isRoot", false);
                startActivity(intent);
            }
        });



        // The contains checks leave userId and instituteId at 0 when the keys are absent, for
        // example after logout cleared them.
        final SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        if (pref.contains("user_id")) {
            userId = pref.getInt("user_id", 0);
        }

        if (pref.contains("institute_id")) {
            instituteId = pref.getInt("institute_id", 0);
        }


        RecyclerView newsRV = findViewById(R.id.newsRV);
        newsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsRV.setAdapter(newsAdapter);

        RecyclerView trollsRV = findViewById(R.id.trollsRV);
        trollsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        trollsRV.setAdapter(trollsAdapter);

        RecyclerView testRV = findViewById(R.id.testRV);
        testRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        testRV.setAdapter(announcementAdapter);

        RecyclerView promoRV = findViewById(R.id.promoRV);
        promoRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        promoRV.setAdapter(promoAdapter);

        RecyclerView achievementsRV = (RecyclerView) findViewById(R.id.achievementsRV);
        achievementsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        achievementsRV.setAdapter(achievementsAdapter);

        RecyclerView topRankersRV = findViewById(R.id.topRankersRV);
        topRankersAdapter = new ExamListAdapter(new ArrayList<>(), Home.this);
        // Top rankers are laid out two per row, unlike the horizontal single-row lists above.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        topRankersRV.setLayoutManager(manager);
        topRankersRV.setAdapter(topRankersAdapter);



        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);


        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        sideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        refreshHome();

        // Binds the side drawer with whatever userName, phone, email and address hold at this
        // point.
        new SideMenuBinder(Home.this, userName, phone, email, address);

        final SwipeRefreshLayout refreshLayout = findViewById(R.id.pullToRefresh);
        // Calls the loader directly rather than refreshHome, so a pull to refresh leaves
        // needsReload as it was.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                homePresenter.loadHomeData(Home.this, userId, instituteId, courseId);
                refreshLayout.setRefreshing(false);
            }
        });




        // A launch with a type extra opens one screen on top of Home: 1, 2, 4, 5, 6, 7 and 8 map
        // to screens, and any other value, such as 0 or 3, opens nothing. For example, type 4
        // opens Notifications with request code 114, so the badge is recounted when it closes.
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            boolean shouldOpenForResult = false;
            Intent openNotificationIntent = null;

            switch (type) {
                case 1:
                    openNotificationIntent = new Intent(Home.this, TodayExamList.class);
                    break;
                case 2:
                    openNotificationIntent = new Intent(Home.this, News_2.class);
                    break;
                case 4:
                    openNotificationIntent = new Intent(Home.this, Notifications.class);
                    shouldOpenForResult = true;
                    break;
                case 5:
                    openNotificationIntent = new Intent(Home.this, Capsule_4.class);
                    break;
                case 6:
                    openNotificationIntent = new Intent(Home.this, Subjects_4.class);
                    openNotificationIntent.putExtra("is_study", false);
                    break;
                case 7:
                    openNotificationIntent = new Intent(Home.this, Subjects_4.class);
                    openNotificationIntent.putExtra("is_study", true);
                    break;
                case 8:
                    openNotificationIntent = new Intent(Home.this, AudioVideoCategory.class);
                    break;
            }
            if (openNotificationIntent != null) {
                // All payload extras are copied whatever the type; absent strings arrive as null
                // and an absent id as 0.
                openNotificationIntent.putExtra("title", getIntent().getStringExtra("title"));
                openNotificationIntent.putExtra("description", getIntent().getStringExtra("description"));
                openNotificationIntent.putExtra("image", getIntent().getStringExtra("image"));
                openNotificationIntent.putExtra("author", getIntent().getStringExtra("author"));
                openNotificationIntent.putExtra("id", getIntent().getIntExtra("id", 0));
                openNotificationIntent.putExtra("heading", getIntent().getStringExtra("heading"));
                // This runs after the switch, so it replaces the is_study value set for types 6
                // and 7. The incoming extra decides; when absent, type 7 keeps true.
                openNotificationIntent.putExtra("is_study", getIntent().getBooleanExtra("is_study", type == 7));
                openNotificationIntent.putExtra("file_name", getIntent().getStringExtra("file_name"));

                // Only type 4 is opened for a result, so only that path refreshes the badge on
                // return.
                if (shouldOpenForResult) {
                    startActivityForResult(openNotificationIntent, 114);
                } else {
                    startActivity(openNotificationIntent);
                }
            }
        }
    }

    /**
     * Registered for the local action task only while resumed, so broadcasts sent while Home is
     * paused are not seen here. Type 9 compares the sent token with the stored one and logs out as
     * expired on a mismatch; type 4 recounts the badge; other types are ignored.
     */
    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);

                if (type == 9) {
                    // A null token never equals the stored string, so it also logs out.
                    String token = intent.getStringExtra("token");
                    SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    if (!pref.getString("token", "").equals(token)) {
                        logout(true);
                    }
                }
                else if (type == 4) {
                    updateNotifBadge();
                }
            }
        }
    };

    public void onClickCallInstitute(View v) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call; a null
        // phone makes the tap do nothing.
        if (institutePhone != null) {
            Home.this.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", institutePhone, null)));
        }
    }

    @Override
    public void onResume() {
        // Registers the receiver, then checks the force-update level, then reloads only if another
        // screen set needsReload.
        super.onResume();
        isResumed = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("task"));
        checkForceUpdate();
        if (needsReload) {
            // Shows the loading layout and hides the drawer layout until the reloaded data is
            // shown.
            fetchDataLayout.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            refreshHome();
        }
    }

    @Override
    public void onPause() {
        // Unregisters in the same place the register call is paired with, so no broadcast reaches
        // a paused screen.
        isResumed = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    public void onClickNotifications(View view) {
        Intent intent = new Intent(Home.this, Notifications.class);
        // Request code 114 makes onActivityResult recount the badge after the user reads
        // notifications.
        startActivityForResult(intent, 114);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (!fetchInProgress && requestCode == 14) {
            refreshHome();
        } else if (requestCode == 114) {
            updateNotifBadge();
        } else if (requestCode == 443 && needsReload) {
            fetchDataLayout.setVisibility(View.VISIBLE);
            drawerLayout.setVisibility(View.GONE);
            refreshHome();
        } else if (requestCode == 65) {
            countDownTimer.cancel();
            pscExamLayout.setVisibility(View.GONE);
            findViewById(R.id.pscExamMainLyt).setVisibility(View.GONE);
            refreshHome();
        }
        // Runs for every request code, so the force-update dialog can appear after any returning screen.
        if (checkForceUpdate()) return;
    }

    @Override
    public void onBackPressed() {
        if (examPopup.getVisibility() == View.VISIBLE) {
            examPopup.setVisibility(View.GONE);
            return;
        }
        // Only a press with no popup showing reaches the default back handling.
        super.onBackPressed();
    }

    public void onClickClass(View view) {
        // Opens AudioVideoCategory, the same screen that notification type 8 opens.
        Intent intent = new Intent(Home.this, AudioVideoCategory.class);
        startActivity(intent);
    }

    public void onClickCourse(View view) {
        Intent intent = new Intent(Home.this, ActiveCourseList.class);
        startActivity(intent);
    }

    public void onClickInstiProfile(View view) {
        Intent intent = new Intent(Home.this, InstituteProfile.class);
        startActivity(intent);
    }

    public void onClickLive(View view) {
        // Opens the Class screen from the Home.Class package.
        Intent intent = new Intent(Home.this, Class.class);
        startActivity(intent);
    }

    public void onClickMaterial(View view) {
        Intent intent = new Intent(Home.this, StudyMaterials.class);
        startActivity(intent);
    }

    public void onClickPageNotFound(View view) {
        Intent intent = new Intent(Home.this, PageNotFound.class);
        startActivity(intent);
    }

    public void onClickPqExamPaper(View view) {
        Intent intent = new Intent(Home.this, PQLevels.class);
        // isPractice true opens the previous-question levels in practice mode.
        intent.putExtra("isPractice", true);
        startActivity(intent);
    }

    public void onClickPreliminary(View view) {
        // Sends no type extra, unlike the three variants below, and uses request code 443 so a
        // return can trigger a reload.
        startActivityForResult(new Intent(Home.this, PreliminarySubjects.class), 443);
    }

    public void onClickPreliminaryDegree(View view) {
        // Passes 13 as the type extra; the variants below pass 12 and 10.
        openPreliminarySubjects(13);
    }

    public void onClickPreliminaryPlusTwo(View view) {
        openPreliminarySubjects(12);
    }

    public void onClickPreliminaryTenth(View view) {
        openPreliminarySubjects(10);
    }

    public void onClickProfile(View view) {
        // Forwards the cached profile fields; any that are still null arrive in Profile as null
        // extras.
        Intent intent = new Intent(Home.this, Profile.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("prof_image", profileImage);
        intent.putExtra("address", address);
        intent.putExtra("whatsapp", whatsapp);
        intent.putExtra("student_id", studentId);
        startActivity(intent);
    }

    public void onClickSearch(View view) {
        Intent intent = new Intent(Home.this, Search.class);
        startActivity(intent);
    }

    public void onClickTrollView(View view) {
        Intent intent = new Intent(Home.this, TrollsView.class);
        startActivity(intent);
    }

    public void onClickUserProfile(View v) {
        // Same action as onClickCallInstitute: dials the institute phone, and does nothing when it
        // is null.
        if (institutePhone != null) {
            Home.this.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", institutePhone, null)));
        }
    }

    // open a WhatsApp chat with the institute's phone number
    public void openWhatsApp(View view) {
        // institutePhone is appended unchanged after the fixed prefix to build the chat link.
        String url = "https://api.whatsapp.com/send?phone=+91" + institutePhone;
        try {
            // The package lookup only tests that the app is installed; a NameNotFoundException
            // skips the VIEW intent and shows the toast instead.
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(Home.this, "WhatsApp is not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void openPreliminarySubjects(int type) {
        // All three numbered preliminary buttons go through here, so they share request code 443
        // and the needsReload check on return.
        Intent intent = new Intent(Home.this, PreliminarySubjects.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 443);
    }

    // reload every home screen component for the current user and institute
    public final void refreshHome() {
        // The flag is cleared right after the request is issued, not when the data arrives.
        homePresenter.loadHomeData(this, userId, instituteId, courseId);
        needsReload = false;
    }

    // update the notification badge count from SharedPreferences
    public final void updateNotifBadge() {
        // A missing or zero count hides the badge; a stored count of 3 shows the text 3.
        SharedPreferences pref = getSharedPreferences("notif", MODE_PRIVATE);
        int count = pref.getInt("count", 0);
        if (count > 0) {
            notifCount.setVisibility(View.VISIBLE);
            notifCount.setText(String.valueOf(count));
        } else {
            notifCount.setVisibility(View.GONE);
        }
    }

    // set to true once the exam popup has been displayed
    public boolean examPopupShown = false;

    /**
     * Flow: the bottom sheet lists districts, a tap stores the item order as pscDistrictId, closes
     * the sheet and opens the exam popup.
     */
    public void showDistrictChooser() {
        // Lists the districts of R.menu.districts_list; each item's order is its district id.
        MenuSheetView districtSheetView = new MenuSheetView(this, MenuSheetView.MenuType.LIST, "Choose district...", item -> {
            pscDistrictId = item.getOrder();
            bottomSheet.dismissSheet();
            showExamPopup();
            // Returning true marks the menu tap as handled.
            return true;
        });
        districtSheetView.inflateMenu(R.menu.districts_list);
        bottomSheet.showWithSheetView(districtSheetView, null);
    }

    // shows the exam popup, points it at today's exam and stores the chosen district
    public void showExamPopup() {
        examIntent = new Intent(this, TodayExamPage.class);
        examPopup.setVisibility(View.VISIBLE);
        examPopupShown = true;
        // The district is saved in the same preferences that logout clears, so a new login starts
        // without a chosen district.
        SharedPreferences.Editor editor = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
        editor.putInt("psc_district_id", pscDistrictId);
        editor.apply();
    }

    @Override
    public void openConnectionFail(String from) {
        startActivityForResult(new Intent(Home.this, ConnectionFail.class), 14);
    }
}
