/*
 * Works like the adapter's popup listener but takes its context from a QuestionTab: the menu opens
 * on the given button, and menu3 starts ExamPopup with the question id under con_id and type 2.
 */
package app.previous;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.rankplus.ExamPopup;
import com.alsavia.rankplus.Model.Pq_Questions_Result;
import com.alsavia.rankplus.R;

public class QuestionTabPopupClickListener implements View.OnClickListener {
    public final QuestionTab tab;
    public final Pq_Questions_Result question;
    public final ImageButton menuButton;

    public QuestionTabPopupClickListener(QuestionTab tab, Pq_Questions_Result question, ImageButton menuButton) {
        this.tab = tab;
        this.question = question;
        this.menuButton = menuButton;
    }

    @Override 
    public void onClick(View v) {
        // The question id is captured when the menu opens, so a later selection refers to that
        // question.
        final int questionId = question.getId();
        PopupMenu popupMenu = new PopupMenu(tab.context, menuButton);
        popupMenu.inflate(R.menu.pop_up_questions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only menu3 is handled; other entries fall through with no effect.
                if (item.getItemId() == R.id.menu3) {
                    Intent intent = new Intent(tab.context, ExamPopup.class);
                    intent.putExtra("con_id", questionId);
                    intent.putExtra("type", 2);
                    tab.context.startActivity(intent);
                }
                // false is returned for every item, whether or not an activity was started.
                return false;
            }
        });
        popupMenu.show();
    }
}
