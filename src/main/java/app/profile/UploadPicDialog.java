/*
 * Shows a two-choice dialog for getting a profile picture: take a photo with the camera or pick
 * one from the gallery. Each button first checks its runtime permission. When the permission is
 * granted, it opens the camera or starts the system image picker. When it is not granted, it asks
 * for it on API 23 and up and does nothing on older versions. The dialog dismisses itself after
 * either tap. The host must be a Profile activity, because both handlers cast it.
 */
package app.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.alsavia.rankplus.Home.Profile.Profile;
import com.alsavia.rankplus.R;

import androidx.core.content.ContextCompat;

public class UploadPicDialog extends Dialog {
    public PickerHost host;
    public LinearLayout takePhotoButton, choosePhotoButton;

    public UploadPicDialog(Activity activity, PickerHost host) {
        super(activity);
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_pic);

        takePhotoButton = findViewById(R.id.takePhoto);
        choosePhotoButton = findViewById(R.id.chooseFrom);


        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile provides openCamera and acts as the Context for the permission check.
                Profile profile = (Profile) host;
                if (ContextCompat.checkSelfPermission(profile, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    profile.openCamera();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 21 marks this camera permission request in the host's
                    // permission-result callback.
                    profile.requestPermissions(new String[]{Manifest.permission.CAMERA}, 21);
                }
                // Runs in every branch, including right after the system permission prompt has
                // been shown.
                dismiss();
            }
        });

        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Profile profile = (Profile) host;
                if (ContextCompat.checkSelfPermission(profile, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The chosen image comes back to the host's onActivityResult under request
                    // code 16, with the picked content URI in the result intent's data.
                    profile.startActivityForResult(photoPickerIntent, 16);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 20 marks the storage permission request, apart from the
                    // camera's 21.
                    profile.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                }
                dismiss();
            }
        });
    }
    /**
     * Declares no methods; it is only used as a value that gets cast to Profile.
     */
    public interface PickerHost {
    }
}
