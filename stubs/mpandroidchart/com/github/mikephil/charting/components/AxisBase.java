// Stand-in for MPAndroidChart v3.0.0-beta (com.github.mikephil.charting): axis settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

public abstract class AxisBase {
    private boolean drawGridLines = true;
    private float textSize = 10f;
    private float granularity = 1f;
    private int labelCount = 6;
    private Float axisMinValue;
    private Float axisMaxValue;
    private AxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /**
     * Kept but never called, as nothing is drawn; the library calls it for every axis label.
     */
    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
