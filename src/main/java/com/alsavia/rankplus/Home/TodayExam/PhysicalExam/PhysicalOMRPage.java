/*
 * Runs one paper-sheet exam: it loads the questions, counts down through TimerService broadcasts,
 * reads a photographed or picked answer sheet, and submits the marked result. onCreate loads the
 * questions through ExamQuestionsPresenter or a network call, and showQuestions then starts
 * TimerService, whose "countdown" broadcasts drive countdownReceiver while the screen is resumed.
 * A scan goes from ScanDialog through openImagePicker and onActivityResult (camera or gallery,
 * then crop and scale) into OmrReadTask, which fills the OMR views and adapter. onClickSubmit
 * needs omrData from a scan, checks the student id, and then either opens a summary screen, asks
 * PracticeSummaryLoader for a PSC summary (answered in showSummary), or stores an Exam record
 * locally when offline. The exit dialogs take the same routes but record every question as missed.
 */
package com.alsavia.rankplus.Home.TodayExam.PhysicalExam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.NetworkUtil;
import app.common.util.message.FileUtil;
import app.client.core.db.DatabaseProvider;
import app.client.core.db.ExamDao;
import app.core.image.OmrReadTask;
import app.exam2.ExamSubmittedDialog;
import app.exam2.ExamQuestionsPresenter;
import app.exam2.PaperExamQuestionsCallback;
import app.shared.common.ui.physicalexam.scan.OmrResultAdapter;
import app.shared.common.ui.physicalexam.scan.QuestionAdapter;
import app.shared.common.ui.physicalexam.scan.SaveExitedExam;
import app.shared.common.ui.physicalexam.scan.SaveSubmittedExam;
import app.shared.common.ui.physicalexam.scan.ScanDialog;
import app.exam.summary.PracticeSummaryLoader;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Practice.PracticeSummary;
import com.alsavia.rankplus.Home.TodayExam.TimerService;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;
import com.alsavia.rankplus.Home.TodayExam.TodayExamSummary;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PhysicalOMRDataModel;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TExamQuestResult;
import com.alsavia.rankplus.OMR.object.OMRSheet;
import com.alsavia.rankplus.OMR.object.OMRSheetViewModelFactory;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the questions view for ExamQuestionsPresenter, the summary view for
 * PracticeSummaryLoader and the listener handed to each ScanDialog it opens.
 */
public class PhysicalOMRPage extends BaseActivity implements ExamQuestionsPresenter.QuestionsView, PracticeSummaryLoader.PracticeSummaryView, Serializable, ScanDialog.ScanListener {

    /**
     * timerTV shows the formatted countdown or the time-out text; studentIdTV shows the student id
     * read from shared preferences.
     */
    public TextView timerTV, studentIdTV;
    public RecyclerView practiceRV;
    public int userId;
    /**
     * All of these except instituteId come from intent extras in onCreate and default to 0;
     * instituteId comes from shared preferences.
     */
    public int examId, totalQues, totalMark, examType, districtId, instituteId;
    /**
     * Grows by one for each countdown broadcast handled while the screen is resumed, plus one more
     * at time-out; sent as "seconds" in every summary intent and Exam record.
     */
    public int secondsSpent = 0;
    /**
     * submitted keeps the online submit and exit paths from running twice; isPsc picks the
     * question source and the submit route.
     */
    public boolean submitted = false, isPsc;

    /**
     * True sends openImagePicker to the camera (request 15), false to the gallery picker (request
     * 16).
     */
    public boolean useCamera = true;
    public ExamQuestionsPresenter questionsPresenter;
    /**
     * Full exam length, used by getRemainingSeconds only when the server gives no positive
     * remaining time.
     */
    public int durationMinutes;
    public TextView totalQuesTV, totalMarkTV;
    public QuestionAdapter questionAdapter;
    /**
     * Set by the submit and exit paths; showError reads them to build its offline Exam record, and
     * they are 0 until one of those paths runs.
     */
    public int wrongCount, missedCount;
    /**
     * Set once the countdown reaches zero; after that countdownReceiver ignores every broadcast.
     */
    public boolean timeOut = false;
    public CircularProgressBar progressBar;
    /**
     * Remaining seconds reported by the server in showQuestions; 0 means the exam time is over and
     * the timer is never started.
     */
    public int remainingTime;
    public JobScheduler jobScheduler;
    public ArrayList<ResultData_Model> resultData;
    public LinearLayout resultLyt;
    public ImageView invalidTick, validTick, allTick, skippedTick;
    public LinearLayout omrLayout;
    public OmrResultAdapter omrAdapter;
    /**
     * The loaded question list that OmrReadTask gets to mark the scanned sheet, so a scan only
     * makes sense after showQuestions has run.
     */
    public ArrayList<TExamQuestResult> questions;
    public OMRSheet omrSheet;
    /**
     * Where the camera writes its photo; kept across recreation by onSaveInstanceState because the
     * result intent for request 15 carries no image.
     */
    public Uri captureUri;
    /**
     * remainingMillis holds the value of the latest countdown tick, and elapsedSeconds is derived
     * from it at submit time.
     */
    public long elapsedSeconds, remainingMillis;
    /**
     * Answer data for the scanned sheet that onClickSubmit reads; it must be set before Submit is
     * tapped.
     */
    public PhysicalOMRDataModel omrData;
    public TextView timeEndTV;
    /**
     * Compared with the id read from the sheet, and a submit only goes ahead when they are equal.
     */
    public String studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_omr);
        // A screen recreated while the camera was open gets the photo's uri back from its state.
        if (savedInstanceState != null) captureUri = savedInstanceState.getParcelable("captureUri");

        // Each new screen starts open and unsubmitted; clearing the static
        // TodayExamPage.isExamClosed lets onResume register the countdown receiver.
        timeOut = false;
        submitted = false;
        TodayExamPage.isExamClosed = false;

        progressBar = findViewById(R.id.circularProgressBar);
        TextView title=(TextView) findViewById(R.id.title);
        progressBar.setVisibility(View.VISIBLE);

        // The extras arrive from the screen that launched this one, and a missing one leaves 0 or
        // false.
        examId = getIntent().getIntExtra("exam_id", 0);
        totalQues = getIntent().getIntExtra("total_ques", 0);
        totalMark = getIntent().getIntExtra("total_mark", 0);
        examType = getIntent().getIntExtra("exam_type", 0);
        durationMinutes = getIntent().getIntExtra("duration", 0);
        String endTime = getIntent().getStringExtra("end_time");
        districtId = getIntent().getIntExtra("district_id",0);
        isPsc = getIntent().getBooleanExtra("isPsc",false);

        totalQuesTV = findViewById(R.id.total_ques);
        totalMarkTV = findViewById(R.id.total_mark);

        totalQuesTV.setText(String.valueOf(totalQues));
        totalMarkTV.setText(String.valueOf(totalMark));

        resultLyt = findViewById(R.id.resultLyt);
        omrLayout = findViewById(R.id.omrLyt);
        allTick = findViewById(R.id.allTick);
        validTick = findViewById(R.id.validTick);
        invalidTick = findViewById(R.id.invalidTick);
        skippedTick = findViewById(R.id.skippedTick);
        timeEndTV = findViewById(R.id.timeEndTV);

        questionsPresenter = new ExamQuestionsPresenter();


        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId=sharedPreferences.getInt("user_id",0);
        instituteId=sharedPreferences.getInt("institute_id",0);
        studentId=sharedPreferences.getString("student_id","");

        jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

        // Starts empty and is filled by showQuestions; its resultList is the answer list that the
        // exit and offline paths serialize.
        questionAdapter = new QuestionAdapter(new ArrayList<TExamQuestResult>(), userId, isPsc);

        // FLAG_SECURE keeps the exam out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        secondsSpent = 0;

        timerTV = findViewById(R.id.timerTopTV);
        TextView countTV = findViewById(R.id.countTV);
        studentIdTV = findViewById(R.id.studentIdTop);
        studentIdTV.setText(studentId);

        practiceRV = findViewById(R.id.practiceRV);

        practiceRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        practiceRV.setAdapter(questionAdapter);

        // Starts with no scan result; OmrReadTask fills it after a sheet is read.
        omrAdapter = new OmrResultAdapter(this, null, 0);
        RecyclerView omrRV = resultLyt.findViewById(R.id.omrResultRV);
        omrRV.setAdapter(omrAdapter);

        // PSC exams load through the presenter; the other exams are fetched here, and the callback
        // gets both the presenter and this view to report back to.
        if (isPsc) {
            questionsPresenter.loadPscQuestions(this, examId, districtId,userId,instituteId);
        }else{
            ApiClient.getClient().create(ApiService.class)
                    .getTestTodayExam("YOUR_API_KEY", examId, "offline", userId)
                    .enqueue(new PaperExamQuestionsCallback(questionsPresenter, this));
        }

    }

    /**
     * Reached after loadTodayExamSummary, which gets this activity as its view; it hides the
     * spinner, restarts TimerService through startTimer and shows the submitted dialog over the
     * still-open screen.
     */
    @Override
    public void showSummary(List<PracticeResult_Parentwise> practiceResults, List<PracticeSummery_Parent> summeryParents, PracticeSummeryResult practiceSummaryResult, PracticeSummeryResponse practiceSummaryResponse) {
        progressBar.setVisibility(View.GONE);
        startTimer();
        new ExamSubmittedDialog(this, this).show();
    }

    /**
     * Four outcomes: a normal question list, extra-time questions shown with the list hidden, a
     * server message, or PageNotFound. When questionList is null the response must not be null,
     * and each cast needs the list to really be an ArrayList.
     */
    @Override
    public void showQuestions(List<TExamQuestResult> questionList, TExamQuestResponse response) {
        if (questionList != null) {
            remainingTime = response.getRemainingTime();
            this.questions = ((ArrayList<TExamQuestResult>) questionList);
            questionAdapter.setQuestions(questions,examId);
            // Only exactly 0 counts as time over. A negative value still starts the timer, and
            // getRemainingSeconds then gives the full duration, so -5 with 60 minutes runs 3600 s.
            if (remainingTime != 0) {
                startTimer();
            } else {
                practiceRV.setVisibility(View.GONE);
                timeEndTV.setVisibility(View.VISIBLE);
            }

        } else if (response.getExtraStatus() == 1) {
            // The extra-time questions are loaded into the adapter but the list stays hidden and
            // no timer starts.
            this.questions = ((ArrayList<TExamQuestResult>) response.getExtraTimeQuestions());
            questionAdapter.setQuestions(questions,examId);
            practiceRV.setVisibility(View.GONE);
            timeEndTV.setVisibility(View.VISIBLE);
        } else if (response.getMessage() != null) {
            FileUtil.showMessage(this, response.getMessage());
        } else {
            // The screen closes before PageNotFound opens, so Back does not return to an empty
            // exam.
            finish();
            Intent intent = new Intent(this, PageNotFound.class);
            startActivity(intent);
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles a failed question load by saving an Exam record from the current answers and counts,
     * then closing the screen. The third and fifth arguments, the attended and correct counts on
     * the submit path, are derived here: totalQues 50, missedCount 10, wrongCount 5 give 40 and
     * 35.
     */
    @Override
    public void showError(String error, boolean b) {
        progressBar.setVisibility(View.GONE);
        String answersJson = new GsonBuilder().create().toJson(questionAdapter.resultList);

        Exam exam = new Exam(userId, secondsSpent, totalQues - missedCount, missedCount, totalQues - missedCount - wrongCount, wrongCount, answersJson, examType, String.valueOf(examId), "", "", districtId, instituteId, true, studentId);


        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread because the database insert must not block the UI;
                // the insert comes before scheduling so the row is stored before the job exists.
                ExamDao examDao = DatabaseProvider.getInstance(PhysicalOMRPage.this).database.getExamDao();
                examDao.insert(exam);

                // Retry the upload once a network connection is available
                ComponentName serviceComponent = new ComponentName(getPackageName(), JobSchedulerService.class.getName());
                // Job id 1 is fixed, so scheduling again replaces any pending job with that id
                // rather than adding a second one.
                JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null)
                    jobScheduler.schedule(builder.build());


            }
        });


        Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();

        // The screen closes at once while the insert and scheduling go on in the background.
        finish();

    }

    /**
     * A connection failure replaces this screen with ConnectionFail.
     */
    @Override
    public void onError(String message) {

        finish();
        Intent i = new Intent(this, ConnectionFail.class);
        startActivity(i);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 15 comes from the camera and request 16 from the gallery, both started by
        // openImagePicker; the cropper answers with its own code.
        switch (requestCode) {
            // Camera capture wrote the photo to captureUri, so that URI, not the result intent,
            // goes to the cropper.
            case 15:
                if (resultCode == RESULT_OK) {
                    CropImage.ActivityBuilder cropRequest = CropImage.activity(captureUri);
                    cropRequest.setGuidelines(CropImageView.Guidelines.ON);
                    cropRequest.start(this);
                }
                else Toast.makeText(this, "Image not processed correctly. Scan once more", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image as the intent's data; with no uri,
                    // nothing is cropped.
                    Uri image = data.getData();
                    if (image != null) {
                        CropImage.ActivityBuilder cropRequest = CropImage.activity(image);
                        cropRequest.setGuidelines(CropImageView.Guidelines.ON);
                        cropRequest.start(this);
                    }
                    else
                        Toast.makeText(this, "Image not processed correctly. Scan once more", Toast.LENGTH_SHORT).show();
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                // The crop result stays null when no intent came back; RESULT_OK is assumed to
                // always carry one.
                CropImage.ActivityResult result = null;
                if (data != null)
                    result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();

                    Bitmap mBitmap;
                    try {
                        // Loads the whole cropped image; a read failure is caught below and shown
                        // as a crop failure.
                        mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        int oldWidth = mBitmap.getWidth();
                        int oldHeight = mBitmap.getHeight();

                        // Scale the cropped sheet to the fixed size the OMR reader expects
                        int newWidth = 720;
                        int newHeight = 735;

                        Matrix matrix = new Matrix();
                        // Each axis is scaled on its own, so the aspect ratio is not kept: a
                        // 1440x1470 crop scales by 0.5 both ways, while 1080x1920 scales by about
                        // 0.667 and 0.383.
                        float scaleWidth = ((float) newWidth) / oldWidth;
                        float scaleHeight = ((float) newHeight) / oldHeight;

                        matrix.postScale(scaleWidth, scaleHeight);
                        // filter false skips bilinear filtering, so pixels are sampled rather than
                        // smoothed.
                        Bitmap scaledBitmap = Bitmap.createBitmap(mBitmap, 0, 0, oldWidth, oldHeight, matrix, false);
                        mBitmap.recycle();

                        // ViewModelProvider returns the same OMRSheet on later scans in this
                        // activity, so the factory's values only apply the first time.
                        omrSheet = new ViewModelProvider(this, new OMRSheetViewModelFactory(100, 0, 0)).get(OMRSheet.class);
                        // Clears the overlay from a previous scan before the new read draws into
                        // it.
                        omrLayout.removeAllViews();
                        // OmrReadTask gets the scaled bitmap, the sheet model, both layouts, the
                        // adapter's answer list, the loaded questions and the result adapter, and
                        // fills them when it runs.
                        new OmrReadTask(PhysicalOMRPage.this, new OmrReadTask.Callback() {
                        }, scaledBitmap, omrSheet, resultLyt, omrLayout, questionAdapter.resultList, questions, omrAdapter).execute();

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(PhysicalOMRPage.this, "Crop failed. Please try again", Toast.LENGTH_SHORT).show();
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(PhysicalOMRPage.this, "Crop failed. Please try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Back asks for confirmation. Submit & Exit records no answers: online it opens
     * PracticeSummary, or for PSC asks PracticeSummaryLoader and waits for showSummary; offline it
     * saves the record locally and closes.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QUIT EXAM");
        //Here we are setting message for our Alert Dialog.
        builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
        builder.setPositiveButton("Submit & Exit", (dialog, which) -> {
            if (NetworkUtil.isConnected(this)) {
                if (!submitted) {
                    submitted = true;
                    // Exam seconds minus the seconds left at the last tick: 3600 total and
                    // 2,400,000 ms remaining give 1200; with no tick yet remainingMillis is 0 and
                    // the result is the full time.
                    elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                    // Exiting counts every question as missed and none as wrong, whatever the
                    // adapter holds.
                    missedCount = totalQues;
                    wrongCount = 0;

                    // The adapter's list goes into the intent as a Serializable extra under
                    // "result".
                    resultData = questionAdapter.resultList;

                    Intent intent = new Intent(this, PracticeSummary.class);
                    intent.putExtra("seconds", secondsSpent);
                    intent.putExtra("attend", 0);
                    intent.putExtra("correct_ans", 0);
                    intent.putExtra("missed", totalQues);
                    intent.putExtra("wrong", 0);
                    intent.putExtra("result", resultData);
                    intent.putExtra("today_exam_id", examId);
                    intent.putExtra("type", examType);
                    intent.putExtra("isToday", true);
                    intent.putExtra("isPsc", isPsc);
                    intent.putExtra("district_id", districtId);
                    intent.putExtra("psc_exam_id", examId);
                    intent.putExtra("isPhysical", true);
                    // PSC exams keep the screen open behind the spinner until the loader reports
                    // back through showSummary.
                    if (isPsc) {
                        progressBar.setVisibility(View.VISIBLE);
                        PracticeSummaryLoader summaryLoader = new PracticeSummaryLoader();
                        String json = new GsonBuilder().create().toJson(questionAdapter.resultList);
                        summaryLoader.loadTodayExamSummary(this, userId, secondsSpent, 0, missedCount, 0, wrongCount, json, examType, examId, isPsc, districtId, instituteId);
                    } else {
                        finish();
                        startActivity(intent);
                    }
                }

            } else {

                submitted = true;
                elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                missedCount = totalQues;
                wrongCount = 0;

                String answersJson = new GsonBuilder().create().toJson(questionAdapter.resultList);

                Exam exam = new Exam(userId, secondsSpent, 0, missedCount, 0, wrongCount, answersJson, examType, String.valueOf(examId), "", "", districtId, instituteId, true, studentId);

                // SaveExitedExam runs on AsyncTask's shared serial executor, away from the UI
                // thread.
                AsyncTask.execute(new SaveExitedExam(PhysicalOMRPage.this,exam));

                // The countdown service is stopped by hand here because finish happens right
                // after; failures are only logged.
                try {
                    stopService(new Intent(PhysicalOMRPage.this, TimerService.class));
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }

                Toast.makeText(PhysicalOMRPage.this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
                finish();
                
            }
        });
        //If user click no then dialog box is canceled.
        builder.setNegativeButton("No", null);
        //Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        // Show the Alert Dialog box
        alertDialog.show();
    }

    /**
     * The same exit flow as onBackPressed, started from a view click, so a change to one usually
     * needs the same change in the other.
     */
    public void onClickPractice(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QUIT EXAM");
        //Here we are setting message for our Alert Dialog.
        builder.setMessage("Do you want to exit from this exam? Exam will be submitted and you won't be able to come back to this exam.");
        builder.setPositiveButton("Submit & Exit", (dialog, which) -> {
            if (NetworkUtil.isConnected(this)) {
                if (!submitted) {
                    submitted = true;
                    elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                    missedCount = totalQues;
                    wrongCount = 0;

                    resultData = questionAdapter.resultList;

                    Intent intent = new Intent(this, PracticeSummary.class);
                    intent.putExtra("seconds", secondsSpent);
                    intent.putExtra("attend", 0);
                    intent.putExtra("correct_ans", 0);
                    intent.putExtra("missed", totalQues);
                    intent.putExtra("wrong", 0);
                    intent.putExtra("result", resultData);
                    intent.putExtra("today_exam_id", examId);
                    intent.putExtra("type", examType);
                    intent.putExtra("isToday", true);
                    intent.putExtra("isPsc", isPsc);
                    intent.putExtra("district_id", districtId);
                    intent.putExtra("psc_exam_id", examId);
                    intent.putExtra("isPhysical", true);

                    if (isPsc) {
                        progressBar.setVisibility(View.VISIBLE);
                        PracticeSummaryLoader summaryLoader = new PracticeSummaryLoader();
                        String json = new GsonBuilder().create().toJson(questionAdapter.resultList);
                        summaryLoader.loadTodayExamSummary(this, userId, secondsSpent, 0, missedCount, 0, wrongCount, json, examType, examId, isPsc, districtId, instituteId);
                    } else {
                        finish();
                        startActivity(intent);
                    }
                }
            } else {

                submitted = true;

                elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                missedCount = totalQues;
                wrongCount = 0;

                String answersJson = new GsonBuilder().create().toJson(questionAdapter.resultList);

                Exam exam = new Exam(userId, secondsSpent, 0, missedCount, 0, wrongCount, answersJson, examType, String.valueOf(examId), "", "", districtId, instituteId, true, studentId);

                AsyncTask.execute(new SaveExitedExam(PhysicalOMRPage.this,exam));


                try {
                    stopService(new Intent(PhysicalOMRPage.this, TimerService.class));
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }

                Toast.makeText(PhysicalOMRPage.this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
                finish();
                
            }

        });
        //If user click no then dialog box is canceled.
        builder.setNegativeButton("No", null);
        //Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        // Show the Alert Dialog box
        alertDialog.show();
    }

    /**
     * Filter codes: 1 all, 2 valid, 3 invalid, 4 skipped; each handler turns its own tick green
     * and the other three grey.
     */
    public void onClickOMRFilterAll(View view) {
        omrAdapter.setFilter(1);
        allTick.setImageResource(R.drawable.ic_baseline_done_green);
        validTick.setImageResource(R.drawable.ic_baseline_done_grey);
        invalidTick.setImageResource(R.drawable.ic_baseline_done_grey);
        skippedTick.setImageResource(R.drawable.ic_baseline_done_grey);
    }

    public void onClickOMRFilterValid(View view) {
        omrAdapter.setFilter(2);
        validTick.setImageResource(R.drawable.ic_baseline_done_green);
        allTick.setImageResource(R.drawable.ic_baseline_done_grey);
        invalidTick.setImageResource(R.drawable.ic_baseline_done_grey);
        skippedTick.setImageResource(R.drawable.ic_baseline_done_grey);
    }

    public void onClickOMRFilterInvalid(View view) {
        omrAdapter.setFilter(3);
        invalidTick.setImageResource(R.drawable.ic_baseline_done_green);
        validTick.setImageResource(R.drawable.ic_baseline_done_grey);
        allTick.setImageResource(R.drawable.ic_baseline_done_grey);
        skippedTick.setImageResource(R.drawable.ic_baseline_done_grey);
    }

    public void onClickOMRFilterSkipped(View view) {
        omrAdapter.setFilter(4);
        skippedTick.setImageResource(R.drawable.ic_baseline_done_green);
        validTick.setImageResource(R.drawable.ic_baseline_done_grey);
        invalidTick.setImageResource(R.drawable.ic_baseline_done_grey);
        allTick.setImageResource(R.drawable.ic_baseline_done_grey);
    }

    /**
     * Clears the drawn overlay and the adapter's scan result, resets the filter to 0 (the state
     * before any filter is chosen), and then opens a new ScanDialog.
     */
    public void onClickRescan(View view) {
        omrLayout.removeAllViews();
        omrAdapter.scanResult = null;
        omrAdapter.filterType = 0;
        omrAdapter.notifyDataSetChanged();
        (new ScanDialog(this, PhysicalOMRPage.this)).show();
    }

    /**
     * Only hides the results; omrSheet, omrData and the adapter's result are kept.
     */
    public void onClickBackFromScanResult(View view) {
        omrLayout.removeAllViews();
        resultLyt.setVisibility(View.GONE);
    }

    /**
     * Submits the scanned sheet after a confirmation. The sheet's student id must equal the stored
     * one; otherwise a toast is shown and nothing is recorded.
     */
    public void onClickSubmit(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Submit Exam");
        builder.setMessage(getResources().getString(R.string.physical_exam_submit_warning));
        builder.setPositiveButton("Submit", (dialog, which) -> {
            // omrData and its student id must already be set by a scan, because the stored id is
            // only on the right-hand side of equals.
            if (omrData.getStudentId().equals(studentId)){
            if (NetworkUtil.isConnected(PhysicalOMRPage.this)) {

                if (!submitted) {
                    submitted = true;
                    elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                    // With 100 questions, 80 attended and 60 correct, missed is 20 and wrong is
                    // 20.
                    missedCount = totalQues - omrData.getAttendCount();
                    wrongCount = omrData.getAttendCount() - omrData.getCorrectCount();

                    Intent intent = new Intent(PhysicalOMRPage.this, TodayExamSummary.class);
                    intent.putExtra("seconds", secondsSpent);
                    // Only the intent extras are clamped: 105 attended on 100 questions gives
                    // attend 100 and missed 0 here, while the loader and Exam record get the raw
                    // -5.
                    intent.putExtra("attend", Math.min(omrData.getAttendCount(), totalQues));
                    intent.putExtra("correct_ans", Math.min(omrData.getCorrectCount(), totalQues));
                    intent.putExtra("missed", Math.max(missedCount, 0));
                    intent.putExtra("wrong", Math.max(wrongCount, 0));

                    // Spreads the elapsed time evenly over the answered questions: 1200 s and 80
                    // answered give 15 s each. With 0 answered the plain data is used, which also
                    // avoids dividing by zero.
                    ArrayList<ResultData_Model> resultData = omrData.getAttendCount() > 0 ? omrData.getExamDataWithSplitTime((int) (elapsedSeconds / omrData.getAttendCount())) : omrData.getExamData();
                    intent.putExtra("result", resultData);
                    intent.putExtra("today_exam_id", examId);
                    intent.putExtra("type", examType);
                    intent.putExtra("isToday", true);
                    intent.putExtra("isPsc", isPsc);
                    intent.putExtra("district_id", districtId);
                    intent.putExtra("psc_exam_id", examId);
                    intent.putExtra("isPhysical", true);

                    if (isPsc) {
                        progressBar.setVisibility(View.VISIBLE);
                        PracticeSummaryLoader summaryLoader = new PracticeSummaryLoader();
                        Gson gson = new GsonBuilder().create();
                        String json = null;

                        // The PSC route builds the same list again and sends it as JSON with the
                        // raw counts.
                        resultData = omrData.getAttendCount() > 0 ? omrData.getExamDataWithSplitTime((int) (elapsedSeconds / omrData.getAttendCount())) : omrData.getExamData();

                        json = gson.toJson(resultData);

                        summaryLoader.loadTodayExamSummary(this, userId, secondsSpent, omrData.getAttendCount(), missedCount, omrData.getCorrectCount(), wrongCount, json, examType, examId, isPsc, districtId, instituteId);
                    } else {
                        finish();
                        startActivity(intent);
                    }
                }

            } else {

                // Offline, the record is stored through SaveSubmittedExam with the same counts and
                // split times as the online path.
                submitted = true;
                elapsedSeconds = getRemainingSeconds() - TimeUnit.MILLISECONDS.toSeconds(remainingMillis);

                missedCount = totalQues - omrData.getAttendCount();
                wrongCount = omrData.getAttendCount() - omrData.getCorrectCount();

                Gson gson = new GsonBuilder().create();
                String json = null;

                ArrayList<ResultData_Model> resultData = omrData.getAttendCount() > 0 ? omrData.getExamDataWithSplitTime((int) (elapsedSeconds / omrData.getAttendCount())) : omrData.getExamData();

                json = gson.toJson(resultData);

                Exam exam = new Exam(userId, secondsSpent, omrData.getAttendCount(), missedCount, omrData.getCorrectCount(), wrongCount, json, examType, String.valueOf(examId), "", "", districtId, instituteId, true, studentId);

                AsyncTask.execute(new SaveSubmittedExam(PhysicalOMRPage.this,exam));

                try {
                    stopService(new Intent(PhysicalOMRPage.this, TimerService.class));
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }

                Toast.makeText(PhysicalOMRPage.this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
                finish();
                

            }
        }else Toast.makeText(PhysicalOMRPage.this, "Invalid student id", Toast.LENGTH_SHORT).show();
        });
        //If user click no then dialog box is canceled.
        builder.setNegativeButton("Cancel", null);
        //Create the Alert dialog
        AlertDialog alertDialog = builder.create();
        // Show the Alert Dialog box
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown on every destroy, recreation included; afterwards it only starts
        // again through the question load in onCreate.
        stopService(new Intent(this, TimerService.class));
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera's answer (request 15) is cropped from captureUri, so it outlives this instance.
        outState.putParcelable("captureUri", captureUri);
    }

    public final void startTimer() {
        // The formatter is never used to parse or format anything in this method.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setLenient(false);
        // Total exam seconds in milliseconds: remainingTime 1800 gives 1,800,000; remainingTime 0
        // and 60 minutes gives 3,600,000.
        long endTimeMillis = TimeUnit.SECONDS.toMillis(getRemainingSeconds());


        Intent timerIntent = new Intent(this, TimerService.class);
        timerIntent.putExtra("duration", endTimeMillis);
        timerIntent.putExtra("className", PhysicalOMRPage.class);
        // Calling startService on a running service delivers a new start command to it rather than
        // creating a second instance.
        startService(timerIntent);
    }

    // Exam time in seconds: the server's remaining time if given, else the full duration
    public final long getRemainingSeconds() {
        int remaining = remainingTime;
        // Zero or negative server time falls back to the duration: durationMinutes 90 gives 5400.
        if (remaining > 0) {
            return remaining;
        }
        return TimeUnit.MINUTES.toSeconds(durationMinutes);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // onStop unregisters again; the second call throws, and that is ignored. Because of
            // this pairing with onResume, ticks sent while the screen is paused are not counted in
            // secondsSpent.
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // receiver was not registered
        }
    }

    /**
     * Handles one countdown broadcast: it adds a second to secondsSpent, shows the time left and
     * stores it in remainingMillis, and at zero or below switches the screen to time-out once.
     */
    public final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!timeOut && intent.getExtras() != null) {
                // A broadcast with extras but no "countdown" value reads as 0 and ends the exam.
                long millisUntilFinished = intent.getLongExtra("countdown", 0);

                secondsSpent++;
                // Hours are not wrapped and seconds are not padded: 3,725,000 ms shows as "01 h:
                // 02 m: 5 s".
                String time = String.format(Locale.getDefault(), "%02d h: %02d m: %d s",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                timerTV.setText(time);
                remainingMillis = millisUntilFinished;

                if (millisUntilFinished <= 0) {
                    timeOut = true;
                    timerTV.setText("Time Out...!");
                    timerTV.setTextColor(Color.RED);
                    // On the final tick secondsSpent grows by two, once above and once here.
                    secondsSpent++;

                    practiceRV.setVisibility(View.GONE);
                    timeEndTV.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public void onStop() {
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // receiver was not registered
        }

        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();

        // When TodayExamPage.isExamClosed is set, the questions stay hidden and the countdown
        // receiver is not registered, so no ticks are counted.
        if (TodayExamPage.isExamClosed) {
            practiceRV.setVisibility(View.GONE);
            timeEndTV.setVisibility(View.VISIBLE);
        } else {
            // The receiver only hears broadcasts with this exact action, so the sender must use
            // the same string.
            registerReceiver(countdownReceiver, new IntentFilter("com.alsavia.myinstituter.countdown_br"));
        }
    }

    /**
     * The dialog gets this activity as its ScanListener.
     */
    public void onClickScan(View view) {
        (new ScanDialog(this, PhysicalOMRPage.this)).show();
    }

    /**
     * With storage access granted the picker opens at once; otherwise the request uses code 20 and
     * its answer arrives in onRequestPermissionsResult. Below Android M a declared permission is
     * granted at install, so the first branch applies.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            openImagePicker();
        else {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M))
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20:
                // An empty grant array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openImagePicker();
                else
                    showPermissionSnackbar(R.string.allow_storage_permission);
                break;
            case 21:
                // A camera grant (code 21) goes on to the storage check, so both permissions are
                // needed before the picker opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    requestStoragePermission();
                else
                    showPermissionSnackbar(R.string.allow_camera_permission);
                break;
        }
    }

    /**
     * The Settings action opens this app's details page, where a denied permission can be granted
     * by hand; NEW_TASK lets that page start as its own task.
     */
    private void showPermissionSnackbar(int message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.settings, v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "com.alsavia.rankplus", null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
        snackbar.show();
    }


    /**
     * Starts the capture or the pick; its result comes back to onActivityResult as request 15 or
     * 16.
     */
    public final void openImagePicker() {

        if (useCamera) {
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            try {
                // Deleting the cache discards earlier captures; the check below recreates the
                // directory in case it was removed too.
                FileUtil.deleteDir(getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String fileName = "IMG_" + timeStamp + ".jpg";
            File imageFile = new File(cacheDir.getAbsolutePath(), fileName);
            // The authority must match a FileProvider declared for the package name plus
            // ".provider", or getUriForFile fails; the uri is kept so request 15 can crop the
            // photo.
            captureUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // Lets the camera app open the content uri it must write the photo into.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 15);
        } else {

            // The gallery returns the chosen image's uri in the result intent, so no capture file
            // is prepared.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 16);
        }
    }

}
