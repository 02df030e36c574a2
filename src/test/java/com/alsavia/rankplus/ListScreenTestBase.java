package com.alsavia.rankplus;

import android.animation.ValueAnimator;

import org.junit.Before;

/** For screens with a spinning CircularProgressBar while their list loads. */
public abstract class ListScreenTestBase extends ScreenTestBase {

    /**
     * The indeterminate spinner starts a new animation whenever one ends and every frame moves the
     * clock on, so the main looper would never fall idle; animations without duration end at once.
     */
    @Before
    public void endAnimationsAtOnce() {
        ValueAnimator.setDurationScale(0f);
    }
}
