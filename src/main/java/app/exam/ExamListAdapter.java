/*
 * Shows exam names in a RecyclerView and tints each row's background and text. The colours come
 * from two twelve-entry lists chosen by position modulo twelve. Every bound row gets an
 * ExamClickListener that opens that exam's rank list. RecyclerView calls onCreateViewHolder to
 * inflate a row and onBindViewHolder to fill it.
 */
package app.exam;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.ExamListResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter {

    public List<ExamListResult> exams;
    public Context context;
    public ArrayList<String> textColors, bgColors;

    public ExamListAdapter(ArrayList<ExamListResult> exams, Context context) {
        this.exams = exams;
        this.context = context;
        textColors = new ArrayList<>();

        bgColors = new ArrayList<>();

        // The two lists are parallel: the same index gives a pale background and its matching
        // darker text colour. Entries must be added to both lists in the same order, and both must
        // hold twelve, because binding indexes them with position % 12.
        bgColors.add("#FBE5E6");
        bgColors.add("#EAE8FC");
        bgColors.add("#E5FBF1");
        bgColors.add("#FCEFE8");
        bgColors.add("#EAE8FC");
        bgColors.add("#E5FBF1");
        bgColors.add("#FBE5E6");
        bgColors.add("#E5FBF1");
        bgColors.add("#FCEFE8");
        bgColors.add("#FBE5E6");
        bgColors.add("#E5FBF1");
        bgColors.add("#EAE8FC");

        textColors.add("#C52026");
        textColors.add("#584CEF");
        textColors.add("#11A160");
        textColors.add("#E25A11");
        textColors.add("#584CEF");
        textColors.add("#11A160");
        textColors.add("#C52026");
        textColors.add("#11A160");
        textColors.add("#E25A11");
        textColors.add("#C52026");
        textColors.add("#11A160");
        textColors.add("#584CEF");

    }

    public class ExamViewHolder extends RecyclerView.ViewHolder {


        public TextView nameText;
        public LinearLayout background;

        public ExamViewHolder(@NonNull View itemView) {
            super(itemView);

            background = (LinearLayout) itemView.findViewById(R.id.bgLyt);
            nameText = (TextView) itemView.findViewById(R.id.text);
        }
    }


    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExamViewHolder examViewHolder = ((ExamViewHolder) holder);
        examViewHolder.nameText.setText(exams.get(position).getName());

        // Rows cycle through the twelve colour pairs. For example, position 13 gives 13 % 12 = 1,
        // the second background and text colour, so position 1 and position 13 look alike.
        int p = position % 12;
        examViewHolder.background.setBackgroundColor(Color.parseColor(bgColors.get(p)));
        examViewHolder.nameText.setTextColor(Color.parseColor(textColors.get(p)));

        // A new listener is made on each bind, so a recycled row's click follows the position it
        // now shows.
        examViewHolder.itemView.setOnClickListener(new ExamClickListener(this, position));

    }

    @NonNull
    @Override
    public ExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Not attached here; RecyclerView adds the row to the parent itself.
        View examListLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_item, parent, false);


        return new ExamViewHolder(examListLayout);

    }


}
