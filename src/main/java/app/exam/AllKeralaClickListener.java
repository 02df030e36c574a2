/*
 * Handles a click by opening the link from the home response in one fixed app package, or by
 * showing a short toast when that link is missing.
 */
package app.exam;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.HomeResponse;

public class AllKeralaClickListener implements View.OnClickListener {
    
    public final Home home;
    public final HomeResponse response;

    public AllKeralaClickListener(Home home, HomeResponse response) {
        this.home = home;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so Uri.parse only ever sees a
        // non-empty link.
        if (!TextUtils.isEmpty(response.getAllkerala_link())) {
            Intent playYoutubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getAllkerala_link()));
            playYoutubeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setPackage limits the intent to that single app instead of letting the system offer
            // a chooser.
            playYoutubeIntent.setPackage("com.google.android.youtube");
            home.startActivity(playYoutubeIntent);
        } else {
            Toast.makeText(home.getApplicationContext(), "Something wrong while loading the video", Toast.LENGTH_SHORT).show();
        }
    }
}
