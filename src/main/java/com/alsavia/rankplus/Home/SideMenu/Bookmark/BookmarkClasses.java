/*
 * Lists bookmarked class documents from a fixed list built in memory. onCreate builds six
 * BookmarkClasses_Model entries, each with an id, an image resource, a file name and a bookmark
 * icon. It hands them to a ClassesAdapter in a vertical RecyclerView.
 */
package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.ui.sidemenu.bookmarks.ClassesAdapter;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.BookmarkClasses_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class BookmarkClasses extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_classes);
        RecyclerView ProjectsRv = (RecyclerView) findViewById(R.id.bookmarkclassesRV);
        ProjectsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list is filled in code on every onCreate, so it is rebuilt after each recreation and
        // nothing is read from storage or the network.
        ArrayList<BookmarkClasses_Model> projects = new ArrayList<>();
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Ids run from 1 to 6 in insertion order; notif_img2 serves both id 2 and id 6.
        projects.add(new BookmarkClasses_Model(1, R.drawable.notif_img1, "The President of India.pdf", R.drawable.bookmark_24));
        projects.add(new BookmarkClasses_Model(2, R.drawable.notif_img2, "Dapibus Consequat.pdf", R.drawable.bookmark_24));
        projects.add(new BookmarkClasses_Model(3, R.drawable.notif_img3, "Aligram purus justo.pdf", R.drawable.bookmark_24));
        projects.add(new BookmarkClasses_Model(4, R.drawable.notif_img4, "Finibus quis est vitae.pdf", R.drawable.bookmark_24));
        projects.add(new BookmarkClasses_Model(5, R.drawable.notif_img5, "Facilis in Blandi.pdf", R.drawable.bookmark_24));
        projects.add(new BookmarkClasses_Model(6, R.drawable.notif_img2, "Curabiture at mauris.pdf", R.drawable.bookmark_24));
        // The adapter is created only after all six entries are added, so no change notification
        // is needed afterwards.
        ProjectsRv.setAdapter(new ClassesAdapter(projects));
    }

    /**
     * Whatever its name, this handler only finishes the activity.
     */
    public void onClickBookmark(View view) {
        finish();
    }
}
