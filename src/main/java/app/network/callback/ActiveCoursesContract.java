/*
 * Declares the callback a view implements to receive course-open results.
 */
package app.network.callback;

public class ActiveCoursesContract {
    public interface ActiveCourseView {
        void openHome(boolean isSuccess, String coverImage, int courseId);
    }

}
