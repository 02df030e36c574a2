/*
 * Handles the answer to a subject's video list request for the Videos screen. A missing body, a
 * false status or a failed call shows a message and leaves the progress bar visible. A true status
 * hides the bar. An empty or missing list then closes the screen and opens PageNotFound; otherwise
 * the videos are appended to the adapter and redrawn.
 */
package app.main.core.ui.videos;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Videos.Videos;
import com.alsavia.rankplus.Model.VideosResponse;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the Videos list with the subject's videos. A subject without videos opens PageNotFound;
 * a false status or a failed call reaches Videos.showMessage.
 */
public class VideosCallback implements Callback<VideosResponse> {
    public final Videos videos;

    public VideosCallback(VideosPresenter presenter, Videos videos) {
        this.videos = videos;
    }

    @Override
    public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
        VideosResponse body = response.body();
        // Checked before the progress bar is hidden, so on this path the bar stays visible behind
        // the message.
        if (body == null || !body.getStatus()) {
            videos.showMessage("Something wrong");
            return;
        }
        videos.progressBar.setVisibility(View.GONE);
        // A null list is treated the same as an empty one.
        if (body.getVideos() == null || body.getVideos().isEmpty()) {
            videos.finish();
            videos.startActivity(new Intent(videos, PageNotFound.class));
            return;
        }
        // Appends, so videos already in the adapter stay ahead of these.
        videos.adapter.items.addAll(body.getVideos());
        videos.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<VideosResponse> call, Throwable t) {
        videos.showMessage("Connection Fail");
    }
}
