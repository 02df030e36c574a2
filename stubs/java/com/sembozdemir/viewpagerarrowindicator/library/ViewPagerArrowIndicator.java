// Plain stand-in for the ViewPagerArrowIndicator library (com.sembozdemir:viewpagerarrowindicator),
// which is published only on JitPack and so cannot be fetched here. Written from its callers: a
// row that puts a left arrow, the wrapped ViewPager and a right arrow side by side; the arrows page
// the pager and are hidden at its ends.
package com.sembozdemir.viewpagerarrowindicator.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerArrowIndicator extends LinearLayout {
    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private ViewPager viewPager;

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftArrow = new ImageView(context);
        rightArrow = new ImageView(context);
    }

    public void setArrowIndicatorRes(int leftRes, int rightRes) {
        leftArrow.setImageResource(leftRes);
        rightArrow.setImageResource(rightRes);
    }

    /** Wraps the first child (the content holding the pager) between the two arrows. */
    public void bind(ViewPager pager) {
        viewPager = pager;
        View content = getChildAt(0);
        removeViewAt(0);
        addView(leftArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(rightArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftArrow.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        rightArrow.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                handleVisibility();
            }
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    handleVisibility();
                }
            });
        }
        handleVisibility();
    }

    private void handleVisibility() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        leftArrow.setVisibility(current > 0 ? VISIBLE : INVISIBLE);
        rightArrow.setVisibility(current < count - 1 ? VISIBLE : INVISIBLE);
    }
}
