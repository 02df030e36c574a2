/*
 * Shows the stored result of a past exam. onCreate reads the exam ids and the isPsc flag, binds
 * the score views and sends one of two summary requests; the request callback passes the data to
 * showResult. showResult turns the result status into a performance label and colour, fills the
 * count and time fields, stores the three answer counts and draws them as a three-slice pie chart.
 * The click handlers open detail screens with the same three id extras.
 */
package com.alsavia.rankplus.Home.TodayExam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam2.ExamDialogContracts;
import app.main.core.presenter.history.PscSummaryCallback;
import app.main.core.presenter.history.SummaryTestCallback;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import com.github.mikephil.charting.charts.PieChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Practice.CorrectAnswer;
import com.alsavia.rankplus.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.rankplus.Home.Practice.UnAnswered;
import com.alsavia.rankplus.Home.Practice.WrongAnswers;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.TExamHistory_Response;
import com.alsavia.rankplus.Model.TExamHistory_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class TodaysExam_History extends BaseActivity implements ExamDialogContracts.ExamSelectionListener {



    /**
     * The counts stay 0 until showResult runs. While a count is 0, its click handler does nothing.
     */
    public int correctCount = 0;


    public int wrongCount = 0;

    public int unansweredCount = 0;



    public CircularProgressBar progressBar;


    public TextView
            correctAnswer,
            wrongAnswer,
            unanswered,
            totalTime,
            yourScore,
            averageTime,
            rank;

    /**
     * The label persists between showResult calls, so a status outside 1–6 reuses the previous
     * label.
     */
    public String performanceLabel;

    public TextView title;

    public String examId ;
    /**
     * From the "psc_exam_id" extra, default 0. It identifies the exam in requests and extras when
     * isPsc is set.
     */
    public int pscExamId ;

    public boolean isPsc;
    public ExamDialogContracts presenter;


    public void showResult(final List<PracticeResult_Parentwise> questionList, TExamHistory_Result result, TExamHistory_Response response) {




        if (result != null) {

            // Statuses 1 to 6 map to labels running from "Very Weak" to "Excellent", each with its
            // own colour. Any other value leaves the label and colour unchanged; on the first call
            // the label is still null, so the rank view shows no text.
            switch (response.getResult_status()) {


                case 1:

                    performanceLabel = "Very Weak";
                    rank.setTextColor(getResources().getColor(R.color.perfo_vpoor));

                    break;

                case 2:

                    performanceLabel = "Weak";
                    rank.setTextColor(getResources().getColor(R.color.perfo_poor));

                    break;

                case 3:

                    performanceLabel = "Average";
                    rank.setTextColor(getResources().getColor(R.color.perfo_average));

                    break;

                case 4:

                    performanceLabel = "Good";
                    rank.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:

                    performanceLabel = "Very Good";

                    rank.setTextColor(getResources().getColor(R.color.perfo_vgood));

                    break;

                case 6:

                    performanceLabel = "Excellent";
                    rank.setTextColor(getResources().getColor(R.color.perfo_excellent));

                    break;

            }
            rank.setText(performanceLabel);

            // Times get an "s" suffix, so an average of 42 displays as "42s".
            averageTime.setText(result.getAvg_time()+"s");

            yourScore.setText(String.valueOf(result.getScore()));
            // Kept in fields so the click handlers can skip empty categories.
            correctCount = result.getCorrect();
            wrongCount = result.getWrong();
            unansweredCount = result.getUnanswered();

            correctAnswer.setText(String.valueOf(correctCount));
            wrongAnswer.setText(String.valueOf(wrongCount));

            unanswered.setText(String.valueOf(unansweredCount));
            totalTime.setText(result.getTotal_time()+"s");



            int      correct = result.getCorrect();
            int      wrong = result.getWrong();
            int     missed = result.getUnanswered();



            //graph
            PieChart mChart = findViewById(R.id.piechart);
            mChart.setVisibility(View.VISIBLE);
            mChart.setDescription("");
            mChart.setDrawSliceText(false);
            mChart.setTransparentCircleAlpha(0);

            ArrayList<Entry> yVals1 = new ArrayList<>();
            // The second Entry argument is the slice index and must match the label order in
            // xVals. With 12 correct, 5 wrong and 3 unanswered, the slices take 60%, 25% and 15%
            // of the circle.
            yVals1.add(new Entry(correct, 0));
            yVals1.add(new Entry(wrong, 1));
            yVals1.add(new Entry(missed, 2));

            PieDataSet pieDataSet = new PieDataSet(yVals1, "");
             ArrayList<String> xVals = new ArrayList<>();
             xVals.add("Correct");
             xVals.add("Wrong");
             xVals.add("Unanswered");
            PieData pieData = new PieData(xVals,pieDataSet);

            mChart.setData(pieData);

            // The default colours are cleared first, so exactly three colours follow, assigned to
            // the slices in entry order.
            pieDataSet.setColors(new ArrayList<>());
            pieDataSet.addColor(0xff1cbb61);
            pieDataSet.addColor(0xfffb3834);
            pieDataSet.addColor(0xff749dee);
            pieDataSet.setSliceSpace(5.0F);
            pieDataSet.setSelectionShift(15.0F);
            // No numbers or slice labels are drawn, so slices are identified only by colour.
            pieDataSet.setDrawValues(false);
            pieDataSet.setHighlightEnabled(true);


        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // The spinner is hidden in both branches, including after finish.
        progressBar.setVisibility(View.GONE);
    }



    /**
     * With zero correct answers the tap is ignored.
     */
    public void onClickCorrectAns(View view) {

        if (correctCount > 0)
        {
            Intent intent = new Intent(this, CorrectAnswer.class);
            intent.putExtra("isPsc",isPsc);
            intent.putExtra("exam_id",examId);
            intent.putExtra("psc_exam_id",pscExamId);

            startActivity(intent);
        }
    }

    public void onClickHome(View view) {

        finish();
    }

    /**
     * This screen opens regardless of the counts, unlike the other three detail handlers.
     */
    public void onClickSubWise(View view) {

        Intent intent = new Intent(this, PracticeSummerySub_Subwise.class);
        intent.putExtra("exam_id",examId);
        intent.putExtra("isPsc",isPsc);
        intent.putExtra("psc_exam_id",pscExamId);

        startActivity(intent);
    }

    public void onClickUnanswered(View view) {

        if (unansweredCount > 0) {
            Intent intent = new Intent(this, UnAnswered.class);
            intent.putExtra("isPsc",isPsc);
            intent.putExtra("exam_id",examId);
            intent.putExtra("psc_exam_id",pscExamId);

            startActivity(intent);
        }
    }

    public void onClickWrongAns(View view) {

        if (wrongCount > 0)
        {
            Intent intent = new Intent(this, WrongAnswers.class);
            intent.putExtra("isPsc",isPsc);
            intent.putExtra("exam_id",examId);
            intent.putExtra("psc_exam_id",pscExamId);

            startActivity(intent);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_exam__history);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Normal exams use the string exam_id and PSC exams use the integer psc_exam_id. Both are
        // passed on in every detail intent.
        examId = getIntent().getStringExtra("exam_id");
        pscExamId = getIntent().getIntExtra("psc_exam_id",0);
        isPsc = getIntent().getBooleanExtra("isPsc",false);

        // The presenter is handed to the request callback created below.
        presenter = new ExamDialogContracts();


        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        this.correctAnswer = findViewById(R.id.correctAnswer);
        this.wrongAnswer = findViewById(R.id.wrongAnswer);
        this.unanswered = findViewById(R.id.unanswered);
        this.totalTime = findViewById(R.id.totalTime);

        this.rank = findViewById(R.id.rank);
        this.yourScore = findViewById(R.id.yourScore);
        this.averageTime = findViewById(R.id.averageTime);


        LinearLayout top = findViewById(R.id.top);
        RelativeLayout header = findViewById(R.id.header);

        this.title = findViewById(R.id.title);
        // PSC exams show an empty title.
        if(isPsc)
            this.title.setText("");

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // A missing user id is sent to the server as 0.
        int userId = sharedPreferences.getInt("user_id", 0);





        // Request the exam history; the callback hands the result back to showResult
        if(isPsc)
            ApiClient.getClient().create(ApiService.class).getPscExamSummary("YOUR_API_KEY", pscExamId, userId).enqueue(new PscSummaryCallback(presenter, this));
        else
            ApiClient.getClient().create(ApiService.class).getTodayExamSummaryTest("YOUR_API_KEY", examId, userId).enqueue(new SummaryTestCallback(presenter, this));



    }
}
