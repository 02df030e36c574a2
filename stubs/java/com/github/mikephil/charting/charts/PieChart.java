// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no registry
// here serves (it is published on jitpack only). It really draws the pie: one slice per entry,
// its angle in proportion to the entry's value, in the data set's colours, the slices apart by the
// set's slice space, with an optional label in each slice and the description at the bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "Description";
    private boolean drawSliceText = true;
    private int transparentCircleAlpha = 100;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
        invalidate();
    }

    /** The alpha (0 to 255) of the ring drawn round the centre. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** The sweep of each slice in degrees, in entry order; empty without data or values. */
    public float[] getDrawAngles() {
        if (data == null || data.getDataSet().getYValueSum() <= 0) return new float[0];
        PieDataSet set = data.getDataSet();
        float[] angles = new float[set.getEntries().size()];
        for (int i = 0; i < angles.length; i++) angles[i] = 360f * set.getEntries().get(i).getVal() / set.getYValueSum();
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f - (data == null ? 0 : data.getDataSet().getSelectionShift());
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] angles = getDrawAngles();
        float start = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            PieDataSet set = data.getDataSet();
            Entry entry = set.getEntries().get(i);
            float gap = angles[i] > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start + gap / 2f, angles[i] - gap, true, paint);
            if (drawSliceText && angles[i] > 0 && entry.getXIndex() < data.getXVals().size()) {
                double middle = Math.toRadians(start + angles[i] / 2f);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(radius / 8f);
                canvas.drawText(data.getXVals().get(entry.getXIndex()), cx + (float) Math.cos(middle) * radius * 0.6f,
                        cy + (float) Math.sin(middle) * radius * 0.6f, paint);
            }
            if (set.isDrawValuesEnabled() && angles[i] > 0) {
                double middle = Math.toRadians(start + angles[i] / 2f);
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(radius / 8f);
                canvas.drawText(String.valueOf(entry.getVal()), cx + (float) Math.cos(middle) * radius * 0.85f,
                        cy + (float) Math.sin(middle) * radius * 0.85f, paint);
            }
            start += angles[i];
        }
        if (angles.length > 0 && transparentCircleAlpha > 0) {
            paint.setColor(Color.argb(transparentCircleAlpha, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * 0.55f, paint);
        }
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(size / 20f);
            canvas.drawText(description, getWidth() - 4f, getHeight() - 4f, paint);
        }
    }
}
