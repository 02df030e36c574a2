/*
 * Runs a timed exam screen. onCreate reads the exam settings from the launching intent and
 * requests the questions from one of two API endpoints; the reply comes back through
 * onQuestionsLoaded, which fills the adapter, seeds a result entry per question and starts
 * TimerService. Countdown broadcasts update the timer label and remainingMillis while the screen
 * is resumed. Reaching zero, or the back or submit dialogs, calls submitExam. When online,
 * submitExam opens PracticeSummary with the computed counts; when offline, it stores an Exam row
 * locally and schedules a job to upload it once any network is available.
 */
package com.alsavia.rankplus.Home.SideMenu.OldExamPractice;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.GsonBuilder;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.NetworkUtil;
import app.client.core.db.DatabaseProvider;
import app.client.core.db.ExamDao;
import app.exam.callback.ExamCallbacks;
import app.exam.callback.ExamQuestCallback;
import app.exam.callback.PscExamQuestCallback;
import app.exam.callback.QuestionAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Practice.PracticeSummary;
import com.alsavia.rankplus.Home.TodayExam.TimerService;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TExamQuestResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OldExam extends BaseActivity implements ExamCallbacks.ExamView, QuestionAdapter.Listener{
    public TextView timerView, totalQuestionsView, totalMarkView, answeredCountView;
    public CircularProgressBar progressBar;
    public int tickCount = 0;
    public int userId, totalQuestions, totalMarks, examType, duration, wrongCount, missedCount;
    /**
     * Last countdown value received. It stays 0 until the first broadcast, so a submit before any
     * tick counts the whole duration as spent.
     */
    public long remainingMillis;
    /**
     * Set once the countdown reaches zero; later broadcasts are then ignored.
     */
    public boolean timedOut = false;
    /**
     * Checked only by the online branch of submitExam, so the summary screen is opened at most
     * once.
     */
    public boolean submitted = false;
    /**
     * examId comes from the launching intent, while examNewId comes from the question response and
     * is attached to every result and to the summary.
     */
    public String examId, examNewId;
    public int pscExamId;
    public RecyclerView practiceRecyclerView;
    public ImageButton filterButton;
    public ExamCallbacks presenter;
    public QuestionAdapter adapter;
    public boolean isPsc;
    public JobScheduler jobScheduler;
    /**
     * List position the view returns to after the filter changes.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onQuestionsLoaded(List<TExamQuestResult> questionList, TExamQuestResponse response) {
        if (questionList != null) {
            examNewId = response.getExamId();
            adapter.questionList = (ArrayList<TExamQuestResult>) questionList;
            // notify the adapter that its data changed
            adapter.notifyDataSetChanged();
            // Resets the adapter's elapsed-time counter for the new question set.
            adapter.elapsedTime = 0L;
            // Adds one default result per loaded question, in questionList order, each tagged with
            // the user and examNewId, so resultList has one entry per question before any answer
            // is given.
            for (TExamQuestResult result : adapter.questionList) {
                ResultData_Model model = new ResultData_Model(result.getQuestion_id(), result.getSub_id(),
                        result.getTop_parent(), 0L, 2, "null", null, 1, result.getQ_type(), adapter.userId, examNewId);
                adapter.resultList.add(model);
            }
            final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeFormat.setLenient(false);
            // The duration is given in minutes; for example, 30 becomes 1,800,000 ms for
            // TimerService.
            long durationInMillis = TimeUnit.MINUTES.toMillis(duration);
            Intent intent = new Intent(OldExam.this, TimerService.class);
            intent.putExtra("duration", durationInMillis);
            intent.putExtra("className", OldExam.class);
            startService(intent);
        } else {
            finish();
            startActivity(new Intent(OldExam.this, PageNotFound.class));
        }
        // Runs on both the success and the failure path.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateAnsweredCount() {
        // For example, 12 answered out of 20 shows "(12/20)".
        StringBuilder ansCountTxtb = new StringBuilder("(").append(adapter.attendedCount).append("/").append(totalQuestions).append(")");
        answeredCountView.setText(ansCountTxtb.toString());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never simply closes the exam; leaving always
        // goes through submitExam.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QUIT EXAM");
        builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Submit & Exit", (dialogInterface, i) -> submitExam());
        builder.show();
    }

    /**
     * Shows the filter menu. Both choices pass a flag to the adapter and then return the list to
     * DEFAULT_POSITION.
     */
    public void onClickFilter(View view) {
        PopupMenu popup = new PopupMenu(this, filterButton);
        popup.inflate(R.menu.pop_up_filter);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu1:
                        adapter.setFilter(true);
                        practiceRecyclerView.scrollToPosition(DEFAULT_POSITION);
                        break;
                    case R.id.menu2:
                        adapter.setFilter(false);
                        practiceRecyclerView.scrollToPosition(DEFAULT_POSITION);
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Shows the same quit-and-submit dialog as the back button.
     */
    public void onClickPractice(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QUIT EXAM");
        builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Submit & Exit", (dialogInterface, i) -> submitExam());
        builder.show();
    }

    public void onClickPractice_2Done(View view) {
        // The two branches differ only in the dialog title; submitting is allowed even when no
        // question was answered.
        if (adapter.attendedCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Submit");
            builder.setMessage("Are you sure you want to submit this exam ?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Submit", (dialogInterface, i) -> submitExam());
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No question attended");
            builder.setMessage("Are you sure you want to submit this exam ?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Submit", (dialogInterface, i) -> submitExam());
            builder.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_2);

        // TodayExamPage.isExamClosed is static and shared. Clearing it stops a value left over
        // from an earlier exam from submitting this one in onResume.
        timedOut=false;
        submitted=false;
        TodayExamPage.isExamClosed=false;
        filterButton = findViewById(R.id.filter);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        examId = getIntent().getStringExtra("exam_id");
        // Missing extras fall back to 0 or false; a duration of 0 gives the timer zero length.
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        totalQuestions = getIntent().getIntExtra("total_ques", 0);
        totalMarks = getIntent().getIntExtra("total_mark", 0);
        examType = getIntent().getIntExtra("exam_type",0);
        duration = getIntent().getIntExtra("duration", 0);
        isPsc = getIntent().getBooleanExtra("isPsc", false);


        totalQuestionsView = findViewById(R.id.total_ques);
        totalMarkView = findViewById(R.id.total_mark);

        totalQuestionsView.setText(String.valueOf(totalQuestions));
        totalMarkView.setText(String.valueOf(totalMarks));

        // The presenter and adapter are built before the request is sent, so the callback always
        // has both to work with.
        presenter = new ExamCallbacks();
        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        userId = sharedPref.getInt("user_id", 0);

        // Used only by the offline branch of submitExam to schedule the upload.
        jobScheduler = (JobScheduler) getSystemService( JOB_SCHEDULER_SERVICE );

        adapter = new QuestionAdapter(new ArrayList<TExamQuestResult>(), userId, this);

        // FLAG_SECURE blocks screenshots and screen recording while the exam is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        tickCount = 0;


        timerView = findViewById(R.id.timerTopTV);
        answeredCountView = findViewById(R.id.countTV);
        practiceRecyclerView = (RecyclerView) findViewById(R.id.practiceRV);
        practiceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        practiceRecyclerView.setAdapter(adapter);



        // request the questions; the callback hands them back through the presenter
        if (isPsc) {
            // The PSC endpoint takes the numeric pscExamId and the user, while the other endpoint
            // takes only the string examId.
            ApiClient.getClient().create(ApiService.class).getPscExamPractice("YOUR_API_KEY", pscExamId, userId).enqueue(new PscExamQuestCallback(presenter, this));
        } else {
            ApiClient.getClient().create(ApiService.class).getTodayExamPractice("YOUR_API_KEY", examId).enqueue(new ExamQuestCallback(presenter, this));
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it does not outlive the screen; the online submit path relies on
        // this after finish.
        stopService(new Intent(this, TimerService.class));

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If isExamClosed was set while the screen was away, the exam is submitted on return and
        // the receiver is not registered again.
        if (TodayExamPage.isExamClosed) {
            submitExam();
        } else {
            // Countdown updates are received only while the screen is resumed, under this action
            // name.
            registerReceiver( countdownReceiver, new IntentFilter("com.alsavia.myinstituter.countdown_br") );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Both onPause and onStop unregister the receiver. The second call throws
            // IllegalArgumentException because the receiver is already gone, and that exception is
            // swallowed here.
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) { /*it's ok ignoring this*/ }
    }

    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!timedOut) {
                // A broadcast without extras is ignored.
                if (intent.getExtras() != null) {
                    long millisUntilFinished = intent.getLongExtra( "countdown", 0 );
                    // tickCount counts broadcasts, not elapsed milliseconds. The time reported as
                    // "seconds" is the duration less remainingMillis, so it counts unseen time too.
                    tickCount++;
                    // Minutes are not wrapped at the hour and seconds are not zero-padded. For
                    // example, 65,000 ms shows "01 m: 5 s", and 4,500,000 ms (75 min) "75 m: 0 s".
                    String timeString = String.format( Locale.getDefault(), "%02d m: %d s",
                            TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished ),
                            TimeUnit.MILLISECONDS.toSeconds( millisUntilFinished ) % 60 );

                    timerView.setText( timeString );
                    remainingMillis = millisUntilFinished;
                    // A value of zero or below ends the exam only once, because timedOut blocks
                    // later broadcasts.
                    if (millisUntilFinished <= 0) {
                        timedOut = true;
                        tickCount++;
                        timerView.setText( "Time Out...!" );
                        timerView.setTextColor( Color.RED );
                        submitExam();
                    }
                }
            }
        }
    };

    public final void submitExam(){
        // Connectivity picks the path: online opens the summary, offline saves the exam for later
        // upload.
        if (NetworkUtil.isConnected(OldExam.this)) {
            if (!submitted) {
                submitted = true;
                // Time spent is the full duration less the last remaining time. For example, 30
                // min = 1,800 s; with 605,400 ms left (605 s), 1,195 s is reported.
                final int durationSeconds = (int) TimeUnit.MINUTES.toSeconds(duration);
                int remainingSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
                int secondsSpent = durationSeconds - remainingSeconds;
                final int totalQuestion = totalQuestions;
                final int correct_ans = adapter.correctCount;
                int attend = adapter.attendedCount;
                // For example, 20 questions with 12 attended and 9 correct give 8 missed and 3
                // wrong.
                missedCount = totalQuestion - attend;
                wrongCount = attend - correct_ans;


                Intent intent = new Intent(OldExam.this, PracticeSummary.class);
                intent.putExtra("seconds", secondsSpent);
                // The counts are clamped so the summary never shows more attended or correct
                // answers than questions, and never a negative missed or wrong count.
                intent.putExtra("attend", Math.min(adapter.attendedCount, totalQuestions));
                intent.putExtra("correct_ans", Math.min(adapter.correctCount, totalQuestions));
                intent.putExtra("missed", Math.max(missedCount, 0));
                intent.putExtra("wrong", Math.max(wrongCount, 0));
                intent.putExtra("result", adapter.resultList);
                intent.putExtra("exam_id", examId);
                intent.putExtra("exam_new_id", examNewId);
                intent.putExtra("type", examType);
                intent.putExtra("isToday", true);
                startActivity(intent);
            }
            // Runs even if the exam was already submitted, so later calls still close the screen.
            finish();
        }
        else
        {
            // The offline branch repeats the same time and count arithmetic but skips the
            // clamping.
            submitted = true;
            final int durationSeconds = (int) TimeUnit.MINUTES.toSeconds(duration);
            int remainingSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
            int secondsSpent = durationSeconds - remainingSeconds;
            final int totalQues = totalQuestions;
            final int correct_ans = adapter.correctCount;
            int attend = adapter.attendedCount;
            missedCount = totalQues - attend;
            wrongCount = attend - correct_ans;
            // The per-question results are stored in the Exam row as a single Gson JSON string.
            String result = new GsonBuilder().create().toJson(adapter.resultList);
            Exam exam = new Exam(userId, secondsSpent, adapter.attendedCount, missedCount, adapter.correctCount,wrongCount, result, examType, String.valueOf(examId), examNewId, "", 0, 0, false, "");
            // The database insert and job scheduling run off the main thread, on AsyncTask's
            // shared serial executor.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {

                    ExamDao examDao = DatabaseProvider.getInstance(OldExam.this).database.getExamDao();
                    examDao.insert(exam);
                    // Job id 1 is fixed, so scheduling again replaces any pending job with that id
                    // rather than adding a second one. The job needs only some network connection
                    // to run.
                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                    jobScheduler.schedule(builder.build());
                }
            });
            try {
                // The timer is stopped explicitly here before finish.
                stopService(new Intent(this, TimerService.class));
            } catch (Exception e)
            {
                Log.e("exception", e.toString());
            }
            Toast.makeText(OldExam.this, "No internet connection. Your exam will be saved once the network connection is back",Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onStop() {
        try{
            // Same unregister as in onPause; when onPause has already run, this call throws and
            // the exception is ignored.
            unregisterReceiver(countdownReceiver);
        } catch (Exception ignored) {
            /*it's ok ignoring this*/
        }
        super.onStop();
    }
}
