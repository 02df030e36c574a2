/*
 * Raises its own click when a touch is released once a press has been seen, then passes every
 * event on unchanged to its children, so a click listener on it fires even when a child handles
 * the touch.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyCustomFrameLayout extends FrameLayout {
    public boolean touchStarted = false;
    public MyCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touchStarted = true;
                break;
            case MotionEvent.ACTION_UP:
                if (touchStarted) performClick();
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
