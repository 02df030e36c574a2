/*
 * RecyclerView adapter that shows one row per district, with its name and a Picasso-loaded icon,
 * and attaches a DistrictClickListener to each row. That listener reads the year, exam and
 * fromPractice values kept here and writes the chosen id back into selectedDistrictId, so these
 * public fields are the state shared between the list and the navigation step.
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

public class DistrictAdapter extends RecyclerView.Adapter {
    
    /**
     * Written by DistrictClickListener just before it starts the next screen; null until a row is
     * first clicked.
     */
    public String selectedDistrictId;
    public String year;
    public String exam;
    /**
     * Picks the destination on click: true opens the practice screen, false opens the
     * previous-questions list.
     */
    public boolean fromPractice;
    public ArrayList<Pq_Districts_Result> districts;
    public Context context;

    public DistrictAdapter(ArrayList<Pq_Districts_Result> districts, Context context, String year, String exam, boolean fromPractice) {
        this.districts = districts;
        this.context = context;
        this.year = year;
        this.exam = exam;
        this.fromPractice = fromPractice;
    }

    @Override 
    public int getItemCount() {
        return districts.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistrictViewHolder districtViewHolder = (DistrictViewHolder) holder;
        Pq_Districts_Result district = districts.get(position);
        
        // The district's icon name is appended to a fixed upload path; Picasso loads it
        // asynchronously into the row's ImageView, with no success or error callback.
        com.squareup.picasso.Picasso.get().load("https://media.example/my/uploads/pq_dist/crop/" + district.getIcon()).into(districtViewHolder.iconView, null);
        districtViewHolder.titleText.setText(district.getPqdist());
        districtViewHolder.itemView.setOnClickListener(new DistrictClickListener(this, district));
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the shared previous_questions_item layout, whose txtName and icon views
        // the holder looks up once here, not on each bind.
        return new DistrictViewHolder(AppUtils.inflate(parent, R.layout.previous_questions_item, parent, false));
    }

    public class DistrictViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;

        public DistrictViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtName);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }
}
