/*
 * Opens the screen for a tapped subject and records the subject on the adapter. Subjects whose sub
 * value is 1 go to Subjects_2. Others go to the Class screen when the adapter type is 15 or 16,
 * and to Subjects_3 otherwise. Each path passes sub_id, sub_name and type.
 */
package app.subjects;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Subjects.Subjects_2;
import com.alsavia.rankplus.Home.Subjects.Subjects_3;
import com.alsavia.rankplus.Model.SubjectsResult;

public class SubjectGridSelectListener implements View.OnClickListener {
    public final SubjectGridAdapter adapter;
    public final SubjectsResult subject;

    public SubjectGridSelectListener(SubjectGridAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        adapter.subjectId = subject.getSub_id();
        adapter.subjectType = subject.getSub();
        adapter.subjectName = subject.getSub_name();

        if (adapter.subjectType == 1) {
            Intent i = new Intent(adapter.context, Subjects_2.class);
            i.putExtra("sub_id", adapter.subjectId);
            i.putExtra("sub_name", adapter.subjectName);
            i.putExtra("type", adapter.type);
            adapter.context.startActivity(i);
        } else {
            // For example, sub 2 with type 15 opens Class, and sub 2 with type 3 opens Subjects_3.
            Intent classIntent = new Intent(adapter.context, adapter.type == 15 || adapter.type == 16 ? com.alsavia.rankplus.Home.Class.Class.class : Subjects_3.class);
            classIntent.putExtra("sub_id", adapter.subjectId);
            classIntent.putExtra("sub_name", adapter.subjectName);
            classIntent.putExtra("type", adapter.type);
            adapter.context.startActivity(classIntent);
        }
    }
}
