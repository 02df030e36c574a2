/*
 * Shows the rank list for one exam. An optional header holds the current user's own rank, name and
 * photo. Intent extras pick either the PSC rank-list request, which also sends the institute id
 * and pscType, or the plain one keyed by user and exam. Both are enqueued with a RankListCallback
 * that holds the presenter and this activity as its RankListView. showRank fills the header and
 * the list from a RankListResponse.
 */
package com.alsavia.rankplus.Home.SideMenu.RankList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.menu.ranklist.RankListAdapter;
import app.main.core.ui.menu.ranklist.RankListCallback;
import app.main.core.ui.menu.ranklist.RankListPresenter;

import com.squareup.picasso.Picasso;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.RankListResponse;
import com.alsavia.rankplus.Model.Ranklist_Model;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class RankList extends BaseActivity implements RankListPresenter.RankListView{

    public CircularProgressBar progressBar;
    public RankListAdapter adapter;
    public boolean isPsc;
    public int pscType,examId;
    public RankListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Defaults to true, so callers that omit "showHeader" get the header. When it is false the
        // section is GONE, taking no space, and the adapter also receives false.
        boolean isMyExam = getIntent().getBooleanExtra("showHeader",true);

        LinearLayout myRankSectionLayout = findViewById(R.id.myRankSection);
        myRankSectionLayout.setVisibility((isMyExam) ? View.VISIBLE:View.GONE);

        examId = getIntent().getIntExtra("exam_id",0);
        pscType = getIntent().getIntExtra("pscType",0);
        // The default is the field's current value, which is false at this point, so a missing
        // "isPsc" selects the plain request.
        isPsc = getIntent().getBooleanExtra("isPsc",isPsc);

        RecyclerView recyclerView = findViewById(R.id.ranklistRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The same isMyExam flag goes to the adapter, so rows and header follow one setting.
        adapter = new RankListAdapter(new ArrayList<Ranklist_Model>(),isMyExam);
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.circularProgressBar);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = prefs.getInt("user_id",0);
        int instituteId = prefs.getInt("institute_id",0);

        presenter = new RankListPresenter();

        // The PSC branch sends instituteId and pscType in addition to userId and examId. Both
        // branches return through the same RankListCallback type.
        if (isPsc){
            ApiClient.getInstance().create(ApiService.class).getPscRankList("YOUR_API_KEY",userId,examId,instituteId,pscType).enqueue(new RankListCallback(presenter,this));
        }

        else ApiClient.getInstance().create(ApiService.class).getRankList("YOUR_API_KEY",userId,examId).enqueue(new RankListCallback(presenter,this));

    }

    /**
     * Hides the spinner, then fills the header from response.getRank(). A null rank sends the user
     * to PageNotFound. The list is then handled separately, so a response with a rank but no list
     * keeps the previous rows.
     */
    public void showRank(RankListResponse response) {
        progressBar.setVisibility(View.GONE);

        TextView rankTV = findViewById(R.id.rankTV);
        TextView nameTV = findViewById(R.id.nameTV);
        ImageView imageView = findViewById(R.id.userImage);


        Ranklist_Model model = response.getRank();
        if (model != null) {
            rankTV.setText(String.valueOf(model.getRank()));
            nameTV.setText(model.getName());
            // The photo address is a fixed base path with the model's image name appended. The
            // null second argument means no load callback.
            Picasso.get()
                    .load("https://uploads.example/my/uploads/student_reg/"+model.getImage())
                    .into(imageView,null);
        }

        else {
            // finish only marks the activity for closing. The rest of this method, including the
            // list update below, still runs.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        List<Ranklist_Model> ranklistModels = response.getRanklistModels();
        if (ranklistModels != null) {
            // The adapter's list is replaced by reference, not copied, and notifyDataSetChanged
            // then redraws every row.
            adapter.items = ranklistModels;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the rank list and returns to the previous screen.
     */
    public void onClickHome(View view){
        finish();
    }

}
