/*
 * Converts between on-screen measure lines (MeasureLineData with pixel PointF ends) and stored
 * MeasureLine records whose points are kept as fractions of the view's width and height. This lets
 * a line drawn at one view size be redrawn at another. Stored points use the string form
 * "x1,y1;x2,y2". New records get ids that increase strictly across calls through the shared
 * lastMlid.
 */
package com.pelviren.kshow.measure;

import android.graphics.PointF;

import com.pelviren.kshow.model.MeasureLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeasureUtil {

    /**
     * The last id handed out, shared by every call in the process; each new id is at least this
     * value plus one.
     */
    private static long lastMlid;


    /**
     * Only entries with isLine set are converted; all others are dropped.
     */
    public static List<MeasureLine> convertToMeasureLine(List<MeasureLineData> measureLineDatas, String rid, int width, int height) {
        List<MeasureLine> measureLines = new ArrayList<>();
        for (MeasureLineData measureLineData : measureLineDatas) {
            if (measureLineData.isLine) {
                String points = getPointStr(width, height, measureLineData.startPoint, measureLineData.endPoint);
                // Time plus a random 0–998, raised to lastMlid + 1 when needed. For example, time
                // 1000 and random 500 give 1500, but if lastMlid is 1700 the id becomes 1701, so
                // ids produced within the same millisecond still differ.
                long mlid = Math.max(System.currentTimeMillis() + new Random().nextInt(999), lastMlid + 1);
                lastMlid = mlid;
                MeasureLine measureLine = new MeasureLine(mlid, measureLineData.text, rid, points, false);
                measureLines.add(measureLine);
            }
        }
        return measureLines;
    }

    /**
     * Records whose point string fails to parse are skipped rather than added with empty points.
     */
    public static List<MeasureLineData> convertToMeasureLineData(List<MeasureLine> measureLines, String rid, int width, int height) {
        List<MeasureLineData> measureLineDatas = new ArrayList<>();
        for (MeasureLine measureLine : measureLines) {
            MeasureLineData measureLineData = new MeasureLineData();
            measureLineData.text = measureLine.getName();

            PointF[] points = getPoints(measureLine.getPoints(), width, height);
            if (points != null && points.length == 2) {
                measureLineData.startPoint = points[0];
                measureLineData.endPoint = points[1];
                measureLineDatas.add(measureLineData);
            }
        }
        return measureLineDatas;
    }

    /**
     * Scales the stored fractions back to pixels. For example, "0.5,0.25;1,1" on an 800x600 view
     * gives (400,150) and (800,600). Only NumberFormatException is caught, and it turns into a
     * null result.
     */
    private static PointF[] getPoints(String pointStr, int width, int height) {
        PointF[] fs = null;
        try {
            fs = new PointF[2];
            String[] points = pointStr.split(";");
            String[] startPoint = points[0].split(",");
            float startX = Float.parseFloat(startPoint[0]) * width;
            float startY = Float.parseFloat(startPoint[1]) * height;
            PointF startPointF = new PointF(startX, startY);
            fs[0] = startPointF;
            String[] endPoint = points[1].split(",");
            float endX = Float.parseFloat(endPoint[0]) * width;
            float endY = Float.parseFloat(endPoint[1]) * height;
            PointF endPointF = new PointF(endX, endY);
            fs[1] = endPointF;
        }catch (NumberFormatException e){
            e.printStackTrace();
            fs = null;
        }

        return fs;
    }

    /**
     * Divides each pixel coordinate by the view size as a float. For example, (400,150) on an
     * 800x600 view becomes "0.5,0.25". A width or height of zero gives Infinity or NaN in the
     * string rather than an exception.
     */
    private static String getPointStr(int width, int height, PointF startPoint, PointF endPoint) {
        String result = startPoint.x / width + "," + startPoint.y / height + ";" + endPoint.x / width + "," + endPoint.y / height;
        return result;
    }
}
