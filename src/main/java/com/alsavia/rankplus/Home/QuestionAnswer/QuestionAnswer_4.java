/*
 * Lists questions for one subject page by page and lets the user open learning or practice mode
 * for the same subject. loadQuestions picks one of four ApiService calls from the preliminary, LDC
 * and type values. It passes this screen to the callback, which delivers the results to this
 * screen's handlers. The fields page, loading and lastPage are shared between two places. The
 * scroll listener asks for the next page when the end of the list comes into view, and onQnALoaded
 * appends the results and decides whether more pages remain.
 */
package com.alsavia.rankplus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.BookmarkManager;
import app.exam.qna.InstituteQnaCallback;
import app.exam.qna.LdcQnaCallback;
import app.exam.qna.PreliminaryQnaCallback;
import app.client.core.feature.qna.QnaAdapter;
import app.exam.qna.QuestionBankQnaCallback;
import app.exam.qna.QnaContracts;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Home.PracticeMode.PracticeMode;
import com.alsavia.rankplus.Model.QnAResponse;
import com.alsavia.rankplus.Model.QnAResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_4 extends BaseActivity
        implements QnaContracts.QnaView, BookmarkManager.BookmarkListener {

    public boolean isPreliminary;
    public boolean isLDC;
    public String pscType;
    /**
     * loading blocks a second request while one page is pending. lastPage stops all further
     * requests once a short or null page has arrived.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    public int level;
    /**
     * Zero-based page index sent with every request; only the scroll listener increments it.
     */
    public int page = 0;
    public int status;
    public int subId;

    public LinearLayoutManager layoutManager;
    public QnaAdapter adapter;
    public QnaContracts repository;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_4);

        progressBar = findViewById(R.id.circularProgressBar);

        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no user id is stored. It is sent with every question request and
        // given to the adapter.
        int user_id = sharedPreferences.getInt("user_id", 0);

        subId = getIntent().getIntExtra("sub_id", 0);
        level = getIntent().getIntExtra("level", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        int type = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", 0);
        isLDC = getIntent().getBooleanExtra("isLDC", false);
        pscType = getIntent().getStringExtra("pscType");

        adapter = new QnaAdapter(
            new ArrayList<>(), this, user_id, isPreliminary, type, isLDC, pscType
        );
        repository = new QnaContracts();

        RecyclerView recyclerView = findViewById(R.id.qstnanswerRV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Load the next page once the end of the list becomes visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !lastPage) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // A page loads when the last item is on screen. For example, with 20 items and
                    // 6 visible from position 14, 6 + 14 = 20 reaches the total, so page 1 is
                    // requested. On an empty list the first visible position is -1
                    // (RecyclerView.NO_POSITION), so the second check blocks the request.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {
                        // page is raised before loadQuestions reads it. loading is set after the
                        // call, but enqueue returns before the response arrives, so the flag is in
                        // place before onQnALoaded clears it.
                        page++;
                        loadQuestions(user_id, type);
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Fetches page 0 to fill the list when the screen opens.
        loadQuestions(user_id, type);

        TextView learning = findViewById(R.id.learning);

        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(
                        QuestionAnswer_4.this, LearningMode.class
                );
                intent.putExtra("sub_id", subId);
                intent.putExtra("level", level);

                // Maps the source to the mode screen's type. Preliminary gives 6, LDC gives 7,
                // type 28 stays 28 and anything else becomes 5. For example, a preliminary source
                // with type 3 sends type 6 and preli_type 3.
                intent.putExtra(
                        "type",
                        (isPreliminary ? 6 : isLDC ? 7 : (
                                (type == 28) ? 28 : 5
                        ))
                );

                // The original type is sent separately, so the mode screen still has it after the
                // mapping above.
                intent.putExtra("preli_type", type);
                intent.putExtra("pscType", pscType);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(
                        QuestionAnswer_4.this, PracticeMode.class
                );
                intent.putExtra("sub_id", subId);
                intent.putExtra("level", level);
                // PracticeMode asks the same source as LearningMode, so it gets the same extras.
                intent.putExtra("type", (isPreliminary ? 6 : isLDC ? 7 : ((type == 28) ? 28 : 5)));
                intent.putExtra("preli_type", type);
                intent.putExtra("pscType", pscType);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStatusChanged(int status) {
        // The same toast text is shown for any status value.
        Toast.makeText(QuestionAnswer_4.this, "Bookmarked...!",
                Toast.LENGTH_SHORT).show();
    }

    public void onQnALoaded(
            List<QnAResult> qnaList, QnAResponse qnaResponse
    ) {
        progressBar.setVisibility(View.GONE);
        if (qnaList != null) {
            // A full page holds 20 items. Fewer than that means no more pages: 13 results set
            // lastPage, while exactly 20 allow another request, which may come back empty or null.
            if (qnaList.size() < 20) {
                lastPage = true;
            }
            // Appends, so items from earlier pages stay in the list.
            adapter.items.addAll(qnaList);
            adapter.notifyDataSetChanged();
        } else {
            // A null result with nothing loaded yet closes this screen and opens PageNotFound.
            // After earlier pages it only ends paging.
            if (adapter.getItemCount() == 0) {
                finish();
                startActivity(new Intent(
                        QuestionAnswer_4.this, PageNotFound.class)
                );
            } else {
                lastPage = true;
            }
        }
        // Cleared in every non-closing case, so the scroll listener can request again unless
        // lastPage is set.
        loading = false;
    }

    @Override
    public void showMessage(String message) {
        // Closes this screen and opens ConnectionFail; the message is not shown.
        finish();
        startActivity(new Intent(
                QuestionAnswer_4.this, ConnectionFail.class)
        );
    }

    public void onLoadFailed(String message) {
        // Unlike showMessage, this clears loading before leaving for ConnectionFail.
        loading = false;
        finish();
        startActivity(new Intent(
                QuestionAnswer_4.this, ConnectionFail.class)
        );
    }

    public void onClickBackto3(View v) {
        finish();
    }

    /**
     * Picks the source in the same order as the mode type mapping: preliminary, then LDC, then
     * type 28, then the default question request. Preliminary and LDC requests send status, and
     * LDC also sends pscType; the other two send level instead. Each request reads page at the
     * moment it is made.
     */
    public final void loadQuestions(int user_id, int type) {

        if (isPreliminary) {
            ApiClient.getClient().create(ApiService.class)
                    .getPreliminaryQuestionsByStatus("YOUR_API_KEY", subId,
                            page, user_id, type, status)
                    .enqueue(new PreliminaryQnaCallback(repository, this));
        } else if (isLDC) {
            ApiClient.getClient().create(ApiService.class)
                    .getLdcQuestions("YOUR_API_KEY", subId,
                            page, user_id, pscType, status)
                    .enqueue(new LdcQnaCallback(repository, this));
        } else if (type == 28) {
            ApiClient.getClient().create(ApiService.class)
                    .getInstituteQuestionList("YOUR_API_KEY", subId,
                            level, page, user_id)
                    .enqueue(new InstituteQnaCallback(repository, this));
        } else {
            ApiClient.getClient().create(ApiService.class)
                    .getQuestions("YOUR_API_KEY", subId,
                            level, page, user_id)
                    .enqueue(new QuestionBankQnaCallback(repository, this));
        }
    }
}
