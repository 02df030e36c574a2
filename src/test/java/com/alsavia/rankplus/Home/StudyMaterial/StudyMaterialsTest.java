/*
 * Checks the institute's study materials list. Each row shows a title and date and hides its
 * bookmark icon. Tapping a row opens the file viewer with the material's file name, heading and
 * study flag. The row's overflow menu opens a report popup carrying the material's id.
 */
package com.alsavia.rankplus.Home.StudyMaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ExamPopup;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.Home.Subjects.Subjects_4;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class StudyMaterialsTest extends StudyTestBase {

    @Test
    public void theInstitutesPublishedMaterialsListOpenAndReport() {
        signIn(1, 596, "tok-1");
        StudyMaterials screen = open(StudyMaterials.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.materialsRV);
        // Three materials are expected, and the loading view must be hidden once they arrive.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("Maths Shortcuts", text(first, R.id.text1));
        assertEquals("2021-03-01", text(first, R.id.text2));
        assertEquals(View.GONE, first.findViewById(R.id.bookmark).getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());

        first.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Subjects_4.class.getName(), viewer.getComponent().getClassName());
        assertEquals("material_3.png", viewer.getStringExtra("file_name"));
        assertEquals("Maths Shortcuts", viewer.getStringExtra("heading"));
        assertTrue(viewer.getBooleanExtra("is_study", false));

        first.findViewById(R.id.more).performClick();
        // Menu position 0 is the report item; chooseMenuItem reaches the popup's ListView and
        // clicks that position.
        chooseMenuItem(0);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExamPopup.class.getName(), report.getComponent().getClassName());
        // The content id 3 matches the material_3.png file opened above, so the report refers to
        // the same row.
        assertEquals(3, report.getIntExtra("con_id", 0));
        assertEquals(6, report.getIntExtra("type", 0));
    }
}
