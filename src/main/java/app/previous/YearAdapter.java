/*
 * RecyclerView adapter that lists the years of an exam, each with its number and a Picasso-loaded
 * icon. The YearClickListener on each row stores the chosen year id in selectedYearId and passes
 * the exam id, exam name and subject held here on to the next screen.
 */
package app.previous;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Pq_Year_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class YearAdapter extends RecyclerView.Adapter {
    
    /**
     * Null until a row is clicked; then it holds that year's id, as a String.
     */
    public String selectedYearId;
    public String exam;
    public String subject;
    /**
     * A display name, passed on as the pqexam extra next to the exam id held in exam.
     */
    public String examName;
    public ArrayList<Pq_Year_Result> years;
    public Context context;

    public YearAdapter(ArrayList<Pq_Year_Result> years, Context context, String exam, String examName, String subject) {
        this.years = years;
        this.context = context;
        this.exam = exam;
        this.examName = examName;
        this.subject = subject;
    }

    @Override 
    public int getItemCount() {
        return years.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        Pq_Year_Result year = years.get(position);

        // The year's icon name is appended to a fixed upload path; Picasso loads it asynchronously
        // into the row.
        com.squareup.picasso.Picasso.get().load("https://media.example/my/uploads/pq_year/crop/" + year.getIcon()).into(yearViewHolder.iconView, null);
        // If getPqyear returns an int, passing it straight to setText would treat it as a string
        // resource id; String.valueOf avoids that.
        String yearStr = String.valueOf(year.getPqyear());
        yearViewHolder.titleText.setText(yearStr);
        yearViewHolder.itemView.setOnClickListener(new YearClickListener(this, year));
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows share the previous_questions_item layout, with txtName and icon found once in the
        // holder.
        return new YearViewHolder(AppUtils.inflate(parent, R.layout.previous_questions_item, parent, false));
    }

    public class YearViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;

        public YearViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtName);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }
}
