/*
 * Turns the reply to a single course request into exactly one openHome call on the view. That call
 * carries a success flag plus the cover image and course id stored at construction.
 */
package app.network.callback;

import com.alsavia.rankplus.ActiveCourses.ActiveCourseList;
import com.alsavia.rankplus.Model.CourseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCallback implements Callback<CourseResponse> {
    public final ActiveCoursesContract.ActiveCourseView view;
    public final String coverImage;
    public final int courseId;

    public CourseCallback(ActiveCoursesContract presenter, ActiveCoursesContract.ActiveCourseView view, String coverImage, int courseId) {
        this.view = view;
        this.coverImage = coverImage;
        this.courseId = courseId;
    }


    @Override
    public void onResponse(Call<CourseResponse> call, Response<CourseResponse> response) {
        // A missing body counts as failure. coverImage and courseId pass through unchanged so the
        // view knows which item was requested.
        final CourseResponse body = response.body();
        view.openHome(body != null && body.isStatus(), coverImage, courseId);
    }

    @Override
    public void onFailure(Call<CourseResponse> call, Throwable t) {
        // Network and conversion errors report failure, still passing the same stored cover image
        // and id.
        view.openHome(false, coverImage, courseId);
    }
}
