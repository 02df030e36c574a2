/*
 * Handles the reply to a profile-edit request. A non-null body with a true status shows "Saved"
 * and takes the Profile screen out of edit mode by hiding its progress bar and image button and
 * disabling its input fields. A null body or a false status shows an error toast, and a failed
 * call shows a connection message. Every path casts the stored view to Profile.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Profile.Profile;
import com.alsavia.rankplus.Model.EditProfileResponse;
import com.alsavia.rankplus.R;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class EditProfileCallback implements Callback<EditProfileResponse> {
    /**
     * Must be a Profile activity at runtime, because every branch below casts it to Profile.
     */
    public final RequestBodies.ProfileView profileView;

    public EditProfileCallback(RequestBodies requestBodies, RequestBodies.ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onResponse(Call<EditProfileResponse> call, Response<EditProfileResponse> response) {
        EditProfileResponse editProfileResponse = response.body();
        // Retrofit's body() is null for a non-2xx reply or an empty body, so that case and a false
        // status show the same toast.
        if (editProfileResponse != null) {
            if (editProfileResponse.getStatus()) {
                editProfileResponse.getUser();
                Profile profile = (Profile) profileView;
                Toast.makeText(profile, "Saved", Toast.LENGTH_SHORT).show();
                // leave edit mode: hide the editing controls and lock the inputs
                profile.progressBar.setVisibility(View.GONE);
                profile.setEditing(false);
                profile.nameField.setEnabled(false);
                profile.emailField.setEnabled(false);
                profile.addressField.setEnabled(false);
                profile.whatsAppField.setEnabled(false);
                profile.editImageButton.setVisibility(View.GONE);
                profile.editButton.setText(profile.getResources().getString(R.string.edit_profile));
            } else {
                ((Profile) profileView).showToast("Something wrong");
            }
        } else {
            ((Profile) profileView).showToast("Something wrong");
        }
    }

    /**
     * Retrofit calls this only when no HTTP reply could be obtained or read. HTTP error codes
     * arrive in onResponse instead.
     */
    @Override
    public void onFailure(Call<EditProfileResponse> call, Throwable t) {
        ((Profile) profileView).showToast("Connection Failed");
    }
}
