/*
 * Builds the institute profile screen: a header with image, name, address and description, plus
 * four horizontal lists for courses, achievements, featured classes and model exams. Each list
 * gets an empty adapter first. Then one asynchronous request for the stored institute id goes out,
 * and InstituteCallback receives both the presenter and this activity as the view.
 * instituteContact feeds the call button, which does nothing while that field is null.
 */
package com.alsavia.rankplus.Home.InstituteProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.institute.InstituteCallback;
import app.main.core.ui.institute.InstitutePresenter;
import app.rank.core.exam.achievement.AchievementAdapter;
import app.main.core.ui.institute.courses.CourseAdapter;
import app.main.core.ui.institute.featured.FeaturedAdapter;
import app.exam.ExamListAdapter;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InstituteProfile extends BaseActivity implements InstitutePresenter.View {

    public RecyclerView featuredRecycler;

    public CircleImageView instituteImage;
    public TextView instituteNameText, addressText, descriptionText;
    /**
     * Section containers for courses, achievements and model exams, kept as fields so the view can
     * reach them after the profile arrives.
     */
    public RelativeLayout coursesLayout, achievementsLayout, modelExamLayout;
    public TextView featuredClassText;
    /**
     * Container for the loading area, kept as a field alongside the section layouts.
     */
    public LinearLayout fetchDataLayout;

    public InstitutePresenter presenter;
    public CourseAdapter courseAdapter;
    public AchievementAdapter achievementAdapter;
    public FeaturedAdapter featuredAdapter;
    public ExamListAdapter modelExamAdapter;
    public int instituteId;
    /**
     * Phone number used by onClickCallInstitute; it is null until assigned.
     */
    public String instituteContact;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * Uri.fromParts puts the number in as the scheme-specific part of a "tel" URI.
     */
    public void onClickCallInstitute(View view) {
        if (instituteContact != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", instituteContact, null));
            startActivity(intent);
        }
    }

    public void onClickHome(View view) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_profile);

        presenter = new InstitutePresenter();

        // Every adapter starts with an empty list, so each RecyclerView can be attached before the
        // response arrives.
        courseAdapter = new CourseAdapter(new ArrayList<>(), this);
        achievementAdapter = new AchievementAdapter(new ArrayList<>(), this);
        featuredAdapter = new FeaturedAdapter(new ArrayList<>(), this);
        modelExamAdapter = new ExamListAdapter(new ArrayList<>(), this);

        instituteImage = findViewById(R.id.institutePic);
        instituteNameText = findViewById(R.id.instituteName);
        addressText = findViewById(R.id.address);
        descriptionText = findViewById(R.id.description);

        coursesLayout = findViewById(R.id.courseMainLyt);
        achievementsLayout = findViewById(R.id.achievementsMainLyt);

        featuredClassText = findViewById(R.id.featuredClassTV);
        featuredRecycler = findViewById(R.id.featuredClassRV);

        modelExamLayout = findViewById(R.id.modelExamMainLyt);
        fetchDataLayout = findViewById(R.id.fetchDataLyt);

        SharedPreferences pref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = pref.getInt("user_id", 0);
        // Falls back to 0 when no institute id has been saved, and that value is sent in the
        // request unchanged.
        instituteId = pref.getInt("institute_id", 0);

        RecyclerView courseRV = findViewById(R.id.coursesRV);
        // All four lists use the same horizontal setup from AppUtils before their adapters are
        // attached.
        AppUtils.setupRecyclerView(RecyclerView.HORIZONTAL, false, courseRV);
        courseRV.setAdapter(courseAdapter);

        RecyclerView achievementRV = findViewById(R.id.achievementsRV);
        AppUtils.setupRecyclerView(RecyclerView.HORIZONTAL, false, achievementRV);
        achievementRV.setAdapter(achievementAdapter);

        // The featured list reuses the field found above instead of looking it up again.
        AppUtils.setupRecyclerView(RecyclerView.HORIZONTAL, false, featuredRecycler);
        featuredRecycler.setAdapter(featuredAdapter);

        RecyclerView rvModelExam = findViewById(R.id.modelExamRV);
        AppUtils.setupRecyclerView(RecyclerView.HORIZONTAL, false, rvModelExam);
        rvModelExam.setAdapter(modelExamAdapter);

        // The request goes out last, after every view and adapter field has been assigned.
        ApiClient.getClient().create(ApiService.class)
                .getInstituteProfile("API_KEY_PLACEHOLDER", instituteId)
                .enqueue(new InstituteCallback(presenter, this));
    }
}
