// Stand-in for MPAndroidChart v3.0.0-beta (com.github.mikephil.charting): bar data set type.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
