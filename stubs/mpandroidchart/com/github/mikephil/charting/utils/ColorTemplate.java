// Stand-in for MPAndroidChart v3.0.0-beta (com.github.mikephil.charting): colour constants.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
