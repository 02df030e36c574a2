/*
 * Shows one row per subject, with its name and an icon whose address is a fixed base path followed
 * by the subject's icon value. Tapping a row starts the next screen. The level, type,
 * isPreliminary, isLDC and pscType settings are set once in the constructor and copied unchanged
 * into every intent.
 */
package app.client.core.feature.qna;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_3;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * Subjects (and sub-topics) of the question bank. A subject with sub-topics (sub 1) opens them in
 * QuestionAnswer_3, any other its questions in QuestionAnswer_4; both get the level, type and the
 * source flags.
 */
public class SubjectsAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept as the reference passed in, so its size bounds every position the adapter
     * binds.
     */
    public ArrayList<SubjectsResult> items;
    public Context context;
    public int level, type;
    public boolean isPreliminary, isLDC;
    public String pscType;

    public SubjectsAdapter(ArrayList<SubjectsResult> items, Context context, int level, int type,
                           boolean isPreliminary, boolean isLDC, String pscType) {
        this.items = items;
        this.context = context;
        this.level = level;
        this.type = type;
        this.isPreliminary = isPreliminary;
        this.isLDC = isLDC;
        this.pscType = pscType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row inflates new_sub_item, and its holder caches the two child views so binding
        // needs no further lookups.
        return new SubjectViewHolder(AppUtils.inflate(parent, R.layout.new_sub_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates SubjectViewHolder.
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        // Marked final so the click listener can capture it; each bind sets a new listener, so a
        // recycled row opens the subject it now shows.
        final SubjectsResult subject = items.get(position);
        AppUtils.bindSubject(subject, viewHolder.nameText)
                .load("https://content.example/my/uploads/subject/crop/" + subject.getIcon()).into(viewHolder.iconView, null);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sub equal to 1 picks QuestionAnswer_3; any other value, such as 0 or 2,
                // picks QuestionAnswer_4.
                Intent intent = new Intent(context, subject.getSub() == 1 ? QuestionAnswer_3.class : QuestionAnswer_4.class);
                intent.putExtra("sub_id", subject.getSub_id());
                intent.putExtra("sub_name", subject.getSub_name());
                intent.putExtra("level", level);
                intent.putExtra("type", type);
                intent.putExtra("isPreliminary", isPreliminary);
                intent.putExtra("isLDC", isLDC);
                intent.putExtra("pscType", pscType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since a null list throws here on the first call.
        return items.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;

        public SubjectViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.sub_name);
            iconView = view.findViewById(R.id.icon);
        }
    }
}
