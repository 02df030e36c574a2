package com.alsavia.rankplus.Home.LearningMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Pq_Questions_Response;
import com.alsavia.rankplus.Model.Pq_Questions_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Learning mode: the questions of one source with their right options and answers, 20 a page, the
 * next page loading when the end of the list is reached. The "type" extra names the source (2 SCERT,
 * 4 previous questions of a subject, 5 question bank, 6 preliminary, 7 LDC, 28 institute) and the
 * other extras its filters, as SCERT_4, Pq_Sub_5 and QuestionAnswer_4 send them.
 */
public class LearningMode extends BaseActivity {
    public final ArrayList<Pq_Questions_Result> questions = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public CircularProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public int page = 0;
    public int userId;
    public boolean loading = false;
    public boolean lastPage = false;

    /** Receives one page of questions; null or empty when the source has no more. */
    public interface PageListener {
        void onPage(List<Pq_Questions_Result> page);
    }

    /** The request for one page (row) of the source that the intent's extras name. */
    public static Call<Pq_Questions_Response> request(Intent extras, int row, int userId) {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        int subId = extras.getIntExtra("sub_id", 0);
        int status = extras.getIntExtra("status", 0);
        switch (extras.getIntExtra("type", 0)) {
            case 2:
                return api.getScertQuestionsByStatus("YOUR_API_KEY", subId, extras.getIntExtra("cls", 0), row, status);
            case 4:
                return api.getPqSubwiseQuestions("YOUR_API_KEY", extras.getStringExtra("pqexam_id"),
                        extras.getStringExtra("pqyear_id"), extras.getStringExtra("pqdist_id"),
                        extras.getStringExtra("subject"), row, userId);
            case 6:
                return api.getPreliminaryQuestions("YOUR_API_KEY", subId, row, userId, extras.getIntExtra("preli_type", 0));
            case 7:
                return api.getLdcPqQuestions("YOUR_API_KEY", subId, row, userId, extras.getStringExtra("pscType"), status);
            case 28:
                return api.getInstituteQuestionsForUser("YOUR_API_KEY", subId, userId, row);
            default:
                return api.getQuestionsBySubject("YOUR_API_KEY", subId, extras.getIntExtra("level", 0), row);
        }
    }

    /**
     * Loads one page of host's source. A null body, a false status or a failed call closes host and
     * opens ConnectionFail.
     */
    public static void loadPage(final Activity host, int row, int userId, final PageListener listener) {
        request(host.getIntent(), row, userId).enqueue(new Callback<Pq_Questions_Response>() {
            @Override
            public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                Pq_Questions_Response body = response.body();
                if (body != null && body.isStatus()) {
                    listener.onPage(body.getPq_questions_results());
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                host.finish();
                host.startActivity(new Intent(host, ConnectionFail.class));
            }
        });
    }

    /**
     * Fills a question_body row: the number and question, the four options with the right one in
     * colour, the answer and its description.
     */
    public static void showQuestion(View row, int number, Pq_Questions_Result question) {
        ((TextView) row.findViewById(R.id.question)).setText(number + ". " + question.getQuestion());
        String[] options = {question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < ids.length; i++) {
            TextView option = row.findViewById(ids[i]);
            option.setText(options[i]);
            option.setTextColor(i + 1 == question.getRight_option() ? Color.parseColor("#1ba89f") : Color.BLACK);
        }
        ((TextView) row.findViewById(R.id.answer)).setText(question.getAnswer());
        ((TextView) row.findViewById(R.id.description)).setText(question.getDescription());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_mode);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(AppUtils.inflate(parent, R.layout.learning_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                showQuestion(holder.itemView, position + 1, questions.get(position));
            }

            @Override
            public int getItemCount() {
                return questions.size();
            }
        };
        RecyclerView recyclerView = findViewById(R.id.learningRV);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The next page is asked for once the last row is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (!loading && !lastPage && first >= 0
                        && layoutManager.getChildCount() + first >= layoutManager.getItemCount()) {
                    page++;
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    /** A short page is the last; an empty first page means there is nothing to learn. */
    public void loadNextPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        loadPage(this, page, userId, new PageListener() {
            @Override
            public void onPage(List<Pq_Questions_Result> page) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                if (page == null || page.size() < 20) {
                    lastPage = true;
                }
                if (page != null) {
                    questions.addAll(page);
                    adapter.notifyDataSetChanged();
                }
                if (questions.isEmpty()) {
                    finish();
                    startActivity(new Intent(LearningMode.this, PageNotFound.class));
                }
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }
}
