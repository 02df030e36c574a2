/*
 * Opens Subjects_4 for the study material at a fixed row position, passing its file and title and
 * setting is_study to true. The values are first stored in the adapter's fileName and heading
 * fields. The adapter's context then starts the activity.
 */
package app.studymaterial;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.Subjects.Subjects_4;

public class StudyMaterialClickListener implements View.OnClickListener {
    public final StudyMaterialAdapter adapter;
    public final int position;

    public StudyMaterialClickListener(StudyMaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fileName = adapter.items.get(position).getFile();
        adapter.heading = adapter.items.get(position).getTitle();

        Log.e("TAG", "onClick: file_name: " + adapter.fileName);
        Intent i = new Intent(adapter.context, Subjects_4.class);
        i.putExtra("file_name", adapter.fileName);
        i.putExtra("heading", adapter.heading);
        i.putExtra("is_study", true);
        adapter.context.startActivity(i);
    }
}
