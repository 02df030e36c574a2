package app.exam.sidebar;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.rankplus.Help.Help;
import com.alsavia.rankplus.Home.SideMenu.AllKeralaExam.AllKeralaExamList;
import com.alsavia.rankplus.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExamList;
import com.alsavia.rankplus.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.rankplus.Home.SideMenu.RankList.ExamList;
import com.alsavia.rankplus.Home.SideMenu.Settings;
import com.alsavia.rankplus.Home.SideMenu.Subscriptions;
import com.alsavia.rankplus.Home.SideMenu.TermsAndPrivacy;
import com.alsavia.rankplus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.rankplus.R;

/**
 * Wires the side menu of Home and the course list: each entry opens its screen. The drawer's
 * call and WhatsApp entries are the screens' own handlers. The student's details are not known
 * yet when the screens build the menu (their loaders fill the drawer later), so they are unused.
 */
public class SideMenuBinder {

    public SideMenuBinder(Activity activity, String userName, String phone, String email, String address) {
        open(activity, R.id.side_settings, Settings.class);
        open(activity, R.id.side_help, Help.class);
        open(activity, R.id.side_terms, TermsAndPrivacy.class);
        open(activity, R.id.side_subscriptions, Subscriptions.class);
        open(activity, R.id.side_bookmarks, Bookmark_1.class);
        open(activity, R.id.side_performance, PerformanceFirst.class);
        open(activity, R.id.side_ranklist, ExamList.class);
        open(activity, R.id.side_allkerala, AllKeralaExamList.class);
        open(activity, R.id.side_oldexam, OldExamList.class);
        open(activity, R.id.side_updates, UpdateHistory.class);
    }

    private static void open(Activity activity, int item, Class<?> screen) {
        activity.findViewById(item).setOnClickListener(v -> activity.startActivity(new Intent(activity, screen)));
    }
}
