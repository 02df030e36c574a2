/*
 * Fills CourseList from one asynchronous request to the institute-courses endpoint. On a good
 * response the callback writes the course, exam and banner lists into the screen's three adapters,
 * copies the student's contact fields and the institute's name and number onto the screen, and
 * loads pictures with Picasso. It then swaps the spinner for the drawer and runs the screen's
 * update check. The callback reaches straight into CourseList's public fields and views, so they
 * must be set up by the time the response arrives. A null body, a false status and a transport
 * error all end in showFailure.
 */
package app.course;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Model.CourseResponse;
import com.alsavia.rankplus.Model.HomeUser;
import com.alsavia.rankplus.Model.Home_Appdetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the course list screen: the institute's courses, banners and top-ranker exams, the
 * student's drawer details and the institute's logo, as HomeDataLoader does for Home. A failed
 * load opens ConnectionFail for result 14, and the list reloads on return.
 */
public class CourseFetcher {

    /**
     * Marker for the screen this fetcher fills.
     */
    public interface CourseListRef {
    }

    public void fetchCourses(CourseList list, int userId, int instituteId) {
        ApiClient.getClient().create(ApiService.class).getInstituteCourses("YOUR_API_KEY", userId, instituteId)
                .enqueue(new Callback<CourseResponse>() {
                    @Override
                    public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
                        CourseResponse body = response.body();
                        // A missing body (as after an HTTP error) and a body with status false are
                        // treated alike, and nothing on the screen changes except the spinner.
                        if (body == null || !body.isStatus()) {
                            showFailure(list);
                            return;
                        }
                        if (body.getCourseResults() != null) {
                            // The course rows are copied into a new list, while the exams and
                            // banners below are handed to their adapters as the response's own
                            // lists.
                            list.courseAdapter.courseList = new ArrayList<>(body.getCourseResults());
                            list.courseAdapter.notifyDataSetChanged();
                        }
                        if (body.getExams() != null) {
                            list.rankAdapter.exams = body.getExams();
                            list.rankAdapter.notifyDataSetChanged();
                        }
                        if (body.getHomeBanners() != null) {
                            list.pagerAdapter.banners = body.getHomeBanners();
                            list.pagerAdapter.notifyDataSetChanged();
                            // Never below 1: an empty banner list gives slideCount 1, and three
                            // banners give 3.
                            list.slideCount = Math.max(1, body.getHomeBanners().size());
                        }
                        HomeUser user = body.getHomeUsers();
                        if (user != null) {
                            list.userName = user.getUser_name();
                            list.phone = user.getPhone();
                            list.email = user.getEmail();
                            list.address = user.getAddress();
                            list.profileImageUrl = user.getProf_image();
                            list.whatsappNumber = user.getWhatsapp();
                            list.sideUserName.setText(list.userName);
                            list.sidePhone.setText(list.phone);
                            // One image address feeds both the drawer picture and the bottom bar
                            // picture.
                            String image = "https://portal.example/app/uploads/student_reg/" + list.profileImageUrl;
                            Picasso.get().load(image).into(list.sideProfileImage);
                            Picasso.get().load(image).into(list.bottomProfileImage);
                        }
                        // Set outside the user check, so the expiry line is written even when the
                        // response has no user.
                        list.sideExpiryDate.setText("Expire on: " + body.getExpiryDate());
                        Home_Appdetails app = body.getApp_details();
                        if (app != null) {
                            list.whatsAppPhone = app.getNumber();
                            list.logoText.setText(app.getApp_name());
                            String icon = "https://portal.example/app/uploads/institute/crop/" + app.getApp_icon();
                            Picasso.get().load(icon).into(list.logoImage);
                            Picasso.get().load(icon).into(list.instituteImage);
                        }
                        // Stored before checkForceUpdate runs, so any read of it there sees this
                        // response's version value.
                        list.updateLevel = body.getVersion();
                        list.loadSpinner.setVisibility(View.GONE);
                        list.drawerLayout.setVisibility(View.VISIBLE);
                        list.checkForceUpdate();
                    }

                    @Override
                    public void onFailure(Call<CourseResponse> call, Throwable t) {
                        showFailure(list);
                    }
                });
    }

    /**
     * Hides the spinner but leaves the drawer as it was, then opens ConnectionFail over the
     * screen.
     */
    private static void showFailure(CourseList list) {
        list.loadSpinner.setVisibility(View.GONE);
        list.startActivityForResult(new Intent(list, ConnectionFail.class), 14);
    }
}
