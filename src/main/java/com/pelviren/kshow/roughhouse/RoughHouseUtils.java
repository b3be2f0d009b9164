/*
 * Static drawing and geometry helpers for outlining areas on a canvas: point lists are mapped
 * through a Matrix into screen coordinates, then stroked as paths with numbered circular handles
 * or as plain outlines. All drawing methods call init first, which lazily builds the shared static
 * paints and the text offset offY on first use. Other helpers convert areas between point lists
 * and "x,y;x,y" strings, hit-test handles and polygons through Region, and compute
 * point-to-segment distances, angles and a brightness color filter.
 */
package com.pelviren.kshow.roughhouse;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.Log;

import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RoughHouseUtils {
    private static Paint pointPaint;//画笔
    private static Paint currentPaint;//画笔
    private static Paint linePaint;
    private static Paint shadowPaint;
    private static Paint redLinePaint;
    private static Paint hintLinePaint;
    /**
     * Public and mutable; it is both the drawn handle radius and the half-width of the square
     * hit-tested in checkContainsPoint, so changing it changes both.
     */
    public static int radius = 35;
    private static Paint textPaint;
    /**
     * Added to a point's y so its label is centred on it vertically; stays 0 until init has built
     * textPaint.
     */
    private static float offY = 0;

    /**
     * Each paint is built only while its field is still null, so its settings are applied once and
     * later calls do nothing.
     */
    private static void init() {
        if (pointPaint == null) {
            pointPaint = new Paint();
            pointPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            pointPaint.setColor(Color.BLUE);
            pointPaint.setStrokeWidth(2f);
            pointPaint.setAlpha(127);
            pointPaint.setAntiAlias(true);
        }
        if (currentPaint == null) {
            currentPaint = new Paint();
            currentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            currentPaint.setColor(Color.YELLOW);
            currentPaint.setStrokeWidth(2f);
            currentPaint.setAlpha(127);
            currentPaint.setAntiAlias(true);
        }
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(Color.YELLOW);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2f);
            linePaint.setAntiAlias(true);
        }

        if (redLinePaint == null) {
            redLinePaint = new Paint();
            redLinePaint.setColor(Color.RED);
            redLinePaint.setStyle(Paint.Style.STROKE);
            redLinePaint.setStrokeWidth(2f);
            redLinePaint.setAntiAlias(true);
        }
        if (shadowPaint == null) {
            shadowPaint = new Paint(Paint.DITHER_FLAG);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setColor(Color.GRAY);
            shadowPaint.setStrokeWidth(1f);
            shadowPaint.setShadowLayer(10F, 5F, 5F, Color.GRAY);//颜色 偏移量

        }
        if (hintLinePaint == null) {
            hintLinePaint = new Paint();
            hintLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            hintLinePaint.setColor(Color.RED);
            hintLinePaint.setStrokeWidth(2f);
            hintLinePaint.setAntiAlias(true);
        }
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setStrokeWidth(5f);
            int textSize = 14;
            textPaint.setTextSize(ScreenUtil.dip2px(textSize));//dp转px
            textPaint.setStyle(Paint.Style.FILL);
            //使绘制的文本居中显示
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float fontHeight = fm.bottom - fm.top;
            // fm.top is negative and fm.bottom positive, so with top -40 and bottom 10 the height
            // is 50 and the offset 25 - 10 = 15, which lowers the baseline to centre the glyphs on
            // the point.
            float textBaseY = fontHeight / 2 - fm.bottom;
            offY = textBaseY;
        }
    }

    //非交互用的drawline
    public static void drawLine(Canvas canvas, boolean isCloseUp, List<PointF> currentPoints, Matrix matrix) {
        // Each loop pass extends the path by one point and strokes it again, then draws that
        // point's handle and its index as the label. The path is closed back to the first point
        // only when isCloseUp is set and there are at least two points; null or empty input draws
        // nothing.
        canvas.save();
        if (currentPoints != null && currentPoints.size() > 0) {
            init();
            Path path = new Path();//路径
            float[] copy = PointUtils.listToArray(currentPoints);
            matrix.mapPoints(copy);
            List<PointF> realData = PointUtils.arrayToList(copy);
            for (int i = 0; i < realData.size(); i++) {
                PointF startPoint = realData.get(i);
                if (i == 0) {
                    path.moveTo(startPoint.x, startPoint.y);//移动到第一个点
                } else {
                    PointF endPoint = realData.get(i);
                    path.lineTo(endPoint.x, endPoint.y);//连线
                }
                //闭合
                if (i > 0 && isCloseUp && i == realData.size() - 1) {
                    path.close();//闭合
                }
                canvas.drawPath(path, linePaint);//画线
                canvas.drawCircle(startPoint.x, startPoint.y, radius, pointPaint);//画圆
                canvas.drawText(String.valueOf(i), startPoint.x, startPoint.y + offY, textPaint);
            }
        }
        canvas.restore();
    }

    //交互绘画时候用的drawline，正在移动的点高亮显示
    public static void drawLine(Canvas canvas, boolean isCloseUp, List<PointF> currentPoints, Matrix matrix, int movePointPosition) {
        // Same as the other drawLine, except the handle whose index equals movePointPosition uses
        // the yellow currentPaint; a value matching no index, such as -1, highlights none.
        canvas.save();
        if (currentPoints != null && currentPoints.size() > 0) {
            init();
            Path path = new Path();//路径
            float[] copy = PointUtils.listToArray(currentPoints);
            matrix.mapPoints(copy);
            List<PointF> realData = PointUtils.arrayToList(copy);
            for (int i = 0; i < realData.size(); i++) {
                PointF startPoint = realData.get(i);
                if (i == 0) {
                    path.moveTo(startPoint.x, startPoint.y);//移动到第一个点
                } else {
                    PointF endPoint = realData.get(i);
                    path.lineTo(endPoint.x, endPoint.y);//连线
                }
                //闭合
                if (i > 0 && isCloseUp && i == realData.size() - 1) {
                    path.close();//闭合
                }
                canvas.drawPath(path, linePaint);//画线
                if (i == movePointPosition) {
                    canvas.drawCircle(startPoint.x, startPoint.y, radius, currentPaint);//画圆
                    canvas.drawText(String.valueOf(i), startPoint.x, startPoint.y + offY, textPaint);
                } else {
                    canvas.drawCircle(startPoint.x, startPoint.y, radius, pointPaint);//画圆
                    canvas.drawText(String.valueOf(i), startPoint.x, startPoint.y + offY, textPaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Outline without handles or labels: the path is always closed once it has two or more points,
     * and redLine picks the red paint over the yellow one.
     */
    public static void drawLineForCropView(Canvas canvas, List<PointF> currentPoints, Matrix matrix, boolean redLine) {
        canvas.save();
        if (currentPoints != null && currentPoints.size() > 0) {
            init();
            Path path = new Path();//路径
            float[] copy = PointUtils.listToArray(currentPoints);
            matrix.mapPoints(copy);
            List<PointF> realData = PointUtils.arrayToList(copy);
            for (int i = 0; i < realData.size(); i++) {
                PointF startPoint = realData.get(i);
                if (i == 0) {
                    path.moveTo(startPoint.x, startPoint.y);//移动到第一个点
                } else {
                    PointF endPoint = realData.get(i);
                    path.lineTo(endPoint.x, endPoint.y);//连线
                }
                //闭合
                if (i > 0 && i == realData.size() - 1) {
                    path.close();//闭合
                }
                if (redLine) {
                    canvas.drawPath(path, redLinePaint);//画线
                } else {
                    canvas.drawPath(path, linePaint);//画线
                }
            }
        }
        canvas.restore();
    }

    //转化成为连线的路径
    public static Path convertPointsToPath(List<PointF> points, Matrix matrix) {
        // Null or empty input yields an empty Path and a single point gives only a moveTo;
        // otherwise the last point is joined and the path closed, e.g. three points trace p0, p1,
        // p2 and back to p0.
        Path path = new Path();
        if (points == null || points.size() == 0) {
            return path;
        }
        float[] copy = PointUtils.listToArray(points);
        matrix.mapPoints(copy);
        List<PointF> realData = PointUtils.arrayToList(copy);
        for (int i = 0; i < realData.size(); i++) {
            PointF pointF = realData.get(i);
            if (i == 0) {
                path.moveTo(pointF.x, pointF.y);
            } else if (i == realData.size() - 1) {
                path.lineTo(pointF.x, pointF.y);
                path.close();
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
        }
        return path;
    }

    //计算区域
    public static String getArea(List<PointF> pointFs, int realWidth, int realHeight) {
        // Each point becomes "x,y" with x divided by realWidth and y by realHeight, joined by ";"
        // with no trailing separator; e.g. (50,100) on 200x400 gives "0.25,0.25". An empty list
        // gives "", and a zero size yields Infinity or NaN from float division rather than an
        // exception.
        String pointStr = "";
        for (int i = 0; i < pointFs.size(); i++) {
            PointF pointF = pointFs.get(i);
            if (i == pointFs.size() - 1) {
                pointStr += (pointF.x / realWidth) + "," + (pointF.y / realHeight);
            } else {
                pointStr += (pointF.x / realWidth) + "," + (pointF.y / realHeight) + ";";
            }

        }
        return pointStr;
    }

    //计算区域
    public static String getArea(List<PointF> pointFs) {
        // Same format, with raw coordinates.
        String pointStr = "";
        for (int i = 0; i < pointFs.size(); i++) {
            PointF pointF = pointFs.get(i);
            if (i == pointFs.size() - 1) {
                pointStr += pointF.x + "," + pointF.y;
            } else {
                pointStr += pointF.x + "," + pointF.y + ";";
            }
        }
        return pointStr;
    }

    //获取x值
    private static float getRealX(float X, float totalRatio, float totalTranslateX) {
        // Scale, then translate: X 10 with ratio 2 and translate 5 gives 25.
        float tempX = X * totalRatio + totalTranslateX;
        return tempX;
    }

    //获取y值
    private static float getRealY(float Y, float totalRatio, float totalTranslateY) {
        float tempY = Y * totalRatio + totalTranslateY;
        return tempY;
    }

    //得到显示矩形框
    public static List<PointF> getRectFPoints(RectF rectF) {
        // Corners go left-top, right-top, right-bottom, left-bottom, the order rectFToArr also
        // uses.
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

    //判断是否是选中范围
    public static boolean checkContainsPoint(PointF currentPoint, PointF temp, float totalRatio, float totalTranslateX, float totalTranslateY) {
        // Both points are scaled and translated the same way, then a square of side 2 * radius is
        // built around currentPoint and temp is tested against it with truncated coordinates. E.g.
        // radius 35 and current at (100,100) give the square 65..135, so temp at (130,90) is a
        // hit.
        RectF rectF = new RectF();
        Path path = new Path();
        float realCurrentX = getRealX(currentPoint.x, totalRatio, totalTranslateX);
        float realCurrentY = getRealY(currentPoint.y, totalRatio, totalTranslateY);
        float realTempX = getRealX(temp.x, totalRatio, totalTranslateX);
        float realTempY = getRealY(temp.y, totalRatio, totalTranslateY);
        path.moveTo(realCurrentX - radius, realCurrentY - radius);//移动到第一个点
        path.lineTo(realCurrentX + radius, realCurrentY - radius);//连线
        path.lineTo(realCurrentX + radius, realCurrentY + radius);//连线
        path.lineTo(realCurrentX - radius, realCurrentY + radius);//连线
        path.close();//闭合
        path.computeBounds(rectF, true);//画出最小的图形 矩形
        Region region = new Region();
        // Region.setPath needs a clip region, so the path's own bounds, truncated to ints, are
        // used.
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) (rectF.right), (int) (rectF.bottom)));//赋值给区域
        return region.contains((int) realTempX, (int) realTempY);//判断是否保含点
    }


    //判断是否在区域内
    public static boolean checkAreaContainsPoint(PointF currentPoint, List<PointF> data) {
        //计算绘画区域
        RectF rectF = new RectF();//矩形
        // data and currentPoint are used as given, with no matrix or scale, so they must share one
        // coordinate space.
        Path path = PointUtils.convertPointsToPath(data);
        path.computeBounds(rectF, false);//画出最小的图形 矩形
        Region region = new Region();
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) (rectF.right), (int) (rectF.bottom)));//赋值给区域
        boolean result = region.contains((int) currentPoint.x, (int) currentPoint.y);//判断是否保含点
        return result;
    }

    //转为float数组
    public static float[] rectFToArr(RectF rectF) {
        // Eight floats as x,y pairs, the flat layout Matrix.mapPoints works on.
        float[] arr = {rectF.left, rectF.top, rectF.right, rectF.top, rectF.right, rectF.bottom, rectF.left, rectF.bottom};
        return arr;
    }

    //设置初值
    public static float[] setRectFData(List<PointF> points, Matrix matrix) {
        float[] copy = PointUtils.listToArray(points);
        // A null array is returned unmapped.
        if (copy != null) {
            matrix.mapPoints(copy);
        }
        return copy;
    }

    //list转array
    public static float[] listToArrData(List<PointF> points) {
        // Reads exactly the first four points; fewer throws IndexOutOfBoundsException and extra
        // ones are ignored.
        float[] copy = {
                points.get(0).x, points.get(0).y,
                points.get(1).x, points.get(1).y,
                points.get(2).x, points.get(2).y,
                points.get(3).x, points.get(3).y};
        return copy;
    }

    //点到两个点线段的距离，分3种情况判断
    public static double pointToSegDist(float x1, float y1, float x2, float y2, float x0, float y0) {
        // (x1,y1) and (x2,y2) are the segment ends and (x0,y0) the point; a is the segment length,
        // b and c the distances from the point to each end.
        double d = 0;
        double a = lineSpace(x1, y1, x2, y2);// 线段的长度
        double b = lineSpace(x1, y1, x0, y0);
        double c = lineSpace(x2, y2, x0, y0);
        // Zero distance to either end means the point lies on that end.
        if (c <= 0) {
            d = 0;
            return d;
        }

        if (b <= 0) {
            d = 0;
            return d;
        }

        if (a <= 0) {
            d = b;
            return d;
        }

        // A right or obtuse angle at the first end puts the perpendicular's foot outside the
        // segment, so the first end is nearest; the next check mirrors this. E.g. segment
        // (0,0)-(4,0) and point (7,0): b is 7, c is 3, and 49 >= 16 + 9, so the result is 3.
        if (c * c >= a * a + b * b) {
            d = b;
            return d;
        }
        if (b * b >= a * a + c * c) {
            d = c;
            return d;
        }
        // Otherwise Heron's formula gives the triangle's area s and the height onto side a is 2s /
        // a; for (0,0)-(4,0) and point (2,3), s is 6 and the distance 3.
        double p = (a + b + c) / 2;
        double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
        d = 2 * s / a;

        return d;
    }

    //两点间的距离
    private static double lineSpace(float x1, float y1, float x2, float y2) {
        double lineLength = 0;
        lineLength = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
                * (y1 - y2));
        return lineLength;
    }

    //设置亮度
    public static void setLuminanceProgress(int progress, Paint paint) {
        // The offset is added to red, green and blue with alpha untouched, so progress 127 leaves
        // colours unchanged, 255 adds 128 and 0 subtracts 127.
        int realProgress = progress - 127;
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]{1, 0, 0, 0, realProgress,
                0, 1, 0, 0, realProgress,
                0, 0, 1, 0, realProgress,
                0, 0, 0, 1, 0});
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));//结合
    }

    //把可产品化区域化为集合
    public static List<List<PointF>> getProductPoints(List<RoomArea> roomAreas){
        // A null list gives an empty result, and areas whose parsed list is null are left out
        // rather than added.
        List<List<PointF>> pointList = new ArrayList<>();
        if (roomAreas != null) {
            for (int i = 0; i < roomAreas.size(); i++) {
                RoomArea roomArea = roomAreas.get(i);
                List<PointF> areaList = getProductAreaPoints(roomArea.getSelectArea());
                if (areaList != null) {
                    pointList.add(areaList);
                }
            }
        }
        return pointList;
    }

    //把可产品化区域化为集合
    public static List<PointF> getProductAreaPoints(String productArea) {
        // Stays null for a null or empty string, which getProductPoints uses to skip the area.
        List<PointF> list = null;
        if (!TextUtils.isEmpty(productArea)) {
            // Only the text before the first "t" is read.
            String[] split = productArea.split("t");
            split = split[0].split(";");
            list = new ArrayList<>();
            for (String p : split) {
                String[] area = p.split(",");
                // Pairs with fewer than two parts, an empty part or the literal "null" are skipped
                // and parts after the second are ignored; e.g. "0.1,0.2;0.3,0.4" gives two points.
                if (area.length > 1 && !area[0].equals("") && !area[1].equals("") && !area[0].equals("null") && !area[1].equals("null")) {
                    try {
                        float mx = Float.parseFloat(area[0]);
                        float my = Float.parseFloat(area[1]);
                        PointF pointF = new PointF();
                        pointF.set(mx, my);
                        list.add(pointF);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    //复制链表
    public static List<PointF> copyList(List<PointF> temp) {
        // New PointF objects are built, so moving points in the copy leaves the source list
        // unchanged.
        List<PointF> pointFList = new ArrayList<>();
        for (PointF pointF : temp) {
            PointF pointF1 = new PointF();
            pointF1.set(pointF.x, pointF.y);
            pointFList.add(pointF1);
        }
        return pointFList;
    }

    //计算两点连线与竖直方向的夹角（角度）
    public static float getAngle(float px, float py, float mx, float my) {
        float x = Math.abs(px - mx);
        float y = Math.abs(py - my);
        double z = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        double cos = (y / z);
        double radina = Math.acos(cos);// 用反三角函数求弧度
        double angle = Math.floor(180 / (Math.PI / radina));// 将弧度转换成角度
        Log.i("angle", angle + " ");
        return (float) angle;
    }
}
