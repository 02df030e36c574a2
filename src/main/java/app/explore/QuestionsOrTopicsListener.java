/*
 * Opens the next screen when a subject row's more button is pressed. A subject whose getSub() is 0
 * goes to the question screen; any other value opens another explore list for that subject.
 */
package app.explore;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Explore.ExploreList;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.rankplus.Model.SubjectsResult;

public class QuestionsOrTopicsListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final SubjectsResult subject;

    public QuestionsOrTopicsListener(SubjectAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // Both paths pass the subject's sub_id and start from the adapter's context; type 28 is
        // added only on the question path.
        if (subject.getSub() == 0) {
            Intent intent = new Intent(adapter.context, QuestionAnswer_4.class);
            intent.putExtra("sub_id", subject.getSub_id());
            intent.putExtra("type", 28);
            adapter.context.startActivity(intent);
        } else {
            Intent subjectList = new Intent(adapter.context, ExploreList.class);
            subjectList.putExtra("sub_id", subject.getSub_id());
            adapter.context.startActivity(subjectList);
        }
    }
}
