/*
 * Runs a timed exam screen. It loads the question list, either through the presenter for PSC exams
 * or through a direct API call whose callback is given the same presenter. It then shows the
 * questions in a RecyclerView and starts a timer service. The service's countdown broadcasts reach
 * countdownReceiver, which updates the clock, counts elapsed seconds and submits when the time
 * reaches zero. submitExam is the exit path shared by the back button, the quit and done buttons,
 * the timeout and a resumed closed exam. Online, it opens a summary screen or posts a PSC summary
 * through PracticeSummaryLoader; offline, it saves the answers to the local database and schedules
 * an upload job.
 */
package com.alsavia.rankplus.Home.TodayExam;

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
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.AppUtils;
import app.common.util.message.FileUtil;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.NetworkUtil;
import app.client.core.db.DatabaseProvider;
import app.rank.core.ui.exam.ExamQuestionAdapter;
import app.exam2.ExamSubmittedDialog;
import app.exam2.ExamQuestionsPresenter;
import app.rank.core.ui.exam.QuestionsCallback;
import app.exam.summary.PracticeSummaryLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Practice.PracticeSummary;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TExamQuestResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TodayExamPage extends BaseActivity implements
    ExamQuestionsPresenter.QuestionsView, ExamQuestionAdapter.Listener, PracticeSummaryLoader.PracticeSummaryView,Serializable
{
    /**
     * Last countdown value received from the timer broadcast, in milliseconds.
     */
    public long remainingMillis;
    /**
     * Incremented once per countdown broadcast received, so it counts ticks only while the
     * receiver is registered, not wall time; it is sent as the time taken when submitting.
     */
    public int elapsedSeconds;
    public int examId;
    public int totalQuestions;
    public int totalMarks;
    public TextView timerText,totalQuestionsText,totalMarkText,countText,titleText;
    /**
     * timedOut stops the receiver reacting after the zero tick; submitted makes the online
     * submission return early on a second trigger, such as a timeout followed by a dialog tap.
     */
    public boolean timedOut=false, submitted = false;
    public ExamQuestionAdapter adapter;
    public ExamQuestionsPresenter presenter;
    public int userId;
    public int instituteId,missedCount,wrongCount,districtId;
    public CircularProgressBar progressBar;
    public ImageButton filterButton;
    public JobScheduler jobScheduler;
    public RecyclerView recyclerView;
    /**
     * Static, so it is shared across instances; onCreate resets it, and onResume submits at once
     * when it is true.
     */
    public static boolean isExamClosed = false;
    public int examType,durationMinutes;
    /**
     * Snapshot of adapter.resultItems taken at online submission and sent as the "result" extra.
     */
    public ArrayList<ResultData_Model> resultList;
    /**
     * End of the exam window as "yyyy-MM-dd HH:mm:ss" text; startTimerService uses it to cut the
     * timer short.
     */
    public String endTime;
    public boolean isPsc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_2);
        // The flags are reset on each creation because isExamClosed is static and could otherwise
        // carry a closed state from an earlier exam screen.
        timedOut=false;
        submitted=false;
        isExamClosed=false;
        filterButton = findViewById(R.id.filter);
        progressBar = findViewById(R.id.circularProgressBar);
        titleText=findViewById(R.id.title);
        progressBar.setVisibility(View.VISIBLE);
        examId = getIntent().getIntExtra("exam_id",0);
        totalQuestions = getIntent().getIntExtra("total_ques",0);
        totalMarks = getIntent().getIntExtra("total_mark",0);
        examType=getIntent().getIntExtra("exam_type",0);
        durationMinutes=getIntent().getIntExtra("duration",0);
        endTime=getIntent().getStringExtra("end_time");
        districtId=getIntent().getIntExtra("district_id",0);
        isPsc = getIntent().getBooleanExtra("isPsc",false);

        // Only PSC exams take their title from the intent; other exams keep the layout's title.
        if (isPsc){
            titleText.setText(getIntent().getStringExtra("exam_name"));
        }

        totalQuestionsText=findViewById(R.id.total_ques);
        totalMarkText=findViewById(R.id.total_mark);

        totalQuestionsText.setText(String.valueOf(totalQuestions));
        totalMarkText.setText(String.valueOf(totalMarks));

        presenter = new ExamQuestionsPresenter();

        // User and institute ids default to 0 when not stored; they go into the adapter and into
        // every saved exam record.
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt("user_id",0);
        instituteId = sharedPreferences.getInt("institute_id",0);

        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        // The adapter starts empty; showQuestions fills it once the load returns.
        adapter = new ExamQuestionAdapter(new ArrayList<TExamQuestResult>(), userId,TodayExamPage.this,isPsc);

        // FLAG_SECURE blocks screenshots and screen capture of this window while the exam is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        elapsedSeconds=0;
        timerText = (TextView) findViewById(R.id.timerTopTV);
        countText = (TextView) findViewById(R.id.countTV);
        recyclerView = findViewById(R.id.practiceRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);
        // PSC exams load through the presenter with district and institute ids; other exams call
        // the API directly with the exam id, and QuestionsCallback is handed both the presenter
        // and this view to report the answer.
        if (isPsc){
           presenter.loadQuestions(TodayExamPage.this,examId,districtId,userId,instituteId);
        } else {
            ApiClient.getClient().create(ApiService.class)
                .getTodayExam("YOUR_API_KEY", examId)
                .enqueue(new QuestionsCallback(presenter, TodayExamPage.this));
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer service here ends the countdown broadcasts whenever the screen is
        // destroyed, including after finish() on submit.
        this.stopService(new Intent(this, TimerService.class));
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
        // The receiver is unregistered in both onPause and onStop; the second call throws
        // IllegalArgumentException because it is no longer registered, and the empty catch
        // swallows it.
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A closed exam is submitted on return instead of listening again; RECEIVER_NOT_EXPORTED
        // limits the receiver to broadcasts sent from within the app.
        if (isExamClosed){
            submitExam();
        } else {
            registerReceiver(countdownReceiver,
                new IntentFilter("com.alsavia.myinstituter.countdown_br"), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onStop(){
        try{
            unregisterReceiver(countdownReceiver);
        } catch (Exception e){
        }
        super.onStop();
    }

    @Override
    public void showQuestions(List<TExamQuestResult> questions, TExamQuestResponse response) {
        // Null questions means the load failed: the response message is shown if present,
        // otherwise this screen closes and PageNotFound opens.
        if (questions != null) {
            // The cast requires the list handed over to be an ArrayList, or it throws
            // ClassCastException.
            ArrayList<TExamQuestResult> questionList = (ArrayList<TExamQuestResult>) questions;
            adapter.questions = questionList;
            adapter.notifyDataSetChanged();
            adapter.timeSpent = 0L;
            // Each question gets a placeholder result with zero time spent and this status, 7 for
            // PSC and 1 otherwise, so resultItems holds one entry per question before any answer
            // is given.
            int status = adapter.isPsc ? 7 : 1;
            for (TExamQuestResult result : questionList) {
                ResultData_Model model = new ResultData_Model(result.getQuestion_id(), result.getSub_id(),
                    result.getTop_parent(), 0L, 2, "null", null, status, result.getQ_type(), adapter.userId,
                    String.valueOf(examId));
                adapter.resultItems.add(model);
            }
            // The countdown starts only once the questions are on screen.
            startTimerService();
        } else {
            String message = response.getMessage();
            if(message!=null){
                FileUtil.showMessage(this,message);
            } else {
                finish();
                Intent intent = new Intent(this, PageNotFound.class);
                startActivity(intent);
            }
        }
        // The spinner is hidden in both the success and the failure branch.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSummary(List<PracticeResult_Parentwise> chart, List<PracticeSummery_Parent> table, PracticeSummeryResult summeryData, PracticeSummeryResponse response) {
        progressBar.setVisibility(View.GONE);
        // Reached after the PSC summary request returns: the timer service is started again and
        // the submitted dialog is shown over this screen.
        startTimerService();
        new ExamSubmittedDialog(this, this).show();
    }

    @Override
    public void showError(String message, boolean allowRetry) {
        // The answers are saved the same way as an offline submission, with elapsedSeconds as the
        // time taken, before the screen closes.
        progressBar.setVisibility(View.GONE);
        Gson gson = new GsonBuilder().create();
        String jsonArray = gson.toJson(adapter.resultItems);
        Exam examRecord = new Exam(userId, elapsedSeconds,adapter.attendedCount, missedCount,adapter.correctCount,
            wrongCount, jsonArray,examType,String.valueOf(examId),"","",districtId,instituteId,false,"");
        // AsyncTask.execute runs the database insert and job scheduling on a background thread,
        // off the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseProvider.getInstance(TodayExamPage.this).database.getExamDao().insert(examRecord);
                // Job id 1 is fixed, so scheduling again replaces any pending job with that id
                // rather than adding a second one; the job waits for any network connection.
                JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    jobScheduler.schedule(builder.build());
                }
            }
        });
        Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onError(String message) {
        // The screen is closed before ConnectionFail opens, so back from there does not return to
        // this exam.
        finish();
        Intent intent = new Intent(this,ConnectionFail.class);
        startActivity(intent);
    }

    /**
     * Example: 12 attended out of 50 questions shows "(12/50)".
     */
    public void updateCountText() {
        String countString = AppUtils.newStringBuilder("(")
            .append(adapter.attendedCount)
            .append("/")
            .append(totalQuestions)
            .append(")")
            .toString();
        countText.setText(countString);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only the Submit & Exit button submits, and "No"
        // just dismisses the dialog.
        new AlertDialog.Builder(this)
            .setTitle("QUIT EXAM")
            .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
            .setNegativeButton("No", null)
            .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    TodayExamPage.this.submitExam();
                }
            })
            .show();
    }

    public void onClickFilter(View v)
    {
        // The popup is anchored to the filter button.
        PopupMenu popup = new PopupMenu(this,filterButton);
         popup.inflate(R.menu.pop_up_filter);
         popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
               // Both items switch the adapter's filter and scroll back to the top so the first
               // listed question is visible.
               switch (menuItem.getItemId()){
                    case R.id.menu1:
                        adapter.setFilterToday(true);
                        recyclerView.scrollToPosition(0);
                        break;
                    case R.id.menu2:
                        adapter.setFilterToday(false);
                        recyclerView.scrollToPosition(0);
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Same confirmation as the back button.
     */
    public void onClickPractice(View view){
        new AlertDialog.Builder(this)
            .setTitle("QUIT EXAM")
            .setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.")
            .setNegativeButton("No", null)
            .setPositiveButton("Submit & Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    TodayExamPage.this.submitExam();
                }
            })
            .show();
    }
    public void onClickPractice_2Done(View view){
        // Only the dialog title depends on whether any question was attended; both Submit buttons
        // call submitExam.
        if (adapter.attendedCount>0) {
            new AlertDialog.Builder(this)
                .setTitle("Submit")
                .setMessage("Are you sure you want to submit this exam ?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        TodayExamPage.this.submitExam();
                    }
                })
                .show();
        }
        else {
            new AlertDialog.Builder(this)
                .setTitle("No question attended")
                .setMessage("Are you sure you want to submit this exam ?")
                .setNegativeButton("No", null)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        TodayExamPage.this.submitExam();
                    }
                })
                .show();
        }
    }

    public final void submitExam() {
        // Connectivity is checked first; the online path then returns at once if the exam was
        // already submitted.
        if (NetworkUtil.isConnected(this)){
            if (submitted) return;
            submitted = true;
            int duration = (int) TimeUnit.MINUTES.toSeconds(durationMinutes);
            int passDurationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
            int timeTakenSeconds = elapsedSeconds;
            // Example: 50 questions, 30 attended and 20 correct give missed 20 and wrong 10.
            missedCount = totalQuestions - adapter.attendedCount;
            wrongCount = adapter.attendedCount - adapter.correctCount;
            resultList=adapter.resultItems;

            Class summaryClass;
            if (isPsc){
                summaryClass = PracticeSummary.class;
            } else {
                summaryClass = TodayExamSummary.class;
            }
            Intent intent = new Intent(this, summaryClass);
            intent.putExtra("seconds", timeTakenSeconds);
            // The extras are clamped so attended and correct never exceed the question count and
            // missed and wrong never go below zero; 52 attended of 50 is sent as 50, and a missed
            // value of -2 as 0.
            intent.putExtra("attend", Math.min(adapter.attendedCount, totalQuestions));
            intent.putExtra("correct_ans", Math.min(adapter.correctCount, totalQuestions));

            intent.putExtra("missed", Math.max(missedCount, 0));
            intent.putExtra("wrong", Math.max(wrongCount, 0));

            intent.putExtra("result", resultList);
            intent.putExtra("today_exam_id",examId);
            intent.putExtra("type",examType);
            intent.putExtra("isToday", true);

            intent.putExtra("isPsc", isPsc);
            intent.putExtra("district_id", districtId);
            intent.putExtra("psc_exam_id", examId);

            // PSC submissions post the answers as JSON through PracticeSummaryLoader and keep this
            // screen open with the spinner until showSummary or an error arrives; other exams
            // finish this screen and open TodayExamSummary with the intent built above.
            if (isPsc) {
                progressBar.setVisibility(View.VISIBLE);
                PracticeSummaryLoader loader = new PracticeSummaryLoader();
                Gson gson = new GsonBuilder().create();
                String jsonArray = gson.toJson(adapter.resultItems);
                loader.loadTodayExamSummary(this, userId, timeTakenSeconds, adapter.attendedCount, missedCount,
                    adapter.correctCount, wrongCount, jsonArray, examType, examId, isPsc, districtId, instituteId);
            } else {
                finish();
                startActivity(intent);
            }
        } else {
            // Offline: store the exam locally and schedule the upload for when the network is back
            submitted=true;
            int duration = (int) TimeUnit.MINUTES.toSeconds(durationMinutes);
            int passDurationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
            int timeTakenSeconds = elapsedSeconds;
            missedCount = totalQuestions - adapter.attendedCount;
            wrongCount = adapter.attendedCount - adapter.correctCount;

            // The adapter's result entries are serialised to a JSON string so the whole answer
            // list is stored in one field of the Exam record.
            Gson gson = new GsonBuilder().create();
            String jsonArray = gson.toJson(adapter.resultItems);

            Exam examRecord = new Exam(userId, timeTakenSeconds,adapter.attendedCount, missedCount,adapter.correctCount,
                wrongCount, jsonArray,examType,String.valueOf(examId),"","",districtId,instituteId,false,"");
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    DatabaseProvider.getInstance(TodayExamPage.this).database.getExamDao().insert(examRecord);
                    // The job runs JobSchedulerService once any network connection is available.
                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                    TodayExamPage.this.jobScheduler.schedule(builder.build());
                }
            });
            // The timer is stopped before finish() so no further countdown broadcasts arrive; a
            // failure here is only logged.
            try{
                TodayExamPage.this.stopService(new Intent(this, TimerService.class));
            }
            catch (Exception e){
                Log.e("exception",e.toString());
            }
            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public final void startTimerService() {
        // Parsing is strict, so a malformed end time throws ParseException and leaves time at 0.
        SimpleDateFormat REST_API_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        REST_API_FORMAT.setLenient(false);
        Date parsedDate;
        long time = 0;
        try {
            parsedDate = REST_API_FORMAT.parse(endTime);
            time = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        long durationMillis = TimeUnit.MINUTES.toMillis(durationMinutes);
        // The timer runs for the exam duration unless that would pass the end time; for example, a
        // 60-minute exam whose end time is 30 minutes away gets a 1,800,000 ms timer.
        if ((currentTime + durationMillis) > time) {
            durationMillis = time-currentTime;
        }

        Intent intent = new Intent(this, TimerService.class);
        intent.putExtra("duration", durationMillis);
        intent.putExtra("className", TodayExamPage.class);
        this.startService(intent);
    }

    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After the zero tick, later broadcasts are ignored, so the timeout calls submitExam
            // only once.
            if(timedOut) return;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing countdown extra reads as 0, which the check below treats as time out.
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                elapsedSeconds = elapsedSeconds + 1;
                // Example: 3,725,000 ms shows "01 h: 02 m: 5 s"; hours and minutes are zero-padded
                // to two digits, seconds are not.
                String timerString = String.format(Locale.getDefault(),"%02d h: %02d m: %d s",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                timerText.setText(timerString);
                remainingMillis = millisUntilFinished;
                // At zero the clock is replaced by a red time-out message and the exam is
                // submitted without a confirmation dialog.
                if (millisUntilFinished <= 0) {
                    timedOut = true;
                    elapsedSeconds = elapsedSeconds + 1;
                    timerText.setText("Time Out...!");

                    timerText.setTextColor(Color.RED);
                    submitExam();
                }
            }
        }
    };
}
