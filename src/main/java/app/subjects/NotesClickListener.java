/*
 * Opens Subjects_4 for the note at a row position, passing its file name and heading from the
 * adapter's notes list. The position is fixed when the listener is created, so the lookup uses the
 * row as it was last bound.
 */
package app.subjects;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.Subjects.Subjects_4;

public class NotesClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;

    public NotesClickListener(NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // File name and heading are stored on the adapter, so those fields
        // keep the last tapped note.
        adapter.fileName = adapter.notes.get(position).getFile_name();
        adapter.heading = adapter.notes.get(position).getHeading();

        Log.e("TAG", "onClick: file_name: " + adapter.fileName);
        // Unlike the study-material listener, this listener adds no is_study extra.
        Intent i = new Intent(adapter.context, Subjects_4.class);
        i.putExtra("file_name", adapter.fileName);
        i.putExtra("heading", adapter.heading);
        adapter.context.startActivity(i);
    }
}
