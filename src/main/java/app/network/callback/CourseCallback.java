package app.network.callback;

import com.alsavia.rankplus.ActiveCourses.ActiveCourseList;
import com.alsavia.rankplus.Model.CourseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCallback implements Callback<CourseResponse> {
    public final ActiveCoursesContract.ActiveCourseView view;
    public final String courseId;
    public final int position;

    public CourseCallback(ActiveCoursesContract presenter, ActiveCoursesContract.ActiveCourseView view, String courseId, int position) {
        this.view = view;
        this.courseId = courseId;
        this.position = position;
    }


    @Override
    public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
        // A missing body counts as failure. courseId and position pass through unchanged so the
        // view knows which item was requested.
        final CourseResponse body = response.body();
        view.openHome(body != null && body.isStatus(), courseId, position);
    }

    @Override
    public void onFailure(Call<CourseResponse> call, Throwable t) {
        view.openHome(false, courseId, position);
    }
}
