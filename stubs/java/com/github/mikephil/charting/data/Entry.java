// Plain stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no registry
// here serves (it is published on jitpack only): a value and the index of its label.
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
