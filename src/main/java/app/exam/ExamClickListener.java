/*
 * Opens RankList for the exam at a fixed list position. The exam is read from the adapter's list
 * at click time, and its id is passed with showHeader set to false.
 */
package app.exam;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.SideMenu.RankList.RankList;

public class ExamClickListener implements View.OnClickListener{

    public final ExamListAdapter adapter;
    public final int position;

    public ExamClickListener(ExamListAdapter listAdapter, int pos) {
        adapter = listAdapter;
        position = pos;
    }


    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, RankList.class);
        intent.putExtra("showHeader", false);
        intent.putExtra("exam_id", adapter.exams.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
