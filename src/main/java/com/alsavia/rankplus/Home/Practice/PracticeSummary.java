/*
 * Shows the outcome of a finished practice or exam attempt. onCreate reads counts, timings, flags
 * and the answer list from the launching Intent, turns the answers into JSON, and picks one loader
 * call by exam type and flags. The loader answers through showSummary, which fills the text views,
 * draws a three-slice pie chart and sets a colored performance label, or through showError, which
 * on a lost connection stores the attempt locally and schedules a background job before closing.
 * The click handlers pass the same JSON and a chosen exam id to the detail screens. The text views
 * are looked up only after the loader call, so the code relies on the loader's reply arriving
 * after onCreate has returned.
 */
package com.alsavia.rankplus.Home.Practice;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import app.client.core.db.DatabaseProvider;
import app.client.core.db.ExamDao;
import app.exam.summary.PracticeSummaryLoader;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the loader's view: it receives the summary or the error and forwards answer details to
 * the follow-up screens.
 */
public class PracticeSummary extends BaseActivity implements PracticeSummaryLoader.PracticeSummaryView, Serializable {

    public static final int DEFAULT_ID = 0;

    /**
     * The counts and ids come from the Intent extras, except userId, instituteId and studentId,
     * which come from shared preferences.
     */
    public int correctCount, wrongCount, unansweredCount, totalSeconds, attendCount, examType, userId, districtId, instituteId, pscExamId, todayExamId;
    public float yourScore, avgTime;
    /**
     * resultJson is the Gson form of the "result" extra and is the payload handed to every
     * answer-detail screen.
     */
    public String resultJson, performanceLabel, examName, examId, examNewId, studentId;

    public PracticeSummaryLoader presenter;
    public CircularProgressBar progressBar;
    public TextView rankText, totalTimeText, averageTimeText, scoreText, correctAnswerText, wrongAnswerText, unansweredText;
    public boolean isToday, isPsc, isPhysical;

    // ---------------- View Interface ----------------
    @Override
    public void showSummary(List<PracticeResult_Parentwise> parentwiseResults,
                            List<PracticeSummery_Parent> parentList,
                            PracticeSummeryResult summaryResult,
                            PracticeSummeryResponse summaryResponse) {

        // A null result means there is nothing to show, so the else branch swaps this screen for
        // the not-found page.
        if (summaryResult != null) {
            // These counts come from the Intent, not the server. The score and average-time views
            // are written again further down with the server's values, so those end up showing the
            // server's numbers.
            correctAnswerText.setText(String.valueOf(correctCount));
            wrongAnswerText.setText(String.valueOf(wrongCount));
            unansweredText.setText(String.valueOf(unansweredCount));
            averageTimeText.setText(avgTime + " s");
            scoreText.setText(String.valueOf(yourScore));
            totalTimeText.setText(totalSeconds + " s");

            PieChart pieChart = (PieChart) findViewById(R.id.piechart);
            pieChart.setVisibility(View.VISIBLE);
            pieChart.setDescription("");
            pieChart.setDrawSliceText(false);
            pieChart.setTransparentCircleAlpha(0);

            // Each Entry takes a value and an x index; indexes 0, 1 and 2 line up with the label
            // list and with the order of the colors added below, so slice 0 is always Correct.
            ArrayList<Entry> pieEntries = new ArrayList<>();
            pieEntries.add(new Entry(correctCount, 0));
            pieEntries.add(new Entry(wrongCount, 1));
            pieEntries.add(new Entry(unansweredCount, 2));

            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            List<String> labels = new ArrayList<>();
            labels.add("Correct");
            labels.add("Wrong");
            labels.add("Unanswered");

            PieData pieData = new PieData(labels, dataSet);
            pieChart.setData(pieData);

            // Setting an empty color list first clears the data set's default colors, so the three
            // addColor calls map one-to-one onto the three slices.
            dataSet.setColors(new ArrayList<Integer>());
            dataSet.addColor(Color.rgb(28, 187, 97));
            dataSet.addColor(Color.rgb(251, 56, 52));
            dataSet.addColor(Color.rgb(116, 157, 238));
            dataSet.setSliceSpace(5f);
            dataSet.setSelectionShift(15.0F);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);

            scoreText.setText(String.valueOf(summaryResult.getScore()));
            progressBar.setVisibility(View.GONE);

            // A result_status from 1 to 6 picks both the label and the text color. Any other value
            // leaves performanceLabel as it was (null on the first call) and the color unchanged.
            switch (summaryResponse.getResult_status()) {
                case 1:
                    performanceLabel = "Very Weak";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_vpoor));
                    break;
                case 2:
                    performanceLabel = "Weak";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_poor));
                    break;
                case 3:
                    performanceLabel = "Average";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_average));
                    break;
                case 4:
                    performanceLabel = "Good";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_good));
                    break;
                case 5:
                    performanceLabel = "Very Good";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_vgood));
                    break;
                case 6:
                    performanceLabel = "Excellent";
                    rankText.setTextColor(getResources().getColor(R.color.perfo_excellent));
                    break;
            }

            rankText.setText(performanceLabel);
            averageTimeText.setText(String.valueOf(summaryResult.getAvg_time()));

        } else {
            finish();
            startActivity(new Intent(PracticeSummary.this, PageNotFound.class));
        }
    }

    @Override
    public void showError(String message, boolean noInternet) {
        if (noInternet) {
            // The stored attempt uses the today-exam id as a string when isToday is set, otherwise
            // examId. A null examNewId is stored as an empty string.
            final Exam exam = new Exam(
                    userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType,
                    isToday ? String.valueOf(todayExamId) : examId, examNewId == null ? "" : examNewId, examName,
                    districtId, instituteId, isPhysical, studentId
            );

            // The database insert and the job scheduling run off the main thread. The job has id 1
            // and needs any network, so it can only run once a connection is back. Scheduling
            // again with the same id replaces a pending job with that id.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    ExamDao examDao = DatabaseProvider.getInstance(PracticeSummary.this).database.getExamDao();
                    examDao.insert(exam);

                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                    JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                    if (jobScheduler != null) {
                        jobScheduler.schedule(builder.build());
                    }
                }
            });

            // The toast shows at once while the insert may still be running. finish below closes
            // the screen in both branches.
            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        finish();
    }

    // ---------------- Click Handlers ----------------
    public void onClickWrongAns(View v) {
        // Empty categories do nothing on click. The same count check guards the correct and
        // unanswered handlers.
        if (wrongCount > 0) {
            Intent intent = new Intent(this, WrongAnswers.class);
            intent.putExtra("result", resultJson);
            // The exam id is chosen in this order: type 10 uses examNewId, then isToday uses
            // todayExamId as text, else examId. For example, type 4 with isToday true and
            // todayExamId 57 sends "57".
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }

    public void onClickCorrectAns(View v) {
        if (correctCount > 0) {
            Intent intent = new Intent(this, CorrectAnswer.class);
            intent.putExtra("result", resultJson);
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }

    public void onClickUnanswered(View v) {
        if (unansweredCount > 0) {
            Intent intent = new Intent(this, UnAnswered.class);
            intent.putExtra("result", resultJson);
            intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
            intent.putExtra("isPsc", isPsc);
            startActivity(intent);
        }
    }

    /**
     * No parent_id or psc_exam_id is sent, so the subject screen opens at its top level with isPsc
     * false.
     */
    public void onClickSubWise(View v) {
        Intent intent = new Intent(PracticeSummary.this, PracticeSummerySub_Subwise.class);
        intent.putExtra("exam_id", examType == 10 ? examNewId : isToday ? String.valueOf(todayExamId) : examId);
        intent.putExtra("result", resultJson);
        startActivity(intent);
    }

    public void onClickHome(View v) {
        // For PSC attempts every activity in this task is closed and Home is started with request
        // code 65. Other attempts just return to the previous screen. onBackPressed follows the
        // same rule.
        if (isPsc) {
            finishAffinity();
            startActivityForResult(new Intent(PracticeSummary.this, Home.class), 65);
        } else {
            finish();
        }
    }

    public void onClickPractice(View v) {
        startActivity(new Intent(this, Practice.class));
    }

    @Override
    public void onBackPressed() {
        if (isPsc) {
            finishAffinity();
            startActivityForResult(new Intent(this, Home.class), 65);
        } else {
            finish();
        }
    }

    // ---------------- Activity Lifecycle ----------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_3);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Missing extras default to 0 or false, except the exam type, which defaults to 4.
        correctCount = getIntent().getIntExtra("correct_ans", 0);
        attendCount = getIntent().getIntExtra("attend", 0);
        wrongCount = getIntent().getIntExtra("wrong", 0);
        unansweredCount = getIntent().getIntExtra("missed", 0);
        totalSeconds = getIntent().getIntExtra("seconds", 0);
        examType = getIntent().getIntExtra("type", 4);
        isToday = getIntent().getBooleanExtra("isToday", false);
        isPsc = getIntent().getBooleanExtra("isPsc", false);
        districtId = getIntent().getIntExtra("district_id", 0);
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        isPhysical = getIntent().getBooleanExtra("isPhysical", false);
        // If "result" is absent, Gson writes the text "null" for resultJson.
        ArrayList<Object> resultArray = (ArrayList<Object>) getIntent().getSerializableExtra("result");

        // Type 11 sets Home's static reload flag so Home refreshes when it is next shown.
        if (examType == 11) Home.needsReload = true;

        resultJson = new GsonBuilder().create().toJson(resultArray);

        getIntent().getIntExtra("performance", 0);
        yourScore = getIntent().getFloatExtra("yourScore", 0);
        getIntent().getIntExtra("rank", 0);
        avgTime = getIntent().getFloatExtra("avg_time", 0);
        examName = getIntent().getStringExtra("exam_name");
        examId = getIntent().getStringExtra("exam_id");
        examNewId = getIntent().getStringExtra("exam_new_id");
        todayExamId = getIntent().getIntExtra("today_exam_id", 0);

        LinearLayout top = findViewById(R.id.top);
        RelativeLayout header = findViewById(R.id.header);
        // FLAG_SECURE blocks screenshots and hides this screen's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // ---------------- MVP Presenter ----------------
        presenter = new PracticeSummaryLoader();
        // The same preferences file supplies the user id to the subject-wise screen.
        SharedPreferences pf = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = pf.getInt("user_id", 0);
        instituteId = pf.getInt("institute_id", 0);
        studentId = pf.getString("student_id", "");

        // The checks run in this order: type 10, type 3, isPhysical, isToday, isPsc, then the
        // plain practice call. So a physical exam that is also marked today takes the physical
        // path, and isToday with isPsc uses todayExamId rather than pscExamId. Only the physical
        // path passes studentId.
        if (examType == 10) {
            presenter.loadSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, examNewId, examId);
        } else if (examType == 3) {
            presenter.loadPqPracticeSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, examId, examName);
        } else if (isPhysical) {
            presenter.loadSummaryOrOffline(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, todayExamId, isPsc, districtId, instituteId, studentId);
        } else if (isToday) {
            presenter.loadTodayExamSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, todayExamId, isPsc, districtId, instituteId);
        } else if (isPsc) {
            presenter.loadTodayExamSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, pscExamId, isPsc, districtId, instituteId);
        } else {
            presenter.loadPracticeExamSummary(this, userId, totalSeconds, attendCount, unansweredCount, correctCount, wrongCount, resultJson, examType, examId);
        }

        // These views are assigned after the loader call. showSummary writes to them, so its reply
        // has to come after this point.
        correctAnswerText = findViewById(R.id.correctAnswer);
        wrongAnswerText = findViewById(R.id.wrongAnswer);
        unansweredText = findViewById(R.id.unanswered);
        totalTimeText = findViewById(R.id.totalTime);
        rankText = findViewById(R.id.rank);
        scoreText = findViewById(R.id.yourScore);
        averageTimeText = findViewById(R.id.averageTime);
    }

}
