// Plain stand-in for the flipboard bottomsheet library (com.flipboard:bottomsheet-core), which no
// registry here serves; only what the app calls, written from its callers.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content can be covered by a sheet rising from its bottom edge. While a sheet
 * shows, the content is dimmed and a tap on it dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {
    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the sheet; the second argument (a transform of the content while the sheet moves) is
     * not supported and must be null.
     */
    public void showWithSheetView(View sheet, Object viewTransformer) {
        dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(Color.argb(120, 0, 0, 0));
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(dim);
            removeView(sheetView);
            dim = null;
            sheetView = null;
        }
    }
}
