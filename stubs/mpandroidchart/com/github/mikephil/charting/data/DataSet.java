// Stand-in for MPAndroidChart v3.0.0-beta (com.github.mikephil.charting): a labelled list of entries with its colour.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> values;
    private final String label;
    private int color;
    private float valueTextSize = 17f;

    public DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<E> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
