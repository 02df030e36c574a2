/*
 * RecyclerView adapter that lists districts for a subject-wise search, showing each name with a
 * Picasso-loaded icon. Unlike DistrictAdapter, it also holds a subject and always leads to the
 * subject-wise question list. Its DistrictSubjectClickListener reads year, exam and subject from
 * here and stores the picked district id back into selectedDistrictId.
 */
package app.previous;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Pq_Districts_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class DistrictSubjectAdapter extends RecyclerView.Adapter {
    
    /**
     * Null until a row is clicked; after that it holds the last clicked district id, as a String.
     */
    public String selectedDistrictId;
    public String year;
    public String exam;
    /**
     * Passed on unchanged as the sub_id extra when a district is chosen.
     */
    public String subject;
    public ArrayList<Pq_Districts_Result> districts;
    public Context context;

    public DistrictSubjectAdapter(ArrayList<Pq_Districts_Result> districts, Context context, String year, String exam, String subject) {
        this.districts = districts;
        this.context = context;
        this.year = year;
        this.exam = exam;
        this.subject = subject;
    }

    @Override 
    public int getItemCount() {
        return districts.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistrictSubjectViewHolder districtSubjectViewHolder = (DistrictSubjectViewHolder) holder;
        Pq_Districts_Result district = districts.get(position);

        districtSubjectViewHolder.titleText.setText(district.getPqdist());
        // The icon name is appended to the same district upload path DistrictAdapter uses, and
        // Picasso loads it asynchronously without a callback.
        com.squareup.picasso.Picasso.get().load("https://media.example/my/uploads/pq_dist/crop/" + district.getIcon()).into(districtSubjectViewHolder.iconView, null);
        districtSubjectViewHolder.itemView.setOnClickListener(new DistrictSubjectClickListener(this, district));
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows share the previous_questions_item layout; the holder finds txtName and icon once,
        // so binding only sets their contents.
        return new DistrictSubjectViewHolder(AppUtils.inflate(parent, R.layout.previous_questions_item, parent, false));
    }

    public class DistrictSubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;

        public DistrictSubjectViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtName);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }
}
