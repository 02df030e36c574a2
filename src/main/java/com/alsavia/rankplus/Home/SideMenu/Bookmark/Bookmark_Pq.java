package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import android.os.Bundle;

/**
 * Bookmarked previous-year questions: the question bookmarks of type 2, listed and removed as
 * BookmarkQuestions does.
 */
public class Bookmark_Pq extends BookmarkQuestions {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 2);
        super.onCreate(savedInstanceState);
    }
}
