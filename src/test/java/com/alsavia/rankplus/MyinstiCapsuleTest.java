/*
 * Opens Myinsti_Capsule_4 with an image file name and passes only if waitForImage accepts its
 * image view.
 */
package com.alsavia.rankplus;

import android.content.Intent;

import com.alsavia.rankplus.Home.StudyTestBase;

import org.junit.Test;

public class MyinstiCapsuleTest extends StudyTestBase {

    @Test
    public void theInstituteCapsuleImageIsShown() {
        Myinsti_Capsule_4 screen = open(Myinsti_Capsule_4.class, new Intent().putExtra("file_name", "insti_capsule_1.png"));
        waitForImage(screen.imageView);
    }
}
