package com.alsavia.rankplus.Home.Practice;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

import org.junit.Before;

/** Steps shared by the tests of the practice screens. */
public abstract class PracticeTestBase extends ScreenTestBase {
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    /**
     * The screens' spinners (indeterminate CircularProgressBar) start a new animation whenever one
     * ends; as each frame moves the clock on, the main looper would never fall idle. Animations
     * without duration end at their first frame.
     */
    @Before
    public void endAnimationsAtOnce() {
        ValueAnimator.setDurationScale(0f);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A row of the list, scrolled to and laid out on an 800 px high screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return ScreenTestBase.row(list, position);
    }

    /** Picks an option in a question row: the right one, or the next one when {@code right} is false. */
    protected static void answer(RecyclerView questions, int position, int rightOption, boolean right) {
        int option = right ? rightOption : rightOption % 4 + 1;
        ((RadioButton) row(questions, position).findViewById(OPTIONS[option - 1])).performClick();
    }
}
