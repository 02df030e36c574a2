/*
 * Shows one achievement passed in through the launching Intent: the name, rank and exam extras go
 * into the text views, and the image extra, which is only a file name, is joined to the
 * achievements crop folder and loaded into the thumbnail with Picasso.
 */
package com.alsavia.rankplus.Home.Achievements;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class AchievementsView extends BaseActivity {

    public void onClickBack(View view){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements_view);

        String name = getIntent().getStringExtra("name");
        String rank = getIntent().getStringExtra("rank");
        String image = getIntent().getStringExtra("image");
        String exam = getIntent().getStringExtra("exam");
        getIntent().getIntExtra("id",0);

        // Building the layout
        TextView nameTV=(TextView) findViewById(R.id.name);
        TextView course=(TextView) findViewById(R.id.exam);
        TextView head=(TextView) findViewById(R.id.rank);
        ImageView thumbnail=(ImageView) findViewById(R.id.image);
        nameTV.setText(name);
        course.setText("Exam Name: "+ exam);
        head.setText("Rank: "+ rank);
        // FLAG_SECURE stops screenshots and keeps the window off screens that are not marked
        // secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // A missing image extra becomes the text "null" here, because Java concatenation turns a
        // null into that text.
        String url = "https://media.example/my/uploads/achievements/crop/"+ image;

        Picasso.get().load(url).into(thumbnail, null);
    }
}
