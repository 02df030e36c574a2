/*
 * Shows a heading and loads one image into an ImageView with Picasso. The URL is one of two upload
 * folders, chosen by is_study, followed by the file_name extra.
 */
package com.alsavia.rankplus.Home.Subjects;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a note ("file_name" from the notes folder) or, with "is_study", a study material (from the
 * study-material folder) under its "heading".
 */
public class Subjects_4 extends BaseActivity {

    public TextView headingView;
    public ImageView fileView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_4);

        headingView = findViewById(R.id.heading);
        fileView = findViewById(R.id.image);
        headingView.setText(getIntent().getStringExtra("heading"));
        // is_study false or absent picks the notes folder; the file name is appended unencoded, so
        // "a.png" yields the folder path followed by a.png.
        String folder = getIntent().getBooleanExtra("is_study", false)
                ? "https://files.example/my/uploads/study_material/" : "https://files.example/my/uploads/notes/";

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // A null file_name is concatenated as the text null, and the null second argument means no
        // callback reports load success or failure.
        Picasso.get().load(folder + getIntent().getStringExtra("file_name")).into(fileView, null);
    }

    public void onClickBack(View view) {
        finish();
    }
}
