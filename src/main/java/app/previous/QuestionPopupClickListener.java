/*
 * Shows a popup menu anchored on a question row's menu button; picking the menu3 item opens
 * ExamPopup for that question, with the id under con_id and type set to 2.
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

public class QuestionPopupClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final Pq_Questions_Result question;
    public final ImageButton menuButton;

    public QuestionPopupClickListener(QuestionAdapter adapter, Pq_Questions_Result question, ImageButton menuButton) {
        this.adapter = adapter;
        this.question = question;
        this.menuButton = menuButton;
    }

    @Override 
    public void onClick(View v) {
        // The id is read when the menu is built and captured by the inner listener, so the chosen
        // item uses the question bound at that moment.
        final int questionId = question.getId();
        PopupMenu popupMenu = new PopupMenu(adapter.context, menuButton);
        popupMenu.inflate(R.menu.pop_up_questions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items other than menu3 do nothing.
                if (item.getItemId() == R.id.menu3) {
                    Intent intent = new Intent(adapter.context, ExamPopup.class);
                    intent.putExtra("con_id", questionId);
                    intent.putExtra("type", 2);
                    adapter.context.startActivity(intent);
                }
                // Returning false reports the click as not consumed for every item, menu3
                // included.
                return false;
            }
        });
        popupMenu.show();
    }
}
