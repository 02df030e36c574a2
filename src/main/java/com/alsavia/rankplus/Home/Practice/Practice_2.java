/*
 * Runs a timed practice exam and turns the answers into either a summary screen or a saved exam
 * row. onCreate reads the exam options from the launching intent and requests questions from one
 * of several endpoints, chosen by the isPreliminary, isLdc and isPq flags. Each request is handled
 * by a callback built with the presenter and this activity, and the loaded list arrives in
 * showResults. showResults fills the adapter, adds one blank result entry per question and starts
 * TimerService, whose ticks reach countdownReceiver while the screen is resumed. The back, quit,
 * done, timeout and closed-exam paths all call submitExam when at least one question is answered;
 * otherwise they stop the timer and finish. With a network, submitExam opens PracticeSummary;
 * without one, it stores an Exam row and schedules a job to upload it.
 */
package com.alsavia.rankplus.Home.Practice;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.GsonBuilder;
import app.util.AppUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.NetworkUtil;
import app.client.core.db.DatabaseProvider;
import app.exam.summary.PracticeExamHost;
import app.exam.summary.PracticeExamCallback;
import app.exam.summary.PracticeExamIdCallback;
import app.exam.summary.QuestionAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.TodayExam.TimerService;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Practice_2 extends BaseActivity implements PracticeExamHost.View, QuestionAdapter.QuestionCallback {

    public PracticeExamHost practicePresenter;
    public RecyclerView practiceRecyclerView;
    public TextView totalMarkTV, totalQuesTV, timerTopTV, countTV;
    public QuestionAdapter questionAdapter;
    public int userId;
    public CircularProgressBar progressBar;
    /**
     * Counts countdown broadcasts rather than reading the remaining time: one per tick, plus one
     * more at timeout. It is sent to the summary as "seconds" and stored in the offline Exam row.
     */
    public int elapsedSeconds = 0;
    public JobScheduler jobScheduler;
    /**
     * Defaults to 100 and is replaced by the loaded list size only for PQ or book exams. It drives
     * the missed count and the "(answered/total)" text.
     */
    public int totalQuestions = 100;
    public int missedCount, wrongCount,instituteId;
    public String examId, examName, year, district,pscType, examTitle;
    public int examType, level, districtId;
    /**
     * timeOut makes the receiver ignore ticks after the countdown reaches zero. submitted stops
     * submitExam from opening the summary a second time when the online branch runs again.
     */
    public boolean isPq, isPreliminary, timeOut = false, submitted = false,isLdc;

    /**
     * Default for int intent extras and preference values that are absent.
     */
    public static final int NONE = 0;
    public boolean isBook;

    /**
     * Each broadcast carries the remaining time in "countdown". For example, 125000 ms gives 2
     * minutes and 125 % 60 = 5 seconds, which shows as "02 m: 5 s".
     */
    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!timeOut && intent.getExtras() != null) {
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                elapsedSeconds++;
                // Update TextView with remaining time (minutes and seconds)
                String timeLeftFormatted = String.format(Locale.getDefault(), "%02d m: %d s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                timerTopTV.setText(timeLeftFormatted);
                // Zero or less means the time is up. timeOut is set first so that later ticks fall
                // through the outer check and the exam is not submitted twice.
                if (millisUntilFinished <= 0) {
                    timeOut = true;
                    elapsedSeconds++;
                    timerTopTV.setText("Time Out...!");
                    timerTopTV.setTextColor(Color.RED);
                    // An exam with no answers cannot be submitted, so it just stops the timer and
                    // closes without saving anything.
                    if (questionAdapter.answeredCount > 0) {
                        submitExam();
                    } else {
                        Toast.makeText(Practice_2.this, "Timeout!", Toast.LENGTH_SHORT).show();
                        try {
                            stopService(new Intent(Practice_2.this, TimerService.class));
                        } catch (Exception e) {
                            Log.e("exception", e.toString());
                        }
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Shows progress against totalQuestions. For example, 7 answers out of 100 gives "(7/100)".
     */
    public void updateCountText() {
        countTV.setText(new StringBuilder().append("(").append(questionAdapter.answeredCount).append("/").append(totalQuestions).append(")").toString());
    }

    /**
     * If any answer exists, the user is asked to confirm, and confirming submits the exam; "No"
     * has no listener, so it only closes the dialog. With no answers, the screen closes at once
     * and nothing is saved.
     */
    @Override
    public void onBackPressed() {
        if (questionAdapter.answeredCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Practice_2.this);
            builder.setTitle("QUIT EXAM");
            builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
            builder.setNegativeButton("No", null);
            DialogInterface.OnClickListener exitOption = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    submitExam();
                }
            };
            builder.setPositiveButton("Submit & Exit", exitOption);
            builder.show();
        } else {
            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            finish();
        }
    }

    public ImageButton filter_btn;

    /**
     * menu1 sets the adapter filter to true and menu2 sets it to false. Both scroll back to the
     * first row, so the changed list is viewed from the top.
     */
    public void onClickFilter(View view) {
        PopupMenu popup = new PopupMenu(Practice_2.this, filter_btn);
        popup.inflate(R.menu.pop_up_filter);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu1:
                        questionAdapter.setFilter(true);
                        practiceRecyclerView.scrollToPosition(0);
                        break;
                    case R.id.menu2:
                        questionAdapter.setFilter(false);
                        practiceRecyclerView.scrollToPosition(0);
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Same flow as onBackPressed, for the on-screen quit control.
     */
    public void onClickPractice(View view) {
        if (questionAdapter.answeredCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Practice_2.this);
            builder.setTitle("QUIT EXAM");
            builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
            builder.setNegativeButton("No", null);
            final DialogInterface.OnClickListener exitOption = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    submitExam();
                }
            };
            builder.setPositiveButton("Submit & Exit", exitOption);
            builder.show();
        } else {
            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            finish();
        }
    }

    /**
     * Unlike the quit paths, having no answers here keeps the exam open by default ("Continue
     * Exam"). Leaving is a separate "Exit without submission" choice that stops the timer and
     * finishes.
     */
    public void onClickPractice_2Done(View view) {
        if (questionAdapter.answeredCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Practice_2.this);
            builder.setTitle("Submit");
            builder.setMessage("Are you sure want to submit this exam ?");
            builder.setNegativeButton("No", null);
            final DialogInterface.OnClickListener submitOption = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    submitExam();
                }
            };
            builder.setPositiveButton("Submit", submitOption);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No question attended");
            builder.setMessage("You can't submit the exam without attending any question.");
            builder.setPositiveButton("Continue Exam", null);
            final DialogInterface.OnClickListener exitOption = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    try {
                        stopService(new Intent(Practice_2.this, TimerService.class));
                    } catch (Exception e) {
                        Log.e("exception", e.toString());
                    }
                    finish();
                }
            };
            builder.setNegativeButton("Exit without submission", exitOption);
            builder.show();
        }
    }

    /**
     * The timeOut and submitted flags and the static TodayExamPage.isExamClosed are reset first,
     * so a closed flag left by an earlier exam does not end this one in onResume. If no intent
     * extra is given, level defaults to 5 and examType to 10.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_2);
        timeOut = false;
        submitted = false;
        TodayExamPage.isExamClosed = false;
        filter_btn = findViewById(R.id.filter);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        level = getIntent().getIntExtra("level", 5);
        districtId = getIntent().getIntExtra("district_id", NONE);
        getIntent().getIntExtra("exam_id", NONE);
        isPq = getIntent().getBooleanExtra("is_pq", false);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        examName = getIntent().getStringExtra("exam");
        year = getIntent().getStringExtra("year");
        district = getIntent().getStringExtra("district");
        getIntent().getBooleanExtra("isPsc", false);
        examType = getIntent().getIntExtra("type", 10);
        isLdc = getIntent().getBooleanExtra("isLDC", false);
        pscType=getIntent().getStringExtra("pscType");
        getIntent().getIntExtra("subId", 10);
        isBook = getIntent().getBooleanExtra("isBook", false);
        // The title changes only for preliminary or LDC screens; other exams keep the title from
        // the layout.
        if(isPreliminary){
            TextView tx_title = findViewById(R.id.title);
            tx_title.setText(this.getResources().getString(R.string.preliminary_screen));
        } else if(isLdc) {
            TextView tx_title = findViewById(R.id.title);
            // pscType is read here only when isLdc is true; "ldc" and "lgs" have their own titles
            // and any other value gets the generic screening title.
            if(pscType.equals("ldc")){
                tx_title.setText(this.getResources().getString(R.string.ldc_screen_test));
            } else if(pscType.equals("lgs")){
                tx_title.setText(this.getResources().getString(R.string.lgs_screen_test));
            } else {
                tx_title.setText(this.getResources().getString(R.string.screening_test));
            }
        }

        practicePresenter = new PracticeExamHost();

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt("user_id", NONE);
        instituteId = sharedPreferences.getInt("institute_id", NONE);
        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        // The adapter starts empty; showResults later sets its question list and result list.
        questionAdapter = new QuestionAdapter(new ArrayList<>(), userId, this,isPreliminary,isLdc,pscType);

        totalMarkTV = findViewById(R.id.total_mark);
        totalQuesTV = findViewById(R.id.total_ques);
        timerTopTV = findViewById(R.id.timerTopTV);
        countTV = findViewById(R.id.countTV);
        // FLAG_SECURE stops screenshots and screen recording of the questions.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        practiceRecyclerView = findViewById(R.id.practiceRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, practiceRecyclerView);
        practiceRecyclerView.setAdapter(questionAdapter);

        // A preliminary exam picks its endpoint by examType: 12 for plus-two questions, 13 for
        // degree questions, anything else for the preliminary set. An LDC exam picks by pscType,
        // and only the generic LDC call also sends userId and pscType. A non-PQ practice is loaded
        // by level through PracticeExamIdCallback, and a PQ exam by exam name, year and district.
        if (isPreliminary) {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            (examType == 12 ? apiService.getPlusTwoOmrQuestions("YOUR_API_KEY")
                    : examType == 13 ? apiService.getDegreeOmrQuestions("YOUR_API_KEY")
                    : apiService.getPreliminaryOmrQuestion("YOUR_API_KEY"))
                    .enqueue(new PracticeExamCallback(practicePresenter, this));
        } else if(isLdc){
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            (pscType.equals("ldc") ? apiService.getLdcOmrQuestion("YOUR_API_KEY")
                    : pscType.equals("lgs") ? apiService.getLdcOmrLgsQuestions("YOUR_API_KEY")
                    : apiService.getLdcOmrQuestions("YOUR_API_KEY", userId, pscType))
                    .enqueue(new PracticeExamCallback(practicePresenter, this));
        }
        else if (!isPq) {
            ApiClient.getClient().create(ApiService.class).getPracticeQuestions("YOUR_API_KEY", level)
                    .enqueue(new PracticeExamIdCallback(practicePresenter, this));
        } else {
            ApiClient.getClient().create(ApiService.class).getPqOmr("YOUR_API_KEY", examName, year, district)
                    .enqueue(new PracticeExamCallback(practicePresenter, this));
        }

    }

    /**
     * Stops the countdown so TimerService does not keep running after the screen is gone.
     */
    @Override
    public void onDestroy() {
        stopService(new Intent(this, TimerService.class));
        super.onDestroy();
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, for example when onResume
     * finished early without registering. That exception is ignored here and in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isExamClosed is a static flag on TodayExamPage. When it is set on return to this screen,
        // the exam is submitted if anything was answered; otherwise the screen just closes.
        if (TodayExamPage.isExamClosed) {
            if (questionAdapter.answeredCount > 0) {
                submitExam();
            } else {
                try {
                    stopService(new Intent(this, TimerService.class));
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
                finish();
            }
        } else {
            // Registered only while the screen is resumed, so ticks that arrive while it is paused
            // are never counted in elapsedSeconds.
            registerReceiver(countdownReceiver, new IntentFilter("com.alsavia.myinstituter.countdown_br"));
        }

    }

    /**
     * onPause has normally already unregistered the receiver, so this second call usually throws
     * and the exception is swallowed.
     */
    @Override
    public void onStop() {
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    /**
     * A null list closes this screen and opens PageNotFound. In either case the progress bar is
     * hidden at the end.
     */
    @Override
    public void showResults(List<PracticeResult> practiceResult, String examId, String examTitle) {
        if (practiceResult != null) {
            this.examId = examId;
            this.examTitle = examTitle;
            if (isPq || isBook) {
                totalQuestions = practiceResult.size();
                totalMarkTV.setText(String.valueOf(totalQuestions));
                totalQuesTV.setText(String.valueOf(totalQuestions));
            }
            // The cast requires the list to be an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<PracticeResult> questions = (ArrayList<PracticeResult>) practiceResult;
            questionAdapter.questionList = questions;
            questionAdapter.notifyDataSetChanged();
            // timeSpent is reset to zero before the exam starts.
            questionAdapter.timeSpent = 0L;
            // One unanswered result entry per question
            for (PracticeResult result : questions) {
                // Every question gets an entry with zero time and the same constant values 2,
                // "null" and null, plus the adapter's result mode, user id and this exam id. This
                // list is what submitExam sends or serializes.
                ResultData_Model model = new ResultData_Model(result.getId(), result.getSub_id(),
                        result.getTop_parent(), 0L, 2, "null", null, questionAdapter.resultMode, result.getQ_type(),
                        questionAdapter.userId, examId);
                questionAdapter.resultDataList.add(model);
            }

            // Start the exam countdown
            Intent intent = new Intent(this, TimerService.class);
            // Book exams run for 15 minutes and all others for 75 minutes; for example, 75 minutes
            // is 4500000 ms. A new service start is made each time showResults gets a non-null
            // list.
            intent.putExtra("duration", TimeUnit.MINUTES.toMillis(isBook ? 15 : 75));
            // Passes this activity's Class object, which is Serializable, to TimerService.
            intent.putExtra("className", Practice_2.class);
            startService(intent);

        } else {
            finish();
            startActivity(new Intent(Practice_2.this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called while saving the response
     */
    public final void submitExam() {

        // Check the Internet connection here
        if (NetworkUtil.isNetworkAvailable(Practice_2.this)) {

            // Stop the timer
            try {
                // The timer is stopped before the guard, so repeated calls still stop it and close
                // the screen.
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            if (!submitted) {
                submitted = true;
                // Example: with 100 questions, 40 answered and 30 correct, missed is 100 − 40 = 60
                // and wrong is 40 − 30 = 10.
                missedCount = totalQuestions - questionAdapter.answeredCount;
                wrongCount = questionAdapter.answeredCount - questionAdapter.correctCount;
                final ArrayList<ResultData_Model> resultData = questionAdapter.resultDataList;
                Intent intent = new Intent(Practice_2.this, PracticeSummary.class);
                intent.putExtra("seconds", elapsedSeconds);
                // Answered and correct are capped at totalQuestions, and missed and wrong are
                // floored at 0. For example, 110 answers against the default total of 100 send
                // attend 100 and missed 0.
                intent.putExtra("attend", Math.min(questionAdapter.answeredCount, totalQuestions));
                intent.putExtra("correct_ans", Math.min(questionAdapter.correctCount, totalQuestions));
                intent.putExtra("missed", Math.max(missedCount, 0));
                intent.putExtra("wrong", Math.max(wrongCount, 0));
                intent.putExtra("result", resultData);
                intent.putExtra("exam_id", examId);
                intent.putExtra("exam_name", examTitle);

                // The type mapping is: PQ → 3; preliminary → 11 when examType is 10, otherwise
                // examType; LDC → 13 for "ldc", 14 for "lgs", otherwise examType. A plain level
                // practice sends no "type" extra.
                if (isPq) {
                    intent.putExtra("type", 3);
                } else if(isPreliminary){
                    if (examType == 10) {
                        intent.putExtra("type", 11);
                    } else {
                        intent.putExtra("type", examType);
                    }
                } else if (isLdc){
                    if(pscType.equals("ldc")){
                        intent.putExtra("type", 13);
                    } else if(pscType.equals("lgs")){
                        intent.putExtra("type", 14);
                    }else{
                        intent.putExtra("type", examType);
                    }
                }

                startActivity(intent);
            }
            // Closes the exam screen whether or not the summary was started.
            finish();

        } else {
            submitted = true;
            missedCount = totalQuestions - questionAdapter.answeredCount;
            wrongCount = questionAdapter.answeredCount - questionAdapter.correctCount;
            // Getting the JSON for the results
            String answersJson = new GsonBuilder().create().toJson(questionAdapter.resultDataList);
            // Uses the same mapping as the online branch, except that a plain level practice,
            // which sends no type online, is saved here as 4.
            int examTypeToSave = 4;
            if (isPq) {
                examTypeToSave = 3;
            } else if(isPreliminary){
                if (examType == 10) {
                    examTypeToSave = 11;
                } else {
                    examTypeToSave = examType;
                }
            } else if (isLdc){
                if(pscType.equals("ldc")){
                    examTypeToSave = 13;
                } else if(pscType.equals("lgs")){
                    examTypeToSave = 14;
                }else{
                    examTypeToSave = examType;
                }
            }
            // Example: 100 questions, 40 answered and 30 correct give missed 60 and wrong 10.
            // These counts are stored uncapped, unlike the clamped summary extras.
            final Exam exam = new Exam(userId, elapsedSeconds, questionAdapter.answeredCount, missedCount, questionAdapter.correctCount, wrongCount, answersJson, examTypeToSave, examId, "", examTitle, districtId, instituteId, false, "");
            // Runs the database insert and the job scheduling off the main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseProvider.getInstance(Practice_2.this).database.getExamDao().insert(exam);
                    // Upload the saved exam once a network is available
                    JobInfo.Builder builder = new JobInfo.Builder(1,
                            new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                    jobScheduler.schedule(builder.build());
                }
            });
            try {
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
            // The screen closes right away; the insert may still be running in the background.
            finish();
        }

    }
}
