/*
 * Shows a popup menu anchored at a note row's more button. The note id is read from the adapter's
 * notes list when the button is tapped, and the menu listener captures it. Choosing menu3 opens
 * ExamPopup with that id as con_id and type 6, the same extras the study-material menu sends. Any
 * other item does nothing.
 */
package app.subjects;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.rankplus.ExamPopup;
import com.alsavia.rankplus.R;

public class NotesMoreListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;
    public final ImageButton moreButton;

    public NotesMoreListener(NotesAdapter adapter, int position, ImageButton moreButton) {
        this.adapter = adapter;
        this.position = position;
        this.moreButton = moreButton;
    }

    @Override
    public void onClick(View v) {
        final int id = adapter.notes.get(position).getNotes_id();
        PopupMenu pm = new PopupMenu(adapter.context, moreButton);
        pm.inflate(R.menu.pop_up_questions);

        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only menu3 is acted on, although the whole pop_up_questions menu is shown.
                if (item.getItemId() == R.id.menu3) {
                    Intent i = new Intent(adapter.context, ExamPopup.class);
                    i.putExtra("con_id", id);
                    i.putExtra("type", 6);
                    adapter.context.startActivity(i);
                }
                return false;
            }
        });
        pm.show();
    }
}
