/*
 * Lists capsule subjects, binding each name and icon through AppUtils.bindSubject and loading the
 * icon from the subject's icon file. A tap picks the next screen from the sub flag: 1 opens
 * Capsule_2 with the type, name and icon, and any other value opens Capsule_3. Both paths add the
 * subject id to the intent.
 */
package app.exam.main.home.capsule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Capsule.Capsule_2;
import com.alsavia.rankplus.Home.Capsule.Capsule_3;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Capsule subjects: a subject with sub-subjects (sub 1) opens Capsule_2, any other opens its
 * capsules in Capsule_3.
 */
public class CapsuleAdapter extends RecyclerView.Adapter<CapsuleAdapter.SubjectViewHolder> {
    public ArrayList<SubjectsResult> items;
    public Context context;
    /**
     * Forwarded only when a subject opens Capsule_2; Capsule_3 never receives it.
     */
    public int type;

    public CapsuleAdapter(ArrayList<SubjectsResult> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(AppUtils.inflate(parent, R.layout.new_sub_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        SubjectsResult subject = items.get(position);
        // The icon URL is the fixed upload path followed by the subject's icon file name.
        AppUtils.bindSubject(subject, holder.name)
                .load("https://app-server.example/my/uploads/subject/crop/" + subject.getIcon())
                .into(holder.icon, null);
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // Only sub equal to 1 counts as having sub-subjects; 0 or any other value takes the
            // Capsule_3 branch.
            if (subject.getSub() == 1) {
                intent = new Intent(context, Capsule_2.class);
                intent.putExtra("type", type);
                intent.putExtra("sub_name", subject.getSub_name());
                intent.putExtra("icon", subject.getIcon());
            } else {
                intent = new Intent(context, Capsule_3.class);
            }
            // Added after the branch so that both target screens get the subject id.
            intent.putExtra("sub_id", subject.getSub_id());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sub_name);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
