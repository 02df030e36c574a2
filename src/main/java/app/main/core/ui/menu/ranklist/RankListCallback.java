/*
 * Callback that forwards any non-null rank list body to RankList.showRank without looking at it,
 * leaving status and empty-list handling to showRank. A null body and a failed call both finish
 * RankList and open ConnectionFail.
 */
package app.main.core.ui.menu.ranklist;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.RankList.RankList;
import com.alsavia.rankplus.Model.RankListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a rank list reply (an institute exam's or a PSC exam's) to RankList.showRank; a failed
 * request opens ConnectionFail.
 */
public class RankListCallback implements Callback<RankListResponse> {
    public final RankListPresenter presenter;
    public final RankList rankList;

    public RankListCallback(RankListPresenter presenter, RankList rankList) {
        this.presenter = presenter;
        this.rankList = rankList;
    }

    @Override
    public void onResponse(Call<RankListResponse> call, Response<RankListResponse> response) {
        // No status check happens here, so showRank also receives false-status replies.
        if (response.body() != null) {
            rankList.showRank(response.body());
        } else {
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<RankListResponse> call, Throwable t) {
        // Finishing before starting ConnectionFail keeps RankList out of the back stack.
        rankList.finish();
        rankList.startActivity(new Intent(rankList, ConnectionFail.class));
    }
}
