package app.exam.home;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Capsule.Capsule;
import com.alsavia.rankplus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.rankplus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.PreviousQuestions.PreviousQuestions;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer;
import com.alsavia.rankplus.Home.SCERT.SCERT;
import com.alsavia.rankplus.Home.Subjects.Subjects;
import com.alsavia.rankplus.Home.TodaysPractice.TodaysPractice;
import com.alsavia.rankplus.Home.TodaysPractice.TopicDates;
import com.alsavia.rankplus.Home.Videos.VideosSub_1;
import com.alsavia.rankplus.Model.GridViewModel;

/**
 * Opens a topic of Home's grid. The server's topics (ids below 100) carry the content types of the
 * app's question sources: 1 SCERT, 2 previous questions, 3 questions and answers, 4 current
 * affairs, then 5 capsules and 6 today's practice of the course, 7 the daily topics by date, 8 the
 * current-affairs questions, and the subject types of the notes (21) and of the subject videos
 * (35); the id goes on as the screen's "type". The fixed items are practice tests: 100 the OMR
 * books, 101 LDC and 102 LGS screening, 103 to 106 the police, fireman, excise and BFO screenings
 * (PSC types "12" to "15").
 */
public class GridItemClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final GridViewModel item;

    public GridItemClickListener(GridAdapter adapter, GridViewModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int id = item.getId();
        Intent intent;
        if (id >= 100) {
            intent = new Intent(adapter.home, Practice_2.class);
            if (id == 100) {
                intent.putExtra("isBook", true);
            } else {
                intent.putExtra("isLDC", true);
                intent.putExtra("pscType", id == 101 ? "ldc" : id == 102 ? "lgs" : String.valueOf(id - 91));
            }
        } else if (id == 1) {
            intent = new Intent(adapter.home, SCERT.class);
        } else if (id == 2) {
            intent = new Intent(adapter.home, PreviousQuestions.class);
        } else if (id == 3) {
            intent = new Intent(adapter.home, QuestionAnswer.class);
        } else if (id == 4) {
            intent = new Intent(adapter.home, CurrentAffairs.class);
        } else if (id == 5) {
            intent = new Intent(adapter.home, Capsule.class);
        } else if (id == 6) {
            intent = new Intent(adapter.home, TodaysPractice.class);
            intent.putExtra("courseId", adapter.courseId);
        } else if (id == 7) {
            intent = new Intent(adapter.home, TopicDates.class);
        } else if (id == 8) {
            intent = new Intent(adapter.home, CurentAffairs_Questions.class);
        } else if (id == 21) {
            intent = new Intent(adapter.home, Subjects.class);
        } else if (id == 35) {
            intent = new Intent(adapter.home, VideosSub_1.class);
        } else {
            return;
        }
        if (id < 100) intent.putExtra("type", id);
        adapter.home.startActivity(intent);
    }
}
