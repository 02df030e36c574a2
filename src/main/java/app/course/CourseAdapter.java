/*
 * Binds course rows to course_item with the course name, a state text and an icon loaded through
 * Picasso from the course's icon file name. Taps are forwarded to the OnCourseClickListener with
 * the row's CourseResult, and the listener decides what a tap does.
 */
package app.course;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.CourseResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's courses (CourseList) or the student's purchased ones (ActiveCourseList). A tap
 * goes to the screen, which opens a purchased course and explains an unpurchased one.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

    public interface OnCourseClickListener {
        void onCourseClick(CourseResult course);
    }

    public ArrayList<CourseResult> courseList;
    public final OnCourseClickListener listener;

    public CourseAdapter(ArrayList<CourseResult> courseList, OnCourseClickListener listener) {
        this.courseList = courseList;
        this.listener = listener;
    }

    public static class CourseHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name, state;

        public CourseHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.courseIcon);
            name = view.findViewById(R.id.courseName);
            state = view.findViewById(R.id.courseState);
        }
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        CourseResult course = courseList.get(position);
        holder.name.setText(course.getCourseName());
        // Status 1 reads Open; any other status, including 0, reads Not purchased.
        holder.state.setText(course.getStatus() == 1 ? "Open" : "Not purchased");
        // Picasso loads the icon in the background straight into the recycled ImageView; a later
        // bind of the same view replaces the pending request.
        Picasso.get().load("https://media.example/my/uploads/course/icon/" + course.getIcon()).into(holder.icon);
        // The listener gets the CourseResult captured at bind time rather than a position, so a
        // change to the list does not alter which course a row reports until that row is bound
        // again.
        holder.itemView.setOnClickListener(v -> listener.onCourseClick(course));
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }
}
