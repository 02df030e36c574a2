/*
 * Shows one day's practice content as a set of cards and opens the matching screen when a card is
 * tapped. onCreate reads the user and institute ids from shared preferences. Depending on the
 * is_article extra, it then requests either the daily articles for a date or the day's topics for
 * a course, handing the PracticeRepository and this activity to the request's callback.
 * showPracticeData stores the result in practiceResult and shows only the cards that have content.
 * The click handlers read their lists from that stored result, so they rely on it having been set
 * first.
 */
package com.alsavia.rankplus.Home.TodaysPractice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.practice.CoursePracticeCallback;
import app.main.core.ui.practice.DailyTopicCallback;
import app.main.core.ui.practice.PracticeRepository;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Explore.ExploreList;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_2;
import com.alsavia.rankplus.Home.SCERT.SCERT_2;
import com.alsavia.rankplus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.rankplus.Home.TodayExam.TodayExamList;
import com.alsavia.rankplus.Model.TodaysPracticeResult;
import com.alsavia.rankplus.R;

public class TodaysPractice extends BaseActivity implements PracticeRepository.PracticeCallback {

    /**
     * Set from the is_article extra; true switches the title and loads articles by date instead of
     * topics by course.
     */
    public boolean isArticle;
    public TodaysPracticeResult practiceResult;
    public CardView materialsLayout, videoLayout, audioLayout, instituteQnsLayout, questionAnsLayout, scertLayout, examLayout;
    public CircularProgressBar progressBar;
    public PracticeRepository presenter;

    public int courseId;
    public String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_practice);

        progressBar = findViewById(R.id.circularProgressBar);

        materialsLayout = findViewById(R.id.materialLyt);
        videoLayout = findViewById(R.id.videoLyt);
        audioLayout = findViewById(R.id.audioLyt);
        examLayout = findViewById(R.id.examLyt);
        scertLayout = findViewById(R.id.scertLyt);
        questionAnsLayout = findViewById(R.id.questionAnsLyt);
        instituteQnsLayout = findViewById(R.id.instiQnsLyt);

        courseId = getIntent().getIntExtra("courseId", 0);
        isArticle = getIntent().getBooleanExtra("is_article", false);
        date = getIntent().getStringExtra("date");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Both ids default to 0 when nothing has been stored under them.
        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = sharedPref.getInt("user_id", 0);
        int instituteId = sharedPref.getInt("institute_id", 0);

        presenter = new PracticeRepository();

        if (isArticle) {
            ((TextView) findViewById(R.id.titleTV)).setText(getResources().getString(R.string.daily_topic));
            ApiClient.getClient().create(ApiService.class)
                    .getArticles("API_KEY_PLACEHOLDER", userId, instituteId, date)
                    .enqueue(new DailyTopicCallback(presenter, this));

        } else {
            ApiClient.getClient().create(ApiService.class)
                    .getTodayTopics("API_KEY_PLACEHOLDER", userId, instituteId, courseId)
                    .enqueue(new CoursePracticeCallback(presenter, this));
        }
    }

    /**
     * Hides the spinner, keeps the result for the click handlers, and sets each card's visibility
     * from it. The exam card needs the today-exam flag to equal exactly 1. Audio and video show
     * when their flag is 1 or their list is non-empty, so a flag of 0 with two audio items still
     * shows the audio card. The remaining four cards show only for a non-null, non-empty list.
     */
    public void showPracticeData(TodaysPracticeResult todaysPracticeResult) {
        progressBar.setVisibility(View.GONE);

        practiceResult = todaysPracticeResult;

        examLayout.setVisibility((todaysPracticeResult.getTodayExam() == 1) ? View.VISIBLE : View.GONE);
        audioLayout.setVisibility(todaysPracticeResult.getAudio() == 1 || (todaysPracticeResult.getAudioList()!=null && todaysPracticeResult.getAudioList().size() > 0) ? View.VISIBLE : View.GONE);
        videoLayout.setVisibility(todaysPracticeResult.getVideo() == 1 || (todaysPracticeResult.getVideoList()!=null && todaysPracticeResult.getVideoList().size() > 0) ? View.VISIBLE : View.GONE);
        materialsLayout.setVisibility((todaysPracticeResult.getMaterials() != null && todaysPracticeResult.getMaterials().size() > 0) ? View.VISIBLE : View.GONE);
        scertLayout.setVisibility((todaysPracticeResult.getScert() != null && todaysPracticeResult.getScert().size() > 0) ? View.VISIBLE : View.GONE);
        questionAnsLayout.setVisibility((todaysPracticeResult.getQuestions() != null && todaysPracticeResult.getQuestions().size() > 0) ? View.VISIBLE : View.GONE);
        instituteQnsLayout.setVisibility((todaysPracticeResult.getInstQuestions() != null && todaysPracticeResult.getInstQuestions().size() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * The error text is not shown; this screen is finished before ConnectionFail starts, so Back
     * from there skips it.
     */
    public void showError(String error) {
        progressBar.setVisibility(View.GONE);
        finish();
        startActivity(new Intent(TodaysPractice.this, ConnectionFail.class));
    }

    /**
     * Audio and video open the same class screen with the same type value, differing only in the
     * is_audio flag and in which list goes under dataList.
     */
    public void onClickAudio(View view) {
        Intent i = new Intent(TodaysPractice.this, com.alsavia.rankplus.Home.Class.Class.class);
        i.putExtra("type", 44);
        i.putExtra("is_audio", true);
        i.putParcelableArrayListExtra("dataList", practiceResult.getAudioList());
        startActivity(i);
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Institute questions, question answers and SCERT each pass their list under the key subjects
     * with is_today set to true; the question and SCERT screens also get a type value.
     */
    public void onClickInstituteQns(View view) {
        Intent i = new Intent(this, ExploreList.class);
        i.putExtra("is_today", true);
        i.putParcelableArrayListExtra("subjects", practiceResult.getInstQuestions());
        startActivity(i);
    }

    /**
     * Materials and today's exam open their screens with no extras, so the materials list in the
     * result only decides this card's visibility.
     */
    public void onClickMaterials(View view) {
        startActivity(new Intent(this, StudyMaterials.class));
    }

    public void onClickQns(View view) {
        Intent i = new Intent(this, QuestionAnswer_2.class);
        i.putExtra("type", 3);
        i.putExtra("is_today", true);
        i.putParcelableArrayListExtra("subjects", practiceResult.getQuestions());
        startActivity(i);
    }

    public void onClickSCERT(View view) {
        Intent i = new Intent(this, SCERT_2.class);
        i.putExtra("type", 1);
        i.putExtra("is_today", true);
        i.putParcelableArrayListExtra("subjects", practiceResult.getScert());
        startActivity(i);
    }

    public void onClickTodaysExam(View view) {
        startActivity(new Intent(this, TodayExamList.class));
    }

    public void onClickVideo(View view) {
        Intent i = new Intent(TodaysPractice.this, com.alsavia.rankplus.Home.Class.Class.class);
        i.putExtra("type", 44);
        i.putExtra("is_audio", false);
        i.putParcelableArrayListExtra("dataList", practiceResult.getVideoList());
        startActivity(i);
    }
}
