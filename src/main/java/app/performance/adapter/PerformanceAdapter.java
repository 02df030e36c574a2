/*
 * Binds each parent-wise performance entry to a collapsible list row and colours its header by the
 * entry's status code, which also picks a level label. At most one row is expanded at a time. The
 * static expandedPosition tracks that row, and ExpandClickListener toggles it and then calls
 * notifyDataSetChanged so every visible row is rebound. On each bind the row is first collapsed
 * and its arrow reset. The row whose position matches is then opened with a slide-down animation
 * and its detailed counts are filled in.
 */
package app.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Performance_ParentWise;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class PerformanceAdapter extends RecyclerView.Adapter {
    // Position of the expanded row, -1 when all rows are collapsed
    public static int expandedPosition;
    /**
     * Held by reference, so later changes to this list show only after a notify call.
     */
    public ArrayList<Performance_ParentWise> items;
    public Context context;

    public PerformanceAdapter(ArrayList<Performance_ParentWise> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item, parent, false);
        return new PerformanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PerformanceViewHolder holder = (PerformanceViewHolder) viewHolder;
        String name = items.get(position).getParent_name();
        holder.name.setText(name);
        String pStatus = items.get(position).getP_status();
        String level = null;
        // A switch on a String throws NullPointerException when p_status is null. A code outside
        // "1" to "6" keeps whatever background the recycled header had, and setting the level to
        // null clears its text.
        switch (pStatus) {
            case "1":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_vpoor));
                level = "Very Weak";
                break;
            case "2":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_poor));
                level = "Weak";
                break;
            case "3":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_average));
                level = "Average";
                break;
            case "4":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_good));
                level = "Good";
                break;
            case "5":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_vgood));
                level = "Very Good";
                break;
            case "6":
                holder.header.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_excellent));
                level = "Excellent";
                break;
        }
        holder.level.setText(level);
        // Holders are recycled, so visibility and rotation are reset on every bind. Without this,
        // a row reusing the expanded row's holder would stay open.
        holder.expandableLayout.setVisibility(View.GONE);
        holder.expandButton.setRotation(0);
        // As a static int, expandedPosition starts at 0, so the first row opens on the first bind
        // and the choice carries over to later adapter instances.
        if (expandedPosition == position) {
            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.expandableLayout.setVisibility(View.VISIBLE);
            holder.expandableLayout.startAnimation(slideDown);
            holder.expandButton.setImageResource(R.drawable.arrow_24_down);
            // The rotation is relative to the current angle, reset to 0 above, so the expanded row's
            // arrow always ends at 180 degrees and a collapsed row's at 0.
            float currentRotation = holder.expandButton.getRotation();
            holder.expandButton.animate()
                    .rotation(currentRotation + 180).setInterpolator(new AccelerateDecelerateInterpolator());

            // The detail fields are filled only for the expanded row, because collapsed rows hide
            // them.
            String totalTime = items.get(position).getTotal_time();
            holder.totalQuestions.setText(String.valueOf(items.get(position).getQuestion_count()));
            holder.correctAnswers.setText(String.valueOf(items.get(position).getCorrect_count()));
            holder.skippedQuestions.setText(String.valueOf(items.get(position).getSkipped_count()));
            holder.maxTimePerQuestion.setText(items.get(position).getTotal_allocated_time() + " s");
            holder.wrongAnswers.setText(String.valueOf(items.get(position).getWrong_count()));
            holder.markView.setText(String.valueOf(items.get(position).getTotal_mark()));
            // Without this, a null time would print as "null s".
            if (totalTime == null) {
                totalTime = "0";
            }
            holder.timeView.setText(totalTime + " s");
        }
        // Each bind attaches a fresh listener holding the position it was bound at, so a click
        // toggles by that index.
        holder.itemView.setOnClickListener(new ExpandClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated item, so binds can skip findViewById.
     */
    public class PerformanceViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView level;
        public TextView totalQuestions;
        public TextView correctAnswers;
        public TextView skippedQuestions;
        public TextView maxTimePerQuestion;
        public TextView wrongAnswers;
        public TextView markView;
        public TextView timeView;
        public LinearLayout expandableLayout;
        public RelativeLayout header;
        public ImageButton expandButton;

        public PerformanceViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            level = view.findViewById(R.id.level);
            totalQuestions = view.findViewById(R.id.totalQuest);
            correctAnswers = view.findViewById(R.id.correctAnswer);
            skippedQuestions = view.findViewById(R.id.skippedQuest);
            maxTimePerQuestion = view.findViewById(R.id.maxForeach);
            wrongAnswers = view.findViewById(R.id.wrongAns);
            markView = view.findViewById(R.id.markPro);
            timeView = view.findViewById(R.id.timePro);
            expandButton = view.findViewById(R.id.btn);
            expandableLayout = view.findViewById(R.id.expandable_layout);
            header = view.findViewById(R.id.header);
            // The bottom section of the shared item layout is hidden for every row in this list.
            view.findViewById(R.id.bottomLyt).setVisibility(View.GONE);
        }
    }
}
