package app.subjects;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.Subjects.Subjects_4;

public class NotesClickListener implements View.OnClickListener {
    public final SubjectsAdapter adapter;
    public final int position;

    public NotesClickListener(SubjectsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // File name and heading are stored on the adapter as title and subtitle, so those fields
        // keep the last tapped note.
        adapter.title = adapter.notes.get(position).getFile_name();
        adapter.subtitle = adapter.notes.get(position).getHeading();

        Log.e("TAG", new StringBuilder("onClick: file_name: ").append(adapter.title).toString());
        // Uses the same extra keys as the study-material click but sends no is_study.
        Intent i = new Intent(adapter.context, Subjects_4.class);
        i.putExtra("file_name", adapter.title);
        i.putExtra("heading", adapter.subtitle);
        adapter.context.startActivity(i);
    }
}
