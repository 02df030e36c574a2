/*
 * Click handler that stores the clicked subject's id, sub value and name on its
 * SubjectItemAdapter, then opens the next screen. The stored fields are replaced on every click,
 * and the intent is built from them right after they are written.
 */
package app.exam.scert;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.SCERT.SCERT_3;
import com.alsavia.rankplus.Home.SCERT.SCERT_4;
import com.alsavia.rankplus.Model.SubjectsResult;

public class SubjectItemClickListener implements View.OnClickListener {
    public final SubjectItemAdapter adapter;
    public final SubjectsResult subject;

    public SubjectItemClickListener(SubjectItemAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        adapter.subjectId = subject.getSub_id();
        adapter.subjectType = subject.getSub();
        adapter.subjectName = subject.getSub_name();

        // When sub is 1, SCERT_3 opens with sub_id, sub_name, cls and type. Any other value, such
        // as 0 or 3, opens SCERT_4 without type.
        if (adapter.subjectType == 1) {
            Intent intent = new Intent(adapter.context, SCERT_3.class);
            intent.putExtra("sub_id", adapter.subjectId);
            intent.putExtra("sub_name", adapter.subjectName);
            intent.putExtra("cls", adapter.cls);
            intent.putExtra("type", adapter.type);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, SCERT_4.class);
            intent.putExtra("sub_id", adapter.subjectId);
            intent.putExtra("sub_name", adapter.subjectName);
            intent.putExtra("cls", adapter.cls);
            adapter.context.startActivity(intent);
        }
    }
}
