/*
 * Shows the result of an exam the student just finished. onCreate reads the answer counts, time
 * and per-question results from the launching intent, turns the results into JSON and passes them
 * to a PracticeSummaryLoader, choosing one of five load calls. The loader answers through the
 * PracticeSummaryView callbacks: showSummary fills the score card, and showError either stores the
 * attempt in the local Room database and schedules an upload job, or only shows the message, then
 * closes the screen. The share button draws the result layout into a JPEG and offers it through a
 * FileProvider URI, asking for storage permission first when needed.
 */
package com.alsavia.rankplus.Home.TodayExam;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import app.client.core.db.DatabaseProvider;
import com.alsavia.rankplus.Room.RoomDB;
import app.exam.summary.PracticeSummaryLoader;

import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodayExamSummary extends BaseActivity implements PracticeSummaryLoader.PracticeSummaryView, Serializable {

    /**
     * The answer counts come from intent extras. They are sent to the loader and also copied into
     * the offline Exam record in showError.
     */
    public int correctAns;

    public int wrongCount;

    public int missedCount;

    /**
     * Time spent on the exam, from the "seconds" extra; 0 when the extra is absent.
     */
    public int seconds;
    public PracticeSummaryLoader resultPresenter;
    public int userId;
    public int instituteId;
    public String studentId;
    /**
     * Gson JSON of the per-question result list; it is sent to the server and kept in the offline
     * Exam record.
     */
    public String resultJson;
    /**
     * Defaults to 4 when the launching intent has no "type" extra; only 10, 3 and 11 get special
     * handling in onCreate.
     */
    public int examType;
    public String examId;
    public int attendCount;
    public String examName;
    public String examNewId;
    /**
     * Used as the exam id of the offline record, written as a string, whenever isToday is set.
     */
    public int todayExamId;
    public boolean isToday;
    public boolean isPhysical;
    /**
     * Visible from onCreate until showSummary hides it. On the error path the screen finishes
     * instead.
     */
    public CircularProgressBar progressBar;


    @Override
    public void showSummary(final List<PracticeResult_Parentwise> questionList, final List<PracticeSummery_Parent> practiceSummeryList, final PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponse) {




        // A null result sends the user to PageNotFound. The response is read here without a null
        // check, so the loader must supply it with every non-null result.
        if (practiceSummeryResult != null) {
            findViewById(R.id.resultLyt).setVisibility(View.VISIBLE);

            TextView yourScore= findViewById(R.id.yourScore);

            yourScore.setText(String.valueOf(practiceSummeryResult.getScore()));

            TextView name=findViewById(R.id.nameTV);
            name.setText(practiceSummeryResponse.getUserName());

            // The picture is loaded only when a non-empty file name is present; otherwise userIV
            // keeps its layout image.
            if (practiceSummeryResponse.getUserImage() != null && !practiceSummeryResponse.getUserImage().isEmpty()) {
                ImageView userImage = findViewById(R.id.userIV);

                // The URL is the fixed upload folder plus the file name. Picasso loads it
                // asynchronously into the view, and no callback is passed.
                Picasso.get().load(new StringBuilder("https://app.example/my/uploads/student_reg/")
                        .append(practiceSummeryResponse.getUserImage()).toString()).into(userImage, null);

            }
            // The share button appears only after the card is filled, so onClickShare never
            // renders an empty layout.
            findViewById(R.id.share).setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);

        } else {
            // Finishing first removes this screen from the back stack, so leaving PageNotFound
            // does not return here.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

    }

    @Override
    public void showError(String message, boolean offline) {

        // The loader sets offline when the request failed for lack of a connection. Any other
        // failure only shows its message.
        if (offline) {


            // Holds the same values the loader would have sent. A null examNewId is stored as "",
            // and the id field takes todayExamId for today's exams or examId otherwise.
            Exam exam = new Exam(userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, isToday ? String.valueOf(todayExamId) : examId,
                    examNewId == null ? "" : examNewId, examName, 0, instituteId, isPhysical, studentId);

            // Store the exam locally and let a job upload it once a network is available
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // This runs on AsyncTask's background executor because Room rejects database
                    // access on the main thread unless that is explicitly allowed.
                    RoomDB database = DatabaseProvider.getInstance(TodayExamSummary.this).database;
                    database.getExamDao().insert(exam);

                    // The job id is fixed at 1. Scheduling again with the same id replaces the
                    // pending job, so repeated offline saves keep a single upload job.
                    JobInfo.Builder builder = new JobInfo.Builder(1,
                            new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
                    // The job is held until any network connection is available.
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                    JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

                    // If the scheduler service is unavailable, the exam is still stored but no job
                    // is scheduled.
                    if (jobScheduler != null) {
                        jobScheduler.schedule(builder.build());
                    }
                }
            });


            Toast.makeText(this, "No internet connection. Your exam will be saved once the network connection is back", Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        // Both branches close the screen. The toast stays on screen after the activity finishes.
        finish();
    }


    /**
     * Opens a plain-text send intent aimed at one messaging app package, with prefilled text and a
     * "jid" extra naming a fixed recipient. If that package is not installed, startActivity throws
     * ActivityNotFoundException and a toast appears.
     */
    public void messageToWhatsApp(View view)
    {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.putExtra("jid","910000000000"+"@s.whatsapp.net");
        intent.putExtra(Intent.EXTRA_TEXT,"JOIN");
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(TodayExamSummary.this,"Whatsapp is not installed.",Toast.LENGTH_SHORT).show();

        }

    }



    /**
     * FileProvider turns the file into a content URI. The authority, package name plus
     * ".provider", must match a provider declared in the manifest, and the file must sit under one
     * of its configured paths. Otherwise getUriForFile throws, and the outer catch in onClickShare
     * reports the error.
     */
    public final void shareImage(File file)
    {
        Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider", file);
        Intent intent = new Intent();
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent. putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Toast.makeText(this,"Going to share image",Toast.LENGTH_SHORT).show();
        try
        {
            // The chooser lets the user pick a target. If no app handles image sends, a toast
            // reports it.
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this,"No App Available",Toast.LENGTH_SHORT).show();
        }



    }





    /**
     * Back only finishes this screen and adds nothing to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClickHome(View view) {

        finish();
    }

    public void onClickShare(View view) {

        String file;

        // result is true only when neither storage permission is granted. If either one is
        // granted, sharing goes ahead.
        boolean result = (ContextCompat.checkSelfPermission(TodayExamSummary.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(TodayExamSummary.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED);

        if (result)
        {

            // Request code 123 is matched in onRequestPermissionsResult, which calls this method
            // again once permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 123);

            Toast.makeText(this, "Permission not set. Requesting..", Toast.LENGTH_SHORT).show();

        }
        else {



            Toast.makeText(this, "ready to share", Toast.LENGTH_SHORT).show();
            // A 14-digit timestamp gives each share a new file name instead of overwriting an
            // earlier image.
            String now = DateFormat.format("yyyyMMddhhmmss", new Date()).toString();

            try {
                // This is the app-specific external downloads folder, which FileProvider must
                // expose for shareImage to work.
                file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + now + ".jpg";
                NestedScrollView scrollView = findViewById(R.id.resultLyt);

                // Render the whole scroll content, not only the visible part
                int h = scrollView.getChildAt(0).getHeight();
                // The bitmap takes the size of the scroll view's content child, so it covers
                // content beyond the screen. A zero width or height, for example before layout,
                // makes createBitmap throw. A very tall layout may run out of memory. The outer
                // Throwable catch reports both cases.
                Bitmap bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), h,
                        Bitmap.Config.ARGB_8888);


                Canvas canvas = new Canvas(bitmap);
                // An opaque base is painted first because JPEG has no alpha channel. Without it,
                // transparent areas would not come out white.
                Drawable backgroundDrawable = scrollView.getBackground();
                if (backgroundDrawable != null) {
                    backgroundDrawable.draw(canvas);
                } else {
                    canvas.drawColor(Color.WHITE);
                }

                // Draws the scroll view and its children into the canvas on top of that
                // background.
                scrollView.draw(canvas);


                OutputStream fout = null;
                File imageFile = new File(file);

                try {
                    fout = new FileOutputStream(imageFile);
                    // Compresses at full JPEG quality (100).
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();


                    Toast.makeText(this, "Bitmap created" ,Toast.LENGTH_SHORT).show();
                    // The image is shared only after the stream is closed, so the receiving app
                    // reads a complete file.
                    shareImage(imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // compress or flush may have thrown before close.
                    try { if (fout != null) fout.close(); } catch (IOException ignored) { }
                    Toast.makeText(this, "Error: "+e.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(this, "Error: "+e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_summary);

         // The spinner shows while the loader works; showSummary hides it.
         progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);



        // Every count defaults to 0 when its extra is missing.
        correctAns = getIntent().getIntExtra("correct_ans", 0);
        attendCount = getIntent().getIntExtra("attend", 0);
        wrongCount = getIntent().getIntExtra("wrong", 0);
        missedCount = getIntent().getIntExtra("missed", 0);

        seconds = getIntent().getIntExtra("seconds", 0);

        examType = getIntent().getIntExtra("type", 4);

        isToday = getIntent().getBooleanExtra("isToday", false);
        isPhysical = getIntent().getBooleanExtra("isPhysical", false);


        // Unchecked cast; this is null if the extra is absent.
        ArrayList<PracticeResult_Parentwise> results = (ArrayList<PracticeResult_Parentwise>) getIntent().getSerializableExtra("result");

        // Type 11 sets a static flag on Home that is read outside this class.
        if (examType == 11) Home.needsReload = true;


        // Gson writes a null list as the text "null", so resultJson is never null here.
        this.resultJson = new GsonBuilder().create().toJson(results);


        int performance = getIntent().getIntExtra("performance", 0);
        float yourScore = getIntent().getFloatExtra("yourScore", 0);

        int rank = getIntent().getIntExtra("rank", 0);
        examName = getIntent().getStringExtra("exam_name");
        examId = getIntent().getStringExtra("exam_id");
        examNewId = getIntent().getStringExtra("exam_new_id");
        todayExamId = getIntent().getIntExtra("today_exam_id", 0);


        LinearLayout top = findViewById(R.id.top);
        RelativeLayout header = findViewById(R.id.header);


        // FLAG_SECURE blocks system screenshots and screen capture of this window. The share
        // feature draws the view itself, so it is not affected.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        resultPresenter = new PracticeSummaryLoader();

        // Missing keys give userId and instituteId 0 and studentId "".
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);

        this.userId = sharedPreferences.getInt("user_id", 0);

        this.instituteId = sharedPreferences.getInt("institute_id", 0);
        this.studentId = sharedPreferences.getString("student_id", "");


        // The first matching branch wins. A physical exam of type 3 goes to loadSummaryOrOffline,
        // never loadPqPracticeSummary. Type 10 takes precedence even when isPhysical or isToday is
        // set, and isPhysical takes precedence over isToday.
        if (examType == 10)
            resultPresenter.loadSummary(this, userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, examNewId, examId);

        else if (isPhysical)
            resultPresenter.loadSummaryOrOffline(this, userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, todayExamId,
                    false, 0, instituteId, studentId);

        else if (examType == 3)
            resultPresenter.loadPqPracticeSummary(this, userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, examId, examName);

        else if (isToday)
            resultPresenter.loadTodayExamSummary(this, userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, todayExamId,
                    false, 0, 0);
        else
            resultPresenter.loadPracticeExamSummary(this, userId, seconds, attendCount, missedCount, correctAns, wrongCount, resultJson, examType, examId);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode ==123) {

            // Only the first grant result, for write storage, is checked. On a grant the share is
            // retried with a null view, which onClickShare does not use.
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){

                onClickShare(null);

            }else {
                Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
