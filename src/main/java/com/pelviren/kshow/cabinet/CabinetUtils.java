/*
 * Static helpers for drawing and hit-testing outlines over a zoomed and panned image. Points are
 * kept in image-pixel space (see getAreaPoints) and mapped to screen space by getRealX/getRealY as
 * point * totalRatio + translate before drawing or hit-testing. The Paint objects and text offset
 * are shared static state that init() creates lazily. The two drawRectF and save methods call
 * init() themselves before they draw.
 */
package com.pelviren.kshow.cabinet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;

import com.pelviren.kshow.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CabinetUtils {
    /**
     * Shared by every caller. drawRectF and save overwrite rectFPaint's colour on each call, so
     * the last colour set stays in place for the next caller.
     */
    private static Paint rectFPaint;
    private static Paint textPaint;
    private static Paint pointPaint;
    private static Paint linePaint;
    /**
     * Vertical shift added to a point's y so drawn text appears centred on it. It is set once when
     * textPaint is created.
     */
    private static float offY;
    /**
     * Half the side length of the square markers and hit boxes. It is in screen pixels and is not
     * scaled by totalRatio.
     */
    public static int radius = 25;

    private static void init(){
        // Each paint is created only if still null, so repeated calls are cheap and keep earlier
        // settings.
        if (pointPaint == null){
            pointPaint = new Paint();
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setColor(Color.BLACK);
            pointPaint.setStrokeWidth(2);
        }
        if (linePaint == null) {
            linePaint = new Paint();

            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(2);
            linePaint.setAntiAlias(true);

        }

        if (rectFPaint == null) {
            rectFPaint = new Paint();

            rectFPaint.setColor(Color.BLUE);
            rectFPaint.setStyle(Paint.Style.STROKE);
            rectFPaint.setStrokeWidth(2);
            rectFPaint.setAntiAlias(true);

        }

        if (textPaint == null){
            textPaint = new Paint();
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(5);
            textPaint.setTextSize(ScreenUtil.dip2px(14));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align .CENTER);
            textPaint.setAntiAlias(true);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // For example, top = -40 and bottom = 10 give fontHeight 50 and offY = 25 - 10 = 15,
            // so the baseline sits 15 px below the point and the glyph box is centred on it.
            offY = fontHeight / 2 - fontMetrics.bottom;
        }
    }

    /**
     * Draws a 2*radius square at each transformed point with its list index centred inside, so
     * point 0 is labelled "0".
     */
    public static void drawText(Canvas canvas, List<PointF> currentPoints, float totalRatio, float totalTranslateX, float totalTranslateY){
        canvas.save();
        if (currentPoints.size() > 0){
            for (int i = 0 ; i < currentPoints.size(); i ++){
                PointF startPoint = currentPoints.get(i);
                float startX = getRealX(startPoint.x, totalRatio, totalTranslateX);
                float startY = getRealY(startPoint.y, totalRatio, totalTranslateY);
                RectF rectF = new RectF(startX - radius, startY - radius,startX + radius, startY + radius);
                canvas.drawRect(rectF,pointPaint);

                canvas.drawText(String.valueOf(i), startX, startY + offY, textPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Strokes only the axis-aligned bounding box of the transformed polygon, not its actual edges.
     * An empty list draws nothing and skips init().
     */
    public static void drawRectF (Canvas canvas, boolean drawText, int color, List<PointF> currentPoints, float totalRatio, float totalTranslateX, float totalTranslateY){
        canvas.save();
        if (currentPoints.size() > 0){
            init();
            if (drawText){
                rectFPaint.setColor(color);
                drawText(canvas, currentPoints, totalRatio, totalTranslateX, totalTranslateY);
            }else{
                rectFPaint.setColor(color);
            }
            RectF rectF = new RectF();
            convertPointsToPath(currentPoints, totalRatio, totalTranslateX, totalTranslateY).computeBounds(rectF, true);
            canvas.drawRect(rectF, rectFPaint);

        }
        canvas.restore();
    }

    /**
     * Draws a rectangle already in screen coordinates. A null rect draws nothing.
     */
    public static void save(Canvas canvas, int color, RectF rectF){
        canvas.save();
        if (rectF != null){
            init();
            rectFPaint.setColor(color);
            canvas.drawRect(rectF,rectFPaint );

        }
        canvas.restore();
    }

    /**
     * The first point starts the path and the last one closes it back to the start. A single point
     * gives only a moveTo with no close. Null or empty input returns an empty path.
     */
    public static Path convertPointsToPath(List<PointF> points, float totalRatio, float totalTranslateX, float totalTranslateY){
        Path p = new Path();
        if (points == null || points.size() == 0){
            return p;
        }
        for (int i = 0; i < points.size(); i++){
            PointF pointF = points.get(i);
            if (i == 0){
                p.moveTo(getRealX(pointF.x, totalRatio, totalTranslateX),getRealY(pointF.y, totalRatio, totalTranslateY));
            }else if (i == points.size() -1){
                p.lineTo(getRealX(pointF.x, totalRatio, totalTranslateX),getRealY(pointF.y, totalRatio, totalTranslateY));
                p.close();
            }else{
                p.lineTo(getRealX(pointF.x, totalRatio, totalTranslateX),getRealY(pointF.y, totalRatio, totalTranslateY));
            }

        }
        return p;
    }


    // Parses "x,y;x,y;..." relative coordinates (before any "t") into bitmap pixel points
    public static List<PointF> getAreaPoints(String area, Bitmap bitmap){
        // Stays null when area is empty, so callers get null rather than an empty list.
        List<PointF> areaPoints = null;
        if (!TextUtils.isEmpty(area)){
            int widht = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only text before the first "t" is read. For "0.5,0.25;1,1t..." on a 200x100 bitmap,
            // the points are (100,25) and (200,100).
            String[] areaString = area.split("t")[0].split(";");
            areaPoints = new ArrayList<>();
            for (String a : areaString) {
                String[] xy = a.split(",");
                if (xy.length < 2){
                    continue;
                }
                // Pairs with a blank or literal "null" coordinate are dropped without error.
                if (xy[0].equals("") || xy[1].equals("") || xy[0].equals("null") || xy[1].equals("null")){
                    continue;
                }

                try {
                    float x = Float.parseFloat(xy[0]);
                    float y = Float.parseFloat(xy[1]);
                    PointF pointF = new PointF();
                    pointF.set(x * widht, y * height);
                    areaPoints.add(pointF);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }
        }

        return areaPoints;
    }

    /**
     * Maps an image coordinate to screen space. For example, x = 5 with ratio 2 and translate 10
     * gives 20.
     */
    public static float getRealX(float X, float totalRatio, float totalTranslateX){
        float tempX = X * totalRatio + totalTranslateX;
        return tempX;
    }

    public static float getRealY(float Y, float totalRatio, float totalTranslateY){
        float tempY = Y * totalRatio + totalTranslateY;
        return tempY;
    }


    /**
     * Corners are returned clockwise from top-left, which is the same order used by rectFToArr.
     */
    public static List<PointF> getRectFPoints(RectF rectF){
        List<PointF> pointFList = new ArrayList<>();
        PointF pointF = new PointF();
        pointF.set(rectF.left, rectF.top);
        pointFList.add(pointF);
        PointF pointF1 = new PointF();
        pointF1.set(rectF.right, rectF.top);
        pointFList.add(pointF1);
        PointF pointF2 = new PointF();
        pointF2.set(rectF.right, rectF.bottom);
        pointFList.add(pointF2);
        PointF pointF3 = new PointF();
        pointF3.set(rectF.left, rectF.bottom);
        pointFList.add(pointF3);
        return pointFList;
    }
    /**
     * Builds a 2*radius square around the transformed currentPoint and tests whether the
     * transformed temp point, truncated to int, falls inside it. For example, current (10,10) with
     * ratio 2 and translate 0 centres the square at (20,20), spanning -5..45. A temp point at
     * (20,0) maps to (40,0) and is inside.
     */
    public static boolean checkContainsPoint(PointF currentPoint, PointF temp, float totalRatio, float totalTranslateX, float totalTranslateY){
        RectF rectF = new RectF();
        Path p = new Path();
        float realX = currentPoint.x * totalRatio + totalTranslateX;
        float realY = currentPoint.y * totalRatio + totalTranslateY;
        float tempX = temp.x * totalRatio + totalTranslateX;
        float tempY = temp.y * totalRatio + totalTranslateY;
        p.moveTo(realX - radius, realY - radius);
        p.lineTo(realX + radius, realY - radius);
        p.lineTo(realX + radius, realY + radius);
        p.lineTo(realX - radius, realY + radius);
        p.close();
        p.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(p, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int)tempX, (int)tempY);}


    /**
     * Same square test as above, but both points are taken as already in screen coordinates.
     */
    public static boolean checkContainsPoint2(PointF currentPoint, PointF temp){
        RectF rectF = new RectF();
        Path p = new Path();

        p.moveTo(currentPoint.x - radius,currentPoint.y - radius);
        p.lineTo(currentPoint.x + radius,currentPoint.y - radius);
        p.lineTo(currentPoint.x + radius,currentPoint.y + radius);
        p.lineTo(currentPoint.x - radius,currentPoint.y + radius);
        p.close();
        p.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(p, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int)temp.x, (int)temp.y);
    }



    private void transformBitmap(Bitmap temp){
        Matrix matrix = new Matrix();
         // Matrix.setPolyToPoly keeps the left corners fixed and moves the right corners 30 px
         // toward each other, narrowing the right edge.
         float[] src = new float[] {0, 0,		// 左上
                temp.getWidth(), 0,		// 右上
                temp.getWidth(), temp.getHeight(),	// 右下
                0, temp.getHeight() }; // 左下
        float[] dst = new float[] {0, 0,
                temp.getWidth(), 30,
                temp.getWidth(), temp.getHeight() - 30,
                0, temp.getHeight() };
        // src.length >> 1 is 4, the number of x,y pairs, which gives a full perspective mapping.
        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
    }

    /**
     * Returns 8 floats: left/top, right/top, right/bottom, left/bottom.
     */
    public static float[] rectFToArr(RectF rectF){
        float[] rectData = {
                rectF.left, rectF.top,
                rectF.right, rectF.top,
                rectF.right, rectF.bottom,
                rectF.left, rectF.bottom
        };
        return rectData;
    }

    /**
     * Needs at least four points, or get() throws. It uses only the first four, transformed to
     * screen space, in the same x,y layout as rectFToArr.
     */
    public static float[] setRectFData(List<PointF> points, float totalRatio, float totalTranslateX, float totalTranslateY){

        float[] rectData = {
                getRealX(points.get(0).x, totalRatio, totalTranslateX),getRealY(points.get(0).y, totalRatio, totalTranslateY),
                getRealX(points.get(1).x, totalRatio, totalTranslateX),getRealY(points.get(1).y, totalRatio, totalTranslateY),
                getRealX(points.get(2).x, totalRatio, totalTranslateX),getRealY(points.get(2).y, totalRatio, totalTranslateY),
                getRealX(points.get(3).x, totalRatio, totalTranslateX),getRealY(points.get(3).y, totalRatio, totalTranslateY),
        };
        return rectData;
    }
    /**
     * Same layout as setRectFData, but without any transform.
     */
    public static float[] rectFData(List<PointF> points){
        float[] rectData = {
                points.get(0).x,points.get(0).y,
                points.get(1).x,points.get(1).y,
                points.get(2).x,points.get(2).y,
                points.get(3).x,points.get(3).y,
        };
        return rectData;
    }



    /**
     * Returns the distance from (x0,y0) to the segment (x1,y1)-(x2,y2). It uses the nearest
     * endpoint when the perpendicular foot lies outside the segment, and the triangle height
     * otherwise.
     */
    public static double pointToSegDist(float x1, float y1, float x2, float y2, float x0, float y0)
    {
        double space=0;
        double a, b, c;
        // 线段的长度
        a = lineSpace(x1,y1,x2,y2);
        // (x1,y1)到点的距离
        b = lineSpace(x1,y1,x0,y0);
        // (x2, y2)到点的距离
        c = lineSpace(x2,y2,x0,y0);

        // The point lies on an endpoint, so the distance is 0.
        if(c<=0 || b<=0){
            space = 0;
            return space;
        }

        // The segment has zero length, so the result is the distance to that single point.
        if(a<=0){
            space = b;
            return space;
        }

        // The angle at (x1,y1) is right or obtuse, so (x1,y1) is the nearest point on the segment.
        if(c*c >= a*a + b*b){
            space = b;
            return space;
        }
        if(b*b >= a*a + c*c){
            space = c;
            return  space;
        }
        // 半周长
        double p = (a + b + c)/2;
        // 海伦公式求面积
        double s = Math.sqrt(p*(p-a)*(p-b)*(p-c));
        // 返回点到线的距离（利用三角形面积公式求高）
        space = 2*s/a;
        return  space;
    }

    /**
     * Euclidean distance between two points.
     */
    private static double lineSpace(float x1, float y1, float x2, float y2)
    {
        double lineLength = 0;

        lineLength = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)*(y1 - y2));

        return lineLength;
    }
}
