/*
 * Handles the reply to an active-courses request for the course list screen. A body whose status
 * is true hides the progress bar and gives the course results to the screen's adapter. If that
 * result list is null, the screen is replaced by the page-not-found screen. A false status, a
 * missing body or a network error replaces it with the connection-failure screen.
 */
package app.network.callback;

import android.content.Intent;
import android.view.View;

import app.course.CourseAdapter;

import com.alsavia.rankplus.ActiveCourses.ActiveCourseList;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.ActiveCourseResponse;
import com.alsavia.rankplus.Model.CourseResult;
import com.alsavia.rankplus.PageNotFound;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveCoursesCallback implements Callback<ActiveCourseResponse> {
    /**
     * Every branch casts this view to ActiveCourseList, so it must be an instance of that class.
     */
    public final ActiveCoursesContract.ActiveCourseView view;

    public ActiveCoursesCallback(ActiveCoursesContract presenter, ActiveCoursesContract.ActiveCourseView view) {
        this.view = view;
    }


    @Override
    public void onResponse(Call<ActiveCourseResponse> call, Response<ActiveCourseResponse> response) {
        final ActiveCourseResponse body = response.body();
        if (body != null && body.isStatus()) {
            ActiveCourseList activeCourseList = (ActiveCourseList) view;
            activeCourseList.progressBar.setVisibility(View.GONE);
            final List<CourseResult> list = body.getCourseResults();
            if (list != null) {
                CourseAdapter adapter = activeCourseList.adapter;
                // The result list must be an ArrayList or this cast throws, and the adapter then
                // holds that same list object.
                adapter.courseList = (ArrayList<CourseResult>) list;
                // notify the adapter's observers of the new data
                adapter.notifyDataSetChanged();
            } else {
                activeCourseList.finish();
                activeCourseList.startActivity(new Intent(activeCourseList, PageNotFound.class));
            }
        } else {
            // Reached when the body is null, for example on an unsuccessful HTTP reply, or when
            // its status is false.
            final ActiveCourseList target = (ActiveCourseList) view;
            target.finish();
            target.startActivity(new Intent(target, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<ActiveCourseResponse> call, Throwable t) {
        final ActiveCourseList target = (ActiveCourseList) view;
        target.finish();
        target.startActivity(new Intent(target, ConnectionFail.class));
    }
}
