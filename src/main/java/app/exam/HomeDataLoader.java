/*
 * Fetches the home screen data with one asynchronous request and spreads the reply over the Home
 * activity: adapters, profile fields, side menu, images, stored preferences, dialogs, the exam
 * countdown and click listeners. The HomeView given is cast to Home at every use, so it must be a
 * Home. The callback checks the body, its status flag, the payment status, and then the stored
 * token against the user's auth key. Each failed check ends in openConnectionFail, the
 * Payment_Error screen, or a logout. Only when all of them pass is the screen filled. A failed
 * request also ends in openConnectionFail.
 */
package app.exam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.expiry.ExpiryDialog;
import app.exam.home.CurrentAffairAdapter;
import app.exam.home.GridAdapter;
import app.exam.whatsnew.WhatsNewDialog;

import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.GridViewModel;
import com.alsavia.rankplus.Model.HomeBanner;
import com.alsavia.rankplus.Model.HomeNews;
import com.alsavia.rankplus.Model.HomeResponse;
import com.alsavia.rankplus.Model.HomeUser;
import com.alsavia.rankplus.Model.PscExamResult;
import com.alsavia.rankplus.Model.WhatsNewModel;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.Payment_Error;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDataLoader {

    public interface HomeView{

        /**
         * Receives the message "Something wrong" when the body is missing, the status flag is
         * false, or the request fails.
         */
        void openConnectionFail(String from);
    }

    /**
     * Returns as soon as the call is queued. The three ids are sent as request parameters, and all
     * further work happens in the callback.
     */
    public void loadHomeData(HomeView homeView, int instId, int studId, int courId) {

        ApiService api = ApiClient.getRetrofit().create(ApiService.class);

        Call<HomeResponse> call = api.getHomeData("YOUR_API_KEY", instId, studId, courId);

        call.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                // Retrofit's body() is null when the server answers with an error code, and that
                // case ends in the outer openConnectionFail.
                HomeResponse responseBody = response.body();
                if (responseBody != null) {

                    // A false status flag is handled the same way as a missing body.
                    if (responseBody.getStatus()) {

                        // Raw list, later sorted in place with HomeDateComparator and handed to
                        // CurrentAffairAdapter.
                        List currentAffairList = responseBody.getHomeCurrentAffairResults();
                        List<HomeBanner> bannerList = responseBody.getHomeBanners();
                        List<HomeNews> newsList = responseBody.getHomeNewsNew();
                        HomeUser homeUser = responseBody.getHomeUsers();


                        int payment_status = responseBody.getPayment_status();
                        // Any value other than 1 skips everything below, finishes Home and opens
                        // Payment_Error.
                        if (payment_status == 1) {

                            // The same preference file that the editor further down writes to. The
                            // token read from it must equal the auth key returned for this user.
                            final SharedPreferences sharedPreferences = ((Home) homeView).getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);

                            String token = sharedPreferences.getString("token", null);
                            // A null or empty token calls logout(false). A token that differs from
                            // the auth key, or a null auth key, calls logout(true).
                            if (token != null && token.length() > 0) {


                                if (homeUser.getAuth_key() != null && homeUser.getAuth_key().equals(token)) {

                                    ((Home) homeView).fetchInProgress = true;

                                    ((Home) homeView).fetchDataLayout.setVisibility(View.GONE);
                                    ((Home) homeView).drawerLayout.setVisibility(View.VISIBLE);

                                    // Stored in static fields of Home, so the values are shared
                                    // beyond this instance. examPopupShown is reset on every
                                    // successful load.
                                    Home.preliAttendStatus = responseBody.getPreliAttendStatus();
                                    ((Home) homeView).examPopupShown = false;
                                    Home.examStatus = responseBody.getPracticeExamStatus();

                                    // Set on every path below, either to the icon name or to an
                                    // empty string, before it is saved as insti_image.
                                    String logoImg;

                                    // All three lists must be present to fill the screen. If any
                                    // is null, PageNotFound is started instead, yet the steps
                                    // after this block still run: sorting, listeners, preferences,
                                    // dialogs and the exam card.
                                    if (currentAffairList != null && bannerList != null && newsList != null) {

                                        ((Home) homeView).newsAdapter.newsList = (ArrayList) newsList;
                                        ((Home) homeView).newsAdapter.notifyDataSetChanged();
                                        ((Home) homeView).trollsAdapter.trolls = (ArrayList) responseBody.getTrollsResults();
                                        ((Home) homeView).trollsAdapter.notifyDataSetChanged();

                                        ((Home) homeView).newsPath = responseBody.getNews_path();
                                        ((Home) homeView).userName = homeUser.getUser_name();
                                        ((Home) homeView).phone = homeUser.getPhone();
                                        ((Home) homeView).email = homeUser.getEmail();
                                        ((Home) homeView).userInstituteId = Integer.parseInt(homeUser.getInstitute_id());
                                        ((Home) homeView).address = homeUser.getAddress();
                                        ((Home) homeView).profileImage = homeUser.getProf_image();


                                        ((Home) homeView).whatsapp = homeUser.getWhatsapp();
                                        ((Home) homeView).studentId = homeUser.getStudentId();

                                        // The profile image file name is appended to the student
                                        // registration upload directory and loaded into the side
                                        // menu image.
                                        Picasso.get().load("https://portal.example/app/uploads/student_reg/" + ((Home) homeView).profileImage).into(((Home) homeView).sideprofImg, null);


                                        // isEmpty is called directly on these three lists, so each
                                        // must be non-null. A list with items fills its adapter;
                                        // an empty one hides its section.
                                        if (!responseBody.getAnnouncementsResults().isEmpty()) {

                                            ((Home) homeView).announcementAdapter.announcementList = (ArrayList) responseBody.getAnnouncementsResults();
                                            ((Home) homeView).announcementAdapter.notifyDataSetChanged();

                                        } else {

                                            ((Home) homeView).announcementLayout.setVisibility(View.GONE);
                                            ((Home) homeView).findViewById(R.id.testRV).setVisibility(View.GONE);
                                        }

                                        if (!responseBody.getPromoResults().isEmpty()) {

                                            ((Home) homeView).promoAdapter.promoResultList = (ArrayList) responseBody.getPromoResults();
                                            ((Home) homeView).promoAdapter.notifyDataSetChanged();

                                        } else {

                                            ((Home) homeView).promoLayout.setVisibility(View.GONE);

                                        }

                                        if (!responseBody.getAchievementsResults().isEmpty()) {

                                            ((Home) homeView).achievementsAdapter.successStories = (ArrayList) responseBody.getAchievementsResults();
                                            ((Home) homeView).achievementsAdapter.notifyDataSetChanged();

                                        } else {

                                            ((Home) homeView).achievementsLayout.setVisibility(View.GONE);

                                        }


                                        // populate topics grid
                                        if (responseBody.getTopics() != null && !responseBody.getTopics().isEmpty()) {

                                            ((Home) homeView).findViewById(R.id.topicsTV).setVisibility(View.VISIBLE);
                                            // The server's topics list is extended in place with
                                            // seven fixed entries, ids 100 to 106, whose names
                                            // come from string resources, so server topics come
                                            // first. For example, five server topics give a grid
                                            // of twelve rows. A missing or empty list only hides
                                            // the topics heading.
                                            RecyclerView topicsGrid = ((Home) homeView).findViewById(R.id.gridRV);
                                            topicsGrid.setLayoutManager(new LinearLayoutManager(((Home) homeView).getApplicationContext(), RecyclerView.VERTICAL, false));
                                            responseBody.getTopics().add(new GridViewModel(100, ((Home) homeView).getResources().getString(R.string.omr_books), ""));
                                            responseBody.getTopics().add(new GridViewModel(101, ((Home) homeView).getResources().getString(R.string.ldc), ""));
                                            responseBody.getTopics().add(new GridViewModel(102, ((Home) homeView).getResources().getString(R.string.lgs), ""));
                                            responseBody.getTopics().add(new GridViewModel(103, ((Home) homeView).getResources().getString(R.string.police), ""));
                                            responseBody.getTopics().add(new GridViewModel(104, ((Home) homeView).getResources().getString(R.string.fireman), ""));
                                            responseBody.getTopics().add(new GridViewModel(105, ((Home) homeView).getResources().getString(R.string.excise), ""));
                                            responseBody.getTopics().add(new GridViewModel(106, ((Home) homeView).getResources().getString(R.string.bfo), ""));

                                            topicsGrid.setAdapter(new GridAdapter(responseBody.getTopics(), ((Home) homeView), ((Home) homeView).courseId));
                                        } else {

                                            ((Home) homeView).findViewById(R.id.topicsTV).setVisibility(View.GONE);
                                        }


                                        // populate top rankers
                                        if (responseBody.getExams() != null) {
                                            ((Home) homeView).topRankersAdapter.exams = responseBody.getExams();
                                            ((Home) homeView).topRankersAdapter.notifyDataSetChanged();
                                        } else {

                                            ((Home) homeView).findViewById(R.id.topRankersLyt).setVisibility(View.GONE);
                                        }

                                        // load the institute icon
                                        if (responseBody.getApp_details() != null && responseBody.getApp_details().getApp_icon() != null) {

                                            // The same icon name, appended to the cropped
                                            // institute upload directory, is loaded into three
                                            // views: the logo, the institute picture and the
                                            // profile icon.
                                            logoImg = responseBody.getApp_details().getApp_icon();
                                            Picasso.get().load("https://portal.example/app/uploads/institute/crop/" + logoImg).into(((Home) homeView).logo, null);
                                            Picasso.get().load("https://portal.example/app/uploads/institute/crop/" + logoImg).into(((Home) homeView).instiPic, null);
                                            Picasso.get().load("https://portal.example/app/uploads/institute/crop/" + logoImg).into(((Home) homeView).iconProfImg, null);

                                        } else {
                                            // With no app details or no icon, an empty name is
                                            // stored under insti_image.
                                            logoImg = "";
                                        }

                                        ((Home) homeView).sideUserName.setText(((Home) homeView).userName);
                                        ((Home) homeView).sidePhone.setText(((Home) homeView).phone);

                                        ((Home) homeView).sideExpiryDate.setText(new StringBuilder().append("Expire on: ").append(responseBody.getExpiryDate()).toString());
                                        ((Home) homeView).sideStudentId.setText("Student Id: " + ((Home) homeView).studentId);

                                        // userInstituteId comes from Integer.parseInt of the
                                        // institute id, so that id must be numeric text or a
                                        // NumberFormatException is thrown; -1 hides the institute
                                        // entry.
                                        if (((Home) homeView).userInstituteId == -1) {
                                            ((Home) homeView).sideMyInstitute.setVisibility(View.GONE);
                                        }

                                        ((Home) homeView).circularProgress.setVisibility(View.GONE);
                                    } else {
                                        ((Home) homeView).startActivity(new Intent(((Home) homeView), PageNotFound.class));
                                        logoImg = "";
                                    }

                                    // Sorted and listed after either branch, but only when the list came.
                                    if (currentAffairList != null) {
                                        // Sorted in place before the adapter is built, so the rows
                                        // appear in the comparator's order. A fresh layout manager
                                        // and adapter are set on every load that reaches here.
                                        Collections.sort(currentAffairList, new HomeDateComparator(((Home) homeView)));
                                        RecyclerView currentAffairsRV = ((Home) homeView).findViewById(R.id.currentAffairsRV);
                                        currentAffairsRV.setLayoutManager(new LinearLayoutManager(((Home) homeView).getApplicationContext(), RecyclerView.VERTICAL, false));
                                        currentAffairsRV.setAdapter(new CurrentAffairAdapter(currentAffairList));
                                    }

                                    ((Home) homeView).popupStart.setOnClickListener(new HomeExamClickListener(((Home) homeView), responseBody));
                                    ((Home) homeView).popupClose.setOnClickListener(new HideBannerListener(((Home) homeView)));

                                    // Written to the same file the token came from, and apply
                                    // saves without blocking. profileImage and userName are set
                                    // only in the full branch above; after the PageNotFound branch
                                    // they keep whatever Home held before.
                                    SharedPreferences.Editor editor = sharedPreferences.edit();

                                    editor.putString("y_key", responseBody.getyKey());
                                    editor.putString("user_image", ((Home) homeView).profileImage);
                                    editor.putString("user_name", ((Home) homeView).userName);
                                    editor.putString("insti_name", "Sample Academy");
                                    editor.putString("insti_image", logoImg);
                                    editor.putString("student_id", homeUser.getStudentId());
                                    editor.apply();

                                    ((Home) homeView).updateLevel = responseBody.getVersion();
                                    // Without app details, institutePhone keeps its earlier value,
                                    // and that value is what the expiry dialog receives below.
                                    if (responseBody.getApp_details() != null) ((Home) homeView).institutePhone = responseBody.getApp_details().getNumber();

                                    // show new feature update
                                    boolean retry = ((Home) homeView).checkForceUpdate();
                                    // The what's-new and expiry dialogs are shown only when
                                    // checkForceUpdate returns false.
                                    if (!retry) {


                                        WhatsNewModel whatsNewModel = responseBody.getWhatsNew();

                                        SharedPreferences prefs = ((Home) homeView).getSharedPreferences("new_feature", Context.MODE_PRIVATE);
                                        // Defaults to 0, so any what's-new id above 0 shows once.
                                        // The shown id is then stored, so an equal or lower id is
                                        // skipped. For example, stored 3 with server id 4 shows
                                        // the dialog and stores 4; the next load with id 4 shows
                                        // nothing.
                                        int newFeatureVersion = prefs.getInt("feature_version", 0);

                                        // Nothing is shown or stored while Home is not resumed, so
                                        // the same feature can still appear on a later load.
                                        if (((Home) homeView).isResumed) {
                                            if (whatsNewModel.getId() > newFeatureVersion) {

                                                new WhatsNewDialog(((Home) homeView), whatsNewModel).show();

                                                SharedPreferences.Editor editor1 = prefs.edit();
                                                editor1.putInt("feature_version", whatsNewModel.getId());
                                                editor1.apply();
                                            }
                                        }

                                        // Status 1 shows the expiry dialog whether or not the date
                                        // parses.
                                        if (responseBody.getSubScriptionStatus() == 1) {


                                            String phone = ((Home) homeView).institutePhone;
                                            String expiry = responseBody.getExpiryDate();
                                            String expDateTxt = "";

                                            // The expiry text must be in dd-MM-yyyy form. If
                                            // parsing fails, the stack trace is printed and the
                                            // dialog still opens with an empty day text.
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.CHINA);
                                            try {
                                                Date expDate = sdf.parse(expiry);

                                                if (expDate != null) {
                                                    Calendar endTime = Calendar.getInstance();
                                                    endTime.setTime(expDate);

                                                    Calendar presentTime = Calendar.getInstance();

                                                    // Today's calendar is moved to midnight so the
                                                    // difference counts from the start of today. Both
                                                    // HOUR and HOUR_OF_DAY are cleared, covering the
                                                    // 12-hour and 24-hour fields.
                                                    presentTime.set(Calendar.HOUR, 0);
                                                    presentTime.set(Calendar.MINUTE, 0);
                                                    presentTime.set(Calendar.SECOND, 0);
                                                    presentTime.set(Calendar.MILLISECOND, 0);
                                                    presentTime.set(Calendar.HOUR_OF_DAY, 0);
                                                    long remainingMillis = endTime.getTimeInMillis() - presentTime.getTimeInMillis();
                                                    // toDays drops any part day. For example, an expiry
                                                    // three days after today gives 259 200 000 ms, which
                                                    // is 3, shown as " in 3 days". An expiry one day
                                                    // after today shows " in 1 day". An expiry today or
                                                    // earlier gives 0 or less, shown as " today".
                                                    long remainingDays = TimeUnit.MILLISECONDS.toDays(remainingMillis);

                                                    if (remainingDays > 0) {
                                                        expDateTxt = " in " + remainingDays + (remainingDays == 1 ? " day" : " days");
                                                    } else {
                                                        expDateTxt = " today";
                                                    }


                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            new ExpiryDialog(((Home) homeView), phone, expDateTxt).show();
                                        }
                                    }


                                    // The exam card appears and its countdown starts only for
                                    // status 1 with a nonzero exam id. Status 1 with id 0, status
                                    // 2 and any other value all hide both layouts.
                                    if (responseBody.getPsc_exam_status() == 1 && responseBody.getPscExam().getId() != 0) {

                                        ((Home) homeView).pscExamLayout.setVisibility(View.VISIBLE);
                                        ((Home) homeView).findViewById(R.id.pscExamMainLyt).setVisibility(View.VISIBLE);

                                        ((Home) homeView).examName.setText(responseBody.getPscExam().getName());

                                        ((Home) homeView).pscExamLayout.setClickable(true);

                                        PscExamResult pscExamResult = responseBody.getPscExam();

                                        //set up the timer.

                                        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
                                        // Non-lenient, so a value not exactly in dd.MM.yyyy,
                                        // HH:mm:ss form, such as month 13, throws instead of
                                        // rolling over. Parsing uses the device's default locale
                                        // and time zone.
                                        format.setLenient(false);

                                        ((Home) homeView).secondsText.setTextColor(Color.BLACK);
                                        ((Home) homeView).roundProgress.setProgressDrawable(((Home) homeView).getResources().getDrawable(R.drawable.circle_exam_ongoing));

                                        final String startTimeStr = pscExamResult.getDateTime();
                                        // Stays 0 if the start time cannot be parsed, and that 0 is
                                        // passed to the timer.
                                        long startTime = 0;
                                        try {
                                            startTime = format.parse(startTimeStr).getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        long[] currentTime = {System.currentTimeMillis()};

                                        // Started with Home, the parsed start time, a 1000 ms
                                        // step, the one-element array holding the current time,
                                        // and the exam.
                                        new PscExamTimer(((Home) homeView), startTime, 1000L, currentTime, pscExamResult).start();

                                    } else if (responseBody.getPsc_exam_status() == 2) {

                                        ((Home) homeView).pscExamLayout.setVisibility(View.GONE);
                                        ((Home) homeView).findViewById(R.id.pscExamMainLyt).setVisibility(View.GONE);


                                    } else {

                                        ((Home) homeView).pscExamLayout.setVisibility(View.GONE);
                                        ((Home) homeView).findViewById(R.id.pscExamMainLyt).setVisibility(View.GONE);

                                    }


                                    // The thumbnail is loaded only when its URL is non-empty, but
                                    // the card's click listener is set in every case.
                                    if (!TextUtils.isEmpty(responseBody.getAllkerala_thumb())) {
                                        Picasso.get().load(responseBody.getAllkerala_thumb()).into(((Home) homeView).pscThumb, null);
                                    }
                                    ((Home) homeView).pscCard.setOnClickListener(new AllKeralaClickListener((Home) homeView, responseBody));


                                } else {

                                    ((Home) homeView).logout(true);
                                }


                            } else {


                                ((Home) homeView).logout(false);
                            }

                        } else {

                            ((Home) homeView).finish();

                            // finish only marks Home to close, so the lines below still run and
                            // start Payment_Error. Without app details, neither extra is added.
                            // Otherwise name falls back to the app_name resource and number falls
                            // back to an empty string.
                            Intent intent = new Intent(((Home) homeView), Payment_Error.class);
                            if (responseBody.getApp_details() != null) {

                                if (responseBody.getApp_details().getApp_name() != null) {

                                    intent.putExtra("name", responseBody.getApp_details().getApp_name());
                                } else {

                                    intent.putExtra("name", ((Home) homeView).getResources().getString(R.string.app_name));
                                }

                                if (responseBody.getApp_details().getNumber() != null) {

                                    intent.putExtra("number", responseBody.getApp_details().getNumber());
                                } else {

                                    intent.putExtra("number", "");
                                }
                            }

                            ((Home) homeView).startActivity(intent);
                        }

                    } else {

                        ((Home) homeView).openConnectionFail("Something wrong");

                    }
                } else {

                    ((Home) homeView).openConnectionFail("Something wrong");
                }
            }

            // Retrofit calls this for network errors or a reply that cannot be converted, and it
            // is reported the same way as a bad body.
            @Override
            public void onFailure(Call<HomeResponse> call, Throwable throwable) {

                ((Home) homeView).openConnectionFail("Something wrong");
            }
        });
    }

}
