/*
 * RecyclerView adapter whose public courses list InstituteCallback appends to before calling
 * notifyDataSetChanged. Each row inflates institute_item, the same row layout FeaturedAdapter
 * uses. The course name and an icon loaded by Picasso are bound into it. The profile reference is
 * stored, but rows here get no click action.
 */
package app.main.core.ui.institute.courses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.InstituteProfile.InstituteProfile;
import com.alsavia.rankplus.Model.CourseResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's courses on its profile: icon and name.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {
    /**
     * Public and mutable; any code that changes it must then notify the adapter.
     */
    public ArrayList<CourseResult> courses;
    public final InstituteProfile profile;

    public CourseAdapter(ArrayList<CourseResult> courses, InstituteProfile profile) {
        this.courses = courses;
        this.profile = profile;
    }

    public static class CourseHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public CourseHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.institute_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        // The course is looked up by position on every bind, so a recycled row always shows the
        // list's current entry.
        CourseResult course = courses.get(position);
        holder.title.setText(course.getCourseName());
        // The icon name is appended to a fixed upload folder. Picasso fetches it asynchronously,
        // and a new request for a recycled row's ImageView replaces the earlier one.
        Picasso.get().load("https://media.example/my/uploads/course/" + course.getIcon()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
