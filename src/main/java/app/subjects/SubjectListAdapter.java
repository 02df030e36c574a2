/*
 * Displays subjects as rows of name and icon and routes a tap on each row to
 * SubjectSelectListener. Binding fills in the name through AppUtils.bindSubject and loads the icon
 * from a fixed upload path joined with the subject's icon value. The listener stores the tapped
 * subject's id, sub value and name in this adapter's public fields. It then reads type and isAudio
 * from here to choose and fill the next screen.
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

public class SubjectListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<SubjectsResult> subjects;
    public int type;
    public int subjectType, subjectId;
    public String subjectName;
    /**
     * This is forwarded as the is_audio extra, but only when the tapped subject does not open
     * Subjects_2.
     */
    public final boolean isAudio;

    public SubjectListAdapter(ArrayList<SubjectsResult> subjects, Context context, int type, boolean isAudio) {
        this.subjects = subjects;
        this.context = context;
        this.type = type;
        this.isAudio = isAudio;
    }

    public class SubjectListViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SubjectListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_sub_item, parent, false);
        return new SubjectListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectListViewHolder viewHolder = (SubjectListViewHolder) holder;
        // The row listener gets this object, not the position, so a tap refers to the subject that
        // was bound to the row.
        SubjectsResult subject = subjects.get(position);

        AppUtils.bindSubject(subjects.get(position), viewHolder.name)
                .load("https://assets.example/my/uploads/subject/crop/" + subjects.get(position).getIcon())
                .into(viewHolder.icon, null);

        viewHolder.itemView.setOnClickListener(new SubjectSelectListener(this, subject));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }
}
