/*
 * Holds a list of PointF lists and two PointF lists, all private and with no accessors.
 */
package com.pelviren.kshow.roughhouse;

import android.graphics.PointF;

import java.util.List;

public class RoughHouseData {

    private List<List<PointF>> allPointList;

    private List<PointF> currentPointsDes;

    private List<PointF> currentPoints;

}
