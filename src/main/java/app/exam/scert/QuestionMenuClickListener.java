/*
 * Click handler that shows a popup menu anchored to a question's menu button. Only the menu3 entry
 * does anything: it opens ExamPopup for the question at the captured position, passing the id as
 * con_id and 1 as type. The id is read from the adapter's list when the entry is chosen, not when
 * the listener is created.
 */
package app.exam.scert;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.rankplus.ExamPopup;
import com.alsavia.rankplus.R;

public class QuestionMenuClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final ImageButton button;
    public final int position;

    public QuestionMenuClickListener(ScertAdapter adapter, ImageButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(this.adapter.context, this.button);
        popup.inflate(R.menu.pop_up_questions);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu3) {
                    int id = adapter.items.get(position).getId();
                    Intent intent = new Intent(adapter.context, ExamPopup.class);
                    intent.putExtra("con_id", id);
                    intent.putExtra("type", 1);
                    adapter.context.startActivity(intent);
                }
                // Returning false reports the click as not consumed, for every entry including
                // menu3.
                return false;
            }
        });
        popup.show();
    }
}
