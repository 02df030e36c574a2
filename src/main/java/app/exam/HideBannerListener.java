/*
 * Hides the home screen's exam popup on click, setting it to GONE so it also gives up its layout
 * space.
 */
package app.exam;

import android.view.View;

import com.alsavia.rankplus.Home.Home;

public class HideBannerListener implements View.OnClickListener {
    
    public final Home home;

    public HideBannerListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.examPopup.setVisibility(View.GONE);
    }
}
