/*
 * Opens the details screen for a subject when its row is clicked, by delegating to
 * SubjectAdapter.openDetails with that adapter.
 */
package app.explore;

import android.view.View;

import com.alsavia.rankplus.Model.SubjectsResult;

public class TitleClickListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final SubjectsResult subject;

    public TitleClickListener(SubjectAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        SubjectAdapter.openDetails(adapter, subject);
    }
}
