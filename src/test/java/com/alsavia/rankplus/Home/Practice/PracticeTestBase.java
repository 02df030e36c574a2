package com.alsavia.rankplus.Home.Practice;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

/** Steps shared by the tests of the practice and exam screens. */
public abstract class PracticeTestBase extends ScreenTestBase {
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    /** Picks an option in a question row: the right one, or the next one when {@code right} is false. */
    protected static void answer(RecyclerView questions, int position, int rightOption, boolean right) {
        int option = right ? rightOption : rightOption % 4 + 1;
        ((RadioButton) row(questions, position).findViewById(OPTIONS[option - 1])).performClick();
    }
}
