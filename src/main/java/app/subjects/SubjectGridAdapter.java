/*
 * Displays subjects as rows of name and icon and routes a tap on each row to
 * SubjectGridSelectListener. Binding fills in the name through AppUtils.bindSubject, then loads
 * the icon from a fixed upload path joined with the subject's icon value. The listener writes the
 * tapped subject's id, sub value and name into this adapter's public fields. It then uses type,
 * which is set at construction, to pick the next screen.
 */
package app.subjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class SubjectGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<SubjectsResult> subjects;
    /**
     * This value is passed unchanged to the next screen as the type extra. The values 15 and 16
     * also send subjects whose sub value is not 1 to the Class screen.
     */
    public int type;
    public int subjectType, subjectId;
    public String subjectName;

    public SubjectGridAdapter(ArrayList<SubjectsResult> subjects, Context context, int type) {
        this.subjects = subjects;
        this.context = context;
        this.type = type;
    }

    public class SubjectGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SubjectGridViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new SubjectGridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectGridViewHolder viewHolder = (SubjectGridViewHolder) holder;
        SubjectsResult subject = subjects.get(position);

        AppUtils.bindSubject(subjects.get(position), viewHolder.name)
                .load("https://assets.example/my/uploads/subject/crop/" + subjects.get(position).getIcon())
                .into(viewHolder.icon, null);

        // The listener holds the subject object rather than the position.
        viewHolder.itemView.setOnClickListener(new SubjectGridSelectListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }
}
