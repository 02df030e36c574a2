/*
 * Drives the exam list screen into its rank list. The signed-in student's list must show one
 * titled row, and tapping it must start the rank list, which the test follows to check the
 * student's rank in the header and the score on the first row.
 */
package com.alsavia.rankplus.Home.SideMenu.AllKeralaExam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.SideMenu.RankList.RankList;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class AllKeralaExamListTest extends StudyTestBase {

    @Test
    public void todaysExamOpensItsAllKeralaRankList() {
        signIn(1, 596, "tok-1");
        AllKeralaExamList screen = open(AllKeralaExamList.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.examListRV);
        // waitUntil polls, so each count check waits for the asynchronous backend load to land
        // before any row is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("All-Kerala model exam", text(row(list, 0), R.id.text));

        row(list, 0).performClick();
        RankList ranks = follow(screen, RankList.class);
        RecyclerView rankList = ranks.findViewById(R.id.ranklistRV);
        waitUntil(() -> rankList.getAdapter().getItemCount() == 2);
        assertEquals("2", text(ranks, R.id.rankTV));
        assertEquals("15.50", text(row(rankList, 0), R.id.score));
    }
}
