/*
 * Fills a news screen from intent extras alone: title, HTML description, author and image. The
 * text needs no network request; only the image is fetched, by Picasso. Missing pieces hide their
 * views instead of leaving blanks.
 */
package com.alsavia.rankplus.Home.News;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

/**
 * One news item: title, description (HTML), author and image. A Home news row passes the image's
 * file name in the news uploads folder; a push message of type 2 passes its full address.
 */
public class News_2 extends BaseActivity {

    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_2);
        // FLAG_SECURE blocks screenshots and blanks the screen in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String description = getIntent().getStringExtra("description");
        String author = getIntent().getStringExtra("author");
        String image = getIntent().getStringExtra("image");

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.description)).setText(description == null ? "" : Html.fromHtml(description));
        TextView authorText = findViewById(R.id.author);
        // A null author and an empty one are treated the same and hide the field.
        if (author == null || author.isEmpty()) {
            authorText.setVisibility(View.GONE);
        } else {
            authorText.setText(author);
        }
        ImageView imageView = findViewById(R.id.image);
        if (image == null || image.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            // A value starting with http is loaded as given; any other value is taken as a file
            // name and appended to the news uploads folder, so "a.jpg" becomes that folder's path
            // plus "a.jpg".
            Picasso.get().load(image.startsWith("http") ? image : "https://media.example/site/uploads/news/" + image).into(imageView);
        }
    }
}
