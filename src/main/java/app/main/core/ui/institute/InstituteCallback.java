/*
 * Callback for the institute profile request that writes the reply straight into
 * InstituteProfile's public views, fields and adapters. The contact is not shown; it is stored in
 * the activity's instituteContact field. Each of the four lists goes through show, which sets its
 * section's visibility and also decides whether the adapter is filled. The featured heading then
 * copies the featured list's visibility. A null body or false status is routed to onFailure.
 */
package app.main.core.ui.institute;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.InstituteProfile.InstituteProfile;
import com.alsavia.rankplus.Model.InstituteResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills InstituteProfile from the profile reply: picture, name, address, description, the number
 * to call, and the four lists, each section hidden when its list is empty. A failed request opens
 * ConnectionFail.
 */
public class InstituteCallback implements Callback<InstituteResponse> {
    public final InstitutePresenter presenter;
    public final InstituteProfile profile;

    public InstituteCallback(InstitutePresenter presenter, InstituteProfile profile) {
        this.presenter = presenter;
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<InstituteResponse> call, Response<InstituteResponse> response) {
        InstituteResponse body = response.body();
        // Both cases reuse the failure path with a null throwable, which onFailure never reads.
        if (body == null || !body.isStatus()) {
            onFailure(call, null);
            return;
        }
        // The loading layout is hidden only once a usable reply has arrived.
        profile.fetchDataLayout.setVisibility(View.GONE);
        // The image file name from the reply is appended to a fixed upload folder, and Picasso
        // loads it into the view asynchronously.
        Picasso.get().load("https://media.example/my/uploads/institute/" + body.getImage()).into(profile.instituteImage);
        profile.instituteNameText.setText(body.getName());
        profile.addressText.setText(body.getAddress());
        profile.descriptionText.setText(body.getDescription());
        profile.instituteContact = body.getContact();
        // Each list is added to whatever its adapter already holds, and only when show found
        // items.
        if (show(body.getCourses(), profile.coursesLayout)) {
            profile.courseAdapter.courses.addAll(body.getCourses());
            profile.courseAdapter.notifyDataSetChanged();
        }
        if (show(body.getAchievements(), profile.achievementsLayout)) {
            profile.achievementAdapter.successStories.addAll(body.getAchievements());
            profile.achievementAdapter.notifyDataSetChanged();
        }
        if (show(body.getModelExams(), profile.modelExamLayout)) {
            profile.modelExamAdapter.exams.addAll(body.getModelExams());
            profile.modelExamAdapter.notifyDataSetChanged();
        }
        // For featured classes the recycler itself is the section that show hides.
        if (show(body.getFeaturedClasses(), profile.featuredRecycler)) {
            profile.featuredAdapter.classes.addAll(body.getFeaturedClasses());
            profile.featuredAdapter.notifyDataSetChanged();
        }
        // This must run after the featured show call so the heading follows its list, for example
        // GONE when there are no featured classes.
        profile.featuredClassText.setVisibility(profile.featuredRecycler.getVisibility());
    }

    /** Shows the section when its list has items, hides it otherwise. */
    private static boolean show(List<?> list, View section) {
        // A null list and an empty list both count as having no items.
        boolean any = list != null && !list.isEmpty();
        section.setVisibility(any ? View.VISIBLE : View.GONE);
        return any;
    }

    @Override
    public void onFailure(Call<InstituteResponse> call, Throwable t) {
        profile.finish();
        profile.startActivity(new Intent(profile, ConnectionFail.class));
    }
}
