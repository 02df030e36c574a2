/*
 * Walks the capsule screens opened with type 5, from the subject list in Capsule, through
 * sub-subjects in Capsule_2, to the paged capsule list in Capsule_3 and a single capsule in
 * Capsule_4. Each step taps a RecyclerView row and follows the activity it started. The paged list
 * first holds 20 items and gains more once its last row is reached, until lastPage is set. The
 * tests also cover bookmarking, the All in parent entry that gathers the capsules of a parent's
 * sub-subjects, and a subject without sub-subjects going straight to Capsule_3. A failed load must
 * close Capsule_3 and open ConnectionFail.
 */
package com.alsavia.rankplus.Home.Capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import app.api.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CapsuleTest extends StudyTestBase {

    @Test
    public void subjectsLeadToPagedCapsulesThatBookmarkAndOpen() {
        signIn(1, 596, "tok-1");
        Capsule capsule = open(Capsule.class, new Intent().putExtra("type", 5));
        RecyclerView subjects = capsule.findViewById(R.id.capsuleRV);
        waitUntil(() -> subjects.getAdapter().getItemCount() == 2);
        assertEquals("General Knowledge", text(row(subjects, 0), R.id.sub_name));
        row(subjects, 0).performClick();

        Capsule_2 capsule2 = follow(capsule, Capsule_2.class);
        assertEquals("All in General Knowledge", text(capsule2, R.id.subParent));
        RecyclerView subSubjects = capsule2.findViewById(R.id.capsule_2RV);
        waitUntil(() -> subSubjects.getAdapter().getItemCount() == 2);
        row(subSubjects, 0).performClick();

        Capsule_3 capsule3 = follow(capsule2, Capsule_3.class);
        RecyclerView capsules = capsule3.findViewById(R.id.capsule_3RV);
        waitUntil(() -> capsules.getAdapter().getItemCount() == 20);
        // Reaching row 19, the last of the first 20, asks for the next page; a count of 25 then
        // means a second page of 5 with lastPage set.
        row(capsules, 19);
        waitUntil(() -> capsules.getAdapter().getItemCount() == 25 && capsule3.lastPage);

        View first = row(capsules, 0);
        first.findViewById(R.id.bookmark).performClick();
        waitUntil(() -> "Bookmarked...!".equals(ShadowToast.getTextOfLatestToast()));
        // A non-null bookmark lookup shows the tap was stored in the backend, not only
        // acknowledged by the toast.
        assertNotNull(bookmark(1, 3, 1));
        first.performClick();
        Capsule_4 capsule4 = follow(capsule3, Capsule_4.class);
        assertEquals("History capsule 1", text(capsule4, R.id.heading));
        assertEquals("Short note 1 on Indian history.", text(capsule4, R.id.description));
    }

    @Test
    public void allInAParentTakesTheCapsulesOfItsSubSubjects() {
        signIn(1, 596, "tok-1");
        Capsule_2 capsule2 = open(Capsule_2.class, new Intent().putExtra("type", 5).putExtra("sub_id", 2001)
                .putExtra("sub_name", "General Knowledge").putExtra("icon", "gk.png"));
        capsule2.findViewById(R.id.parent).performClick();
        Capsule_3 capsule3 = follow(capsule2, Capsule_3.class);
        RecyclerView capsules = capsule3.findViewById(R.id.capsule_3RV);
        waitUntil(() -> capsules.getAdapter().getItemCount() == 20);
        row(capsules, 19);
        waitUntil(() -> capsule3.lastPage);
        // The parent's capsules come to 27: 20 on the first page and 7 after it, against 25 for
        // one sub-subject in the first test.
        assertEquals(27, capsules.getAdapter().getItemCount());
    }

    @Test
    public void aSubjectWithoutSubSubjectsOpensItsCapsulesAndAFailedLoadClosesThem() {
        signIn(1, 596, "tok-1");
        Capsule capsule = open(Capsule.class, new Intent().putExtra("type", 5));
        RecyclerView subjects = capsule.findViewById(R.id.capsuleRV);
        waitUntil(() -> subjects.getAdapter().getItemCount() == 2);
        row(subjects, 1).performClick();
        // Science, sub_id 2002, has no sub-subjects, so the tap goes straight to Capsule_3.
        Intent science = shadowOf(capsule).getNextStartedActivity();
        assertEquals(Capsule_3.class.getName(), science.getComponent().getClassName());
        assertEquals(2002, science.getIntExtra("sub_id", 0));

        // Points the API at port 1 on the local host, which is expected to refuse connections, and
        // clears ApiClient.retrofit so the next call builds a client with the new address.
        System.setProperty("rankplus.api.url", "http://127.0.0.1:1/");
        ApiClient.retrofit = null;
        Capsule_3 capsule3 = open(Capsule_3.class, science);
        waitUntil(capsule3::isFinishing);
        assertEquals(ConnectionFail.class.getName(), shadowOf(capsule3).getNextStartedActivity().getComponent().getClassName());
        // A failed load must leave the adapter empty, as well as open ConnectionFail and finish.
        assertTrue(capsule3.adapter.items.isEmpty());
    }
}
