/*
 * Covers the profile screen: showing the details passed in its intent, switching into editing, and
 * saving a new photo that passes through the gallery or camera and the cropping screen. The open
 * helper supplies every extra the screen shows. pickAndCropPhoto plays the user's part by handing
 * activity results back to the screen by hand. Tests check the backend store after a save, the
 * camera path surviving a recreated activity, and a refused save that leaves the screen in edit
 * mode.
 */
package com.alsavia.rankplus.Home.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;


import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/** Job 1 of issue 5: viewing the profile and saving it with a new, cropped photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ScreenTestBase {

    private Profile open() {
        Intent intent = new Intent(context(), Profile.class).putExtra("user_name", "Anu Joseph")
                .putExtra("phone", "9876543210").putExtra("email", "anu@example.com")
                .putExtra("prof_image", "student1.png").putExtra("address", "Kakkanad, Kochi")
                .putExtra("whatsapp", "9876543210").putExtra("student_id", "ST1001");
        return open(Profile.class, intent);
    }

    /** The user picks a 200 x 100 picture in the gallery and crops it on the crop screen. */
    private void pickAndCropPhoto(Profile profile) throws Exception {
        // Both are set before the image dialog opens, because Robolectric's MimeTypeMap starts
        // with no mappings.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.editImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chooseFrom).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked picture is a blank 200 x 100 PNG written to the cache folder and returned as
        // the pick's data URI.
        File picture = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The screen answers the pick by asking for a crop. That intent is opened as a real
        // CropImageActivity, button1 crops, and the cropper's result code and data are handed back
        // to the profile under the same intent.
        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        CropImageActivity crop = open(CropImageActivity.class, cropIntent);
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void editingSavesTheFieldsAndTheCroppedPhoto() throws Exception {
        signIn(1, 596, "tok-1");
        Profile profile = open();
        assertEquals("Anu Joseph", profile.nameField.getText().toString());
        assertFalse(profile.nameField.isEnabled());

        // editButton toggles. The first click enables the fields and reads Save; the second saves
        // and, once the save succeeds, disables them again and reads Edit Profile.
        profile.editButton.performClick();
        assertTrue(profile.nameField.isEnabled());
        assertEquals("Save", profile.editButton.getText().toString());
        profile.nameField.setText("Anu Mary Joseph");
        pickAndCropPhoto(profile);
        profile.editButton.performClick();
        waitUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(profile.nameField.isEnabled());
        assertEquals("Edit Profile", profile.editButton.getText().toString());
        JsonObject student = backend.store.first("students", "user_id", 1);
        assertEquals("Anu Mary Joseph", student.get("user_name").getAsString());
        JsonObject photo = backend.store.first("profile_images", "user_id", 1);
        // The student's prof_image must name the file of the stored photo row, tying the two
        // tables together.
        assertEquals(photo.get("file_name").getAsString(), student.get("prof_image").getAsString());
        byte[] jpeg = Base64.getDecoder().decode(photo.get("image").getAsString());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The 200 x 100 pick is stored as a 160 x 80 JPEG: both sides scaled by 0.8, keeping the
        // 2:1 ratio.
        assertEquals(160, saved.getWidth());
        assertEquals(80, saved.getHeight());
    }

    @Test
    public void aCameraPhotoIsCroppedEvenWhenTheScreenWasRecreatedMeanwhile() throws ReflectiveOperationException {
        forgetEarlierFileProviderFolders();
        signIn(1, 596, "tok-1");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        // As on a device, the public folders lie in the external storage that the file provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ActivityController<Profile> screen = Robolectric.buildActivity(Profile.class, new Intent()).setup();
        screen.get().findViewById(R.id.editImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        Uri photo = shadowOf(screen.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen is recreated between starting the camera and getting its result. Request code
        // 15 is delivered with null data, as a camera may send when EXTRA_OUTPUT was given, so the
        // crop source must come from what the screen kept across recreation.
        Profile profile = screen.recreate().get();
        profile.onActivityResult(15, Activity.RESULT_OK, null);
        // The crop must start from the very URI handed to the camera before the recreation.
        assertEquals(photo, shadowOf(profile).getNextStartedActivityForResult().intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void aSaveTheServerRefusesStaysInEditing() {
        // User 99's save is refused by the backend, as the Something wrong toast shows.
        signIn(99, 596, "tok-99");
        Profile profile = open();
        profile.editButton.performClick();
        // The first click enters editing and the second saves the unchanged fields. After the
        // refusal the fields stay enabled and the button still reads Save.
        profile.editButton.performClick();
        waitUntil(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(profile.nameField.isEnabled());
        assertEquals("Save", profile.editButton.getText().toString());
    }
}
