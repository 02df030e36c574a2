/*
 * Binds subject results to explore-list rows in a RecyclerView. Each row loads a cover image by
 * URL and renders the name and description as HTML. It labels its more button by whether the
 * subject has sub-topics and attaches three click listeners. TitleClickListener and
 * ViewArticleListener both go through openDetails, while QuestionsOrTopicsListener picks questions
 * or sub-topics. The subjects list is public so ExploreCallback can replace it before notifying
 * the adapter.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Home.Announcements.AnnouncementDetails;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {
    /**
     * ExploreCallback replaces this list wholesale; getItemCount reads its size, so it must never
     * be null.
     */
    public List<SubjectsResult> subjects;
    /**
     * Used by the click listeners to start activities and by binding to read string resources.
     */
    public Context context;

    public SubjectAdapter(ArrayList<SubjectsResult> subjectsResultList, Context context) {
        this.subjects = subjectsResultList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item, parent, false);
        return new SubjectViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        SubjectsResult subject = subjects.get(position);

        // The cover file name is appended to a fixed upload path; openDetails builds the same URL
        // for its image extra.
        String imageUrl = "https://app.example/uploads/subject_cover/" + subject.getCover_image();
        // Picasso loads the image asynchronously and sets it on this holder's image view once it
        // arrives.
        Picasso.get().load(imageUrl).into(viewHolder.image, null);

        // From API 24, fromHtml takes a mode flag; older versions only offer the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.title.setText(Html.fromHtml(subject.getSub_name(), Html.FROM_HTML_MODE_COMPACT));
            // A null description is swapped for an empty string before it is parsed.
            viewHolder.description.setText(Html.fromHtml(subject.getDescription() == null ? "" : subject.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewHolder.title.setText(Html.fromHtml(subject.getSub_name()));
            viewHolder.description.setText(Html.fromHtml(subject.getDescription() == null ? "" : subject.getDescription()));
        }
        // A null or empty description hides the text view, so no blank line is left under the
        // title; a recycled row shows it again.
        viewHolder.description.setVisibility(View.VISIBLE);
        if (subject.getDescription() == null || subject.getDescription().isEmpty()) {
            viewHolder.description.setVisibility(View.GONE);
        }

        // A getSub() of 0 is the same test QuestionsOrTopicsListener uses, so the button label
        // matches where the click leads.
        if (subject.getSub() == 0) {
            viewHolder.moreButton.setText(context.getResources().getString(R.string.view_questions));
        } else {
            viewHolder.moreButton.setText(context.getResources().getString(R.string.view_sub_topics));
        }

        // New listeners are created on every bind, so a recycled row always acts on the subject
        // now at its position.
        viewHolder.itemView.setOnClickListener(new TitleClickListener(this, subject));
        viewHolder.moreButton.setOnClickListener(new QuestionsOrTopicsListener(this, subject));
        viewHolder.viewArticleButton.setOnClickListener(new ViewArticleListener(this, subject));
    }

    /**
     * Looks up the row's five views once, when the row is inflated, so binding does not have to
     * search for them again.
     */
    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description;
        public Button moreButton, viewArticleButton;
        public ImageView image;

        public SubjectViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            moreButton = view.findViewById(R.id.more);
            viewArticleButton = view.findViewById(R.id.viewArticle);
        }
    }

    /**
     * A static helper shared by the title and article listeners. It sends the subject's name,
     * description, cover URL, audio and video URL as extras to the details screen.
     */
    public static void openDetails(SubjectAdapter adapter, SubjectsResult subject) {
        Intent intent = new Intent(adapter.context, AnnouncementDetails.class);
        intent.putExtra("title", subject.getSub_name());
        intent.putExtra("description", subject.getDescription());
        intent.putExtra("image", "https://app.example/uploads/subject_cover/" + subject.getCover_image());
        intent.putExtra("audioUrl", subject.getAudio());
        intent.putExtra("videoUrl", subject.getVideo_url());
        adapter.context.startActivity(intent);
    }


}
