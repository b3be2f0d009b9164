// Stand-in for MPAndroidChart v3.0.0-beta (com.github.mikephil.charting): the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private float valueTextSize;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Stored only; the library passes it to each set.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
