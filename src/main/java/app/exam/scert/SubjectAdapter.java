/*
 * Shows subjects in a RecyclerView, each row with the subject's name and an icon fetched by file
 * name, and sends clicks to SubjectClickListener. The cls and type values fixed at construction
 * are forwarded by that listener to the next screen. The subjectId, subjectType and subjectName
 * fields are written by the listener on each click, so they hold the last subject clicked.
 */
package app.exam.scert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class SubjectAdapter extends RecyclerView.Adapter {
    public ArrayList<SubjectsResult> subjects;
    public Context context;
    public int cls;
    public int type;
    public int subjectId;
    public int subjectType;
    public String subjectName;

    public SubjectAdapter(ArrayList<SubjectsResult> subjects, Context context, int cls, int type) {
        this.subjects = subjects;
        this.context = context;
        this.cls = cls;
        this.type = type;
    }

    // Creates the view holder for a subject row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.new_sub_item, parent, false);
        return new SubjectViewHolder(view);
    }

    // Binds a subject row and loads its icon
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        SubjectsResult subject = subjects.get(position);

        // bindSubject receives the subject and the name view. The load and into calls chained on
        // its result request the icon path built from getIcon, and the null callback leaves load
        // errors unreported.
        AppUtils.bindSubject(subjects.get(position), viewHolder.nameText).load("https://content.example/my/uploads/subject/crop/" + subject.getIcon()).into(viewHolder.iconView, null);

        // A fresh listener on every bind keeps a recycled row tied to the subject it now shows.
        viewHolder.itemView.setOnClickListener(new SubjectClickListener(this, subject));
    }

    // Number of subjects
    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;

        public SubjectViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.sub_name);
            iconView = (ImageView) view.findViewById(R.id.icon);
        }
    }
}
