/*
 * Plain holder for one measure drawing element: a flag, a text, and start and end points.
 */
package com.pelviren.kshow.measure;

import android.graphics.PointF;

public class MeasureLineData {
    public boolean isLine;
    public String text;
    public PointF startPoint;
    public PointF endPoint;
}
