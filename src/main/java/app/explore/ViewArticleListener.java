/*
 * Opens the same details screen as a row click when the view-article button is pressed, through
 * SubjectAdapter.openDetails.
 */
package app.explore;

import android.view.View;

import com.alsavia.rankplus.Model.SubjectsResult;

public class ViewArticleListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final SubjectsResult subject;

    public ViewArticleListener(SubjectAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        SubjectAdapter.openDetails(adapter, subject);
    }
}
