/*
 * Lets the user draw, select, drag and label straight measurement lines over the image this
 * ImageView shows, with a magnifier of the touched area in a top corner. Touch events build and
 * edit a list of MeasureLineData in view coordinates. The selected index and end point type chosen
 * on ACTION_DOWN decide which point later MOVE and UP events move. onDraw redraws every line at
 * least minLineWidth long, with a perpendicular tick at each end and its text at the middle, and
 * shows the selected one in red dashes. getMeasureLineDatas and setMeasureLineDatas convert points
 * between view and image coordinates through the current image matrix.
 */
package com.pelviren.kshow3.activity.measure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.measure.MeasureLineData;
import com.pelviren.kshow3.bean.ShowMeasureTextMsg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量线
 */

public class MeasureLineView extends ImageView {

    //上次触摸坐标
    private float currX;
    private float currY;

    //测量线
    private List<MeasureLineData> measureLineDatas = new ArrayList<>();

    //画笔
    private Paint fullLinePaint = new Paint();
    private Paint dashLinePaint = new Paint();
    private Paint endPointPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint outerTextPaint = new Paint();

    //线宽度
    private int lineWidth = 5;
    //端点线段的长度
    private int endPointLineLength = 15;
    //触摸的区域
    private int touchRectWidth = 50;
    //文字大小
    private int drawTextSize = 40;
    //外层文字的大小
    private int drawOuterTextSize = drawTextSize;
    //文字距离线的偏移
    private int textLineMargin = 15;

    //判断线是否有效的最小宽度限制
    private float minLineWidth = 50F;

    //当前选中的测量线序号
    private int currSelectLinePosition = -1;

    //当前选择的端点类型
    private SelectEndPointType currSelectEndPointType = SelectEndPointType.NONE;

    /**
     * Supplies the width used to place the magnifier and the Bluetooth connection state checked
     * when a new line is finished.
     */
    private MyApplication app = MyApplication.getApp();

    //是否绘制放大图片
    private boolean showScale;
    //放大的图片大小
    private float rectWid = MyApplication.getApp().getScale() * 50;
    //放大的图片
    private Bitmap bitmap;

    /**
     * True only between the ACTION_DOWN that starts a new line and the following UP or CANCEL; on
     * UP it decides whether a too-short new line is dropped or the text message is posted.
     */
    private boolean showDialog;

    //是否可用
    private boolean enable;

    public MeasureLineView(Context context) {
        super(context);
        initPaint();
    }

    public MeasureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        //画实线
        fullLinePaint.setAntiAlias(true);
        fullLinePaint.setStyle(Paint.Style.STROKE);
        fullLinePaint.setStrokeWidth(lineWidth);
        fullLinePaint.setColor(Color.BLUE);

        //选中的画虚线
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setStrokeWidth(lineWidth);
        dashLinePaint.setColor(Color.RED);
        // Dash pattern of 15 px drawn and 15 px gap, repeated, used for the selected line and its
        // end ticks.
        PathEffect effects = new DashPathEffect(new float[]{15,15,15,15},1);
        dashLinePaint.setPathEffect(effects);

        //画直线端点
        endPointPaint.setAntiAlias(true);
        endPointPaint.setStyle(Paint.Style.FILL);
        endPointPaint.setStrokeWidth(endPointLineLength);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(drawTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The outer paint draws the same text in white fake bold beneath the coloured text, giving
        // the label a light edge against the image.
        outerTextPaint.setAntiAlias(true);
        outerTextPaint.setTextSize(drawOuterTextSize);

        outerTextPaint.setFakeBoldText(true);
        outerTextPaint.setTextAlign(Paint.Align.CENTER);
        outerTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines whose end point is still null (a new line before its first MOVE) are skipped;
        // checkIsLine also refreshes each drawn line's isLine flag here, which touch handling and
        // hasSelectLine read later.
        for (MeasureLineData measureLineData : measureLineDatas) {
            if (measureLineData.startPoint != null && measureLineData.endPoint != null) {
                if (checkIsLine(measureLineData)) {
                    drawLine(canvas, measureLineData);
                    drawText(canvas, measureLineData);
                    drawVerticalLine(canvas, measureLineData);//画竖线
                }
            }
        }
        // The magnifier is drawn last so it sits above the lines, and only during a gesture, since
        // UP and CANCEL clear showScale.
        if (enable && showScale) {
            drawScaleUpBitmap(canvas);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Keeps the bitmap so the magnifier can crop from it in bitmap pixel coordinates.
        this.bitmap = bm;
    }

    //画放大图片
    private void drawScaleUpBitmap(Canvas canvas) {
        // Crops a square of side 2*rectWid from the bitmap around the last touch and draws it
        // unscaled in a top screen corner, so it appears enlarged whenever the image matrix
        // shrinks the image.
        if (bitmap != null) {
            float[] area = new float[2];
            // cx and cy hold where the touch point falls inside the crop; it is the crop centre
            // unless the crop is pushed back inside the bitmap below.
            float cx = rectWid;
            float cy = rectWid;

            //移动区域大小
            int maxLocalX = (int) (bitmap.getWidth() - rectWid * 2);
            int maxLocalY = (int) (bitmap.getHeight() - rectWid * 2);

            //视觉坐标转换为图片坐标
            Matrix tempMatrix = getImageMatrix();
            Matrix newMatrix = new Matrix();
            // The inverse of the image matrix maps view touch coordinates back to bitmap pixels.
            tempMatrix.invert(newMatrix);

            PointF touchCenterPoint = new PointF(currX, currY);
            float[] scaleUpImageArea;
            // The magnifier goes to the side away from the finger: touches left of half of
            // app.getWidth() show it at the top right, others at the top left.
            if (touchCenterPoint.x < app.getWidth() / 2) {
                scaleUpImageArea = getRightScaleUpImageArea(rectWid);
            } else {
                scaleUpImageArea = getLeftScaleUpImageArea(rectWid);
            }


            area[0] = currX;
            area[1] = currY;
            newMatrix.mapPoints(area, area);
            int localX = (int) (area[0] - rectWid);
            int localY = (int) (area[1] - rectWid);
            // Clamping example with rectWid 50 and a 1000 px wide bitmap: a touch at bitmap x 20
            // gives localX -30, clamped to 0 with cx 20; at x 980 localX is 930, clamped to 900
            // with cx 100 - (1000 - 980) = 80, which is 980 - 900.
            if (localX < 0) {
                localX = 0;
                cx = area[0];
            }
            if (localY < 0) {
                localY = 0;
                cy = area[1];
            }

            if (localX > maxLocalX) {
                localX = maxLocalX;
                cx = 2 * rectWid-(bitmap.getWidth() - area[0]);
            }
            if (localY > maxLocalY) {
                localY = maxLocalY;
                cy = 2 * rectWid-(bitmap.getHeight() - area[1]);
            }

            Bitmap temp = bitmap.copy(bitmap.getConfig(), true);
            // Skips drawing when the crop would run past the bitmap, which happens when the bitmap
            // is narrower or shorter than 2*rectWid.
            if (temp.getWidth() >= (int)rectWid*2+localX&&temp.getHeight() >= (int)rectWid*2+localY)
            {
                Bitmap scaleUpBitmap =                          Bitmap.createBitmap(temp, localX, localY, (int) rectWid * 2, (int) rectWid * 2); // 创建
                Paint circlePaint = new Paint();
                circlePaint.setColor(Color.RED);
                circlePaint.setStyle(Paint.Style.FILL);
                Canvas scaleUpBitmapCanvas = new Canvas(scaleUpBitmap);
                // A red dot of radius 5 marks the touched pixel inside the crop.
                scaleUpBitmapCanvas.drawCircle(cx, cy, 5, circlePaint);

                Matrix matrix = new Matrix();
                float[] scaleUpBitmapSrc = new float[]{0, 0, scaleUpBitmap.getWidth(), 0, scaleUpBitmap.getWidth(), scaleUpBitmap.getHeight(), 0, scaleUpBitmap.getHeight()};
                // Maps the four crop corners onto the four corners of the chosen screen square;
                // both are 2*rectWid wide, so the matrix only moves the crop.
                matrix.setPolyToPoly(scaleUpBitmapSrc, 0, scaleUpImageArea, 0, 4);

                Paint paint = new Paint();
                canvas.drawBitmap(scaleUpBitmap, matrix, paint);

            }
        }
    }

    /**
     * Top-left screen square of side 2*rectWid as eight corner coordinates, in the same corner
     * order as the crop corners in drawScaleUpBitmap.
     */
    private float[] getLeftScaleUpImageArea(float rectWid) {
        float width = 2 * rectWid;
        float startX = 0;
        float startY = 0;
        return new float[]{startX, startY, startX + width, startY, startX + width, startY + width, startX, startY + width};
    }

    /**
     * The same square at the top right, starting 2*rectWid in from app.getWidth().
     */
    private float[] getRightScaleUpImageArea(float rectWid) {
        float width = 2 * rectWid;
        float startX = app.getWidth() - width;
        float startY = 0;

        return new float[]{startX, startY, startX + width, startY, startX + width, startY + width, startX, startY + width};
    }

    //画垂直线
    private void drawVerticalLine(Canvas canvas, MeasureLineData measureLineData) {
        // Draws each end's tick as one segment through the end point, perpendicular to the line
        // and touchRectWidth long on each side, dashed red when the line is selected.
        List<PointF> points = getVerticalEndPoints(measureLineData);

        Path path1 = new Path();
        path1.moveTo(points.get(0).x, points.get(0).y);
        path1.lineTo(points.get(1).x, points.get(1).y);

        Path path2 = new Path();
        path2.moveTo(points.get(2).x, points.get(2).y);
        path2.lineTo(points.get(3).x, points.get(3).y);
         if (isSelectData(measureLineData)) {
            canvas.drawPath(path1, dashLinePaint);
            canvas.drawPath(path2, dashLinePaint);
        } else {
            canvas.drawPath(path1, fullLinePaint);
            canvas.drawPath(path2, fullLinePaint);
        }
    }

    //计算并获取旋转后面的点
    private List<PointF> getVerticalEndPoints(MeasureLineData measureLineData) {
        // Float division; a vertical line gives an infinite tan and atan then returns plus or
        // minus pi/2, so no special case is needed.
        double tanA = (measureLineData.endPoint.y - measureLineData.startPoint.y) / (measureLineData.endPoint.x - measureLineData.startPoint.x);
        // atan keeps the angle within -pi/2..pi/2, so (dx, dy) below is a step of touchRectWidth
        // along the line toward larger x whichever end was drawn first; both ends use this same
        // step, so index 0 lands on the same side of the line at each end.
        double angle = Math.atan(tanA);
        double sinA = Math.sin(angle);
        double consA = Math.cos(angle);

        List<PointF> points = new ArrayList<>();

        // Example: a horizontal line from (100,100) to (300,100) gives dx 50 and dy 0; the start
        // tick then runs from (100,150) to (100,50) and the end tick from (300,150) to (300,50).
        float dx = (float) (touchRectWidth * consA);
        float dy = (float) (touchRectWidth * sinA);

        PointF[] startVerticalPoints = getRotatePoints(measureLineData.startPoint, dx, dy);
        PointF[] endVerticalPoints = getRotatePoints(measureLineData.endPoint, dx, dy);
        // The order is start side A, start side B, end side A, end side B; getMeasureLinePath
        // relies on it.
        points.add(startVerticalPoints[0]);
        points.add(startVerticalPoints[1]);
        points.add(endVerticalPoints[0]);
        points.add(endVerticalPoints[1]);

        return points;
    }

    //获取以端点为中心顺时针与逆时针旋转以后的点
    private PointF[] getRotatePoints(PointF relativePoint, float dx, float dy) {
        // Rotates the point one step along the line by +90 and -90 degrees about the end point,
        // giving the two points touchRectWidth away on either side; with (dx, dy) = (50, 0) about
        // (100,100), +90 maps (150,100) to (100,150) and -90 maps it to (100,50).
        PointF[] result = new PointF[2];

        float[] src = {relativePoint.x + dx, relativePoint.y + dy};

        float[] dst = new float[2];
        Matrix antiClockMatrix = new Matrix();
        antiClockMatrix.setRotate(90, relativePoint.x, relativePoint.y);
        Matrix clockMatrix = new Matrix();
        clockMatrix.setRotate(-90, relativePoint.x, relativePoint.y);
        // dst is reused, so each result is copied into a new PointF before the next mapPoints
        // overwrites it.
        antiClockMatrix.mapPoints(dst, src);
        PointF point0 = new PointF(dst[0], dst[1]);
        clockMatrix.mapPoints(dst, src);
        PointF point1 = new PointF(dst[0], dst[1]);

        result[0] = point0;
        result[1] = point1;
        return result;
    }

    //画矩形框,反向
    private void drawPath(Canvas canvas, MeasureLineData measureLineData) {
        Path path = getMeasureLinePath(measureLineData);
        canvas.drawPath(path, endPointPaint);
    }

    //画线端点矩阵
    private void drawEndPointRect(Canvas canvas, MeasureLineData measureLineData) {
        Path startPath = new Path();
        startPath.addCircle(measureLineData.startPoint.x, measureLineData.startPoint.y, touchRectWidth, Path.Direction.CCW);
        RectF startRectF = new RectF();
        startPath.computeBounds(startRectF, true);

        Path endPath = new Path();
        endPath.addCircle(measureLineData.endPoint.x, measureLineData.endPoint.y, touchRectWidth, Path.Direction.CCW);
        RectF endRectF = new RectF();
        endPath.computeBounds(endRectF, true);

        canvas.drawRect(startRectF, endPointPaint);
        canvas.drawRect(endRectF, endPointPaint);
    }

    //检查是否可以绘制成一条线
    private boolean checkIsLine(MeasureLineData measureLineData) {
        // Stores the result in isLine as well as returning it, so the flag reflects the latest
        // draw; a line exactly minLineWidth (50) long counts as a line.
        boolean result = true;
        float distance = getDistanceBetween(measureLineData.startPoint, measureLineData.endPoint);
        if (distance >= minLineWidth) {
            measureLineData.isLine = true;
        } else {
            measureLineData.isLine = false;
            result = false;
        }
        return result;
    }

    //计算两坐标点之间的距离
    private float getDistanceBetween(PointF startPoint, PointF endPoint) {
        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    //绘制文字
    private void drawText(Canvas canvas, MeasureLineData measureLineData) {
        // Null or empty text draws nothing.
        if (!TextUtils.isEmpty(measureLineData.text)) {
            float centerX = (measureLineData.startPoint.x + measureLineData.endPoint.x) / 2;
            // Text is centred on the line's midpoint and lifted textLineMargin px above it; the
            // white copy is drawn first so the coloured text sits on top.
            float centerY = (measureLineData.startPoint.y + measureLineData.endPoint.y) / 2 - textLineMargin;
            if (isSelectData(measureLineData)) {
                textPaint.setColor(Color.RED);
            } else {
                textPaint.setColor(Color.BLUE);
            }
            canvas.drawText(measureLineData.text, centerX, centerY, outerTextPaint);
            canvas.drawText(measureLineData.text, centerX, centerY, textPaint);
        }
    }

    //画测量线
    private void drawLine(Canvas canvas, MeasureLineData measureLineData) {
        // The selected line is drawn as a dashed red path, others as a solid blue line;
        // endPointPaint is given the matching colour here.
        if (isSelectData(measureLineData)) {
            endPointPaint.setColor(Color.RED);
            Path path = new Path();
            path.moveTo(measureLineData.startPoint.x, measureLineData.startPoint.y);
            path.lineTo(measureLineData.endPoint.x, measureLineData.endPoint.y);
            canvas.drawPath(path, dashLinePaint);
            Log.d("TAG", "select-------------");
        } else {
            endPointPaint.setColor(Color.BLUE);
            canvas.drawLine(measureLineData.startPoint.x, measureLineData.startPoint.y, measureLineData.endPoint.x, measureLineData.endPoint.y, fullLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled every event is consumed with no effect, so nothing reaches the
        // ImageView's own touch handling.
        if (enable) {
            // Any event while enabled turns the magnifier on and records the point it follows.
            showScale = true;
            currX = event.getX();
            currY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (currSelectLinePosition != -1) {  //表示有选择到线的端点
                        MeasureLineData measureLineData = measureLineDatas.get(currSelectLinePosition);
                        // For a newly created line the end point type stays NONE, so this else
                        // branch moves its end point; a START or END hit moves that end of the
                        // chosen line.
                        if (currSelectEndPointType == SelectEndPointType.START) {
                            measureLineData.startPoint = new PointF(event.getX(), event.getY());
                        } else {
                            measureLineData.endPoint = new PointF(event.getX(), event.getY());
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (currSelectLinePosition != -1) {  //表示有选择到线的端点
                        MeasureLineData measureLineData = measureLineDatas.get(currSelectLinePosition);
                        PointF pointF = new PointF(event.getX(), event.getY());
                        if (currSelectEndPointType == SelectEndPointType.START) {
                            measureLineData.startPoint = pointF;
                        } else {
                            measureLineData.endPoint = pointF;
                        }

                        // A new line shorter than minLineWidth is removed; otherwise, with no
                        // Bluetooth connection, an event asks for its label. isLine here is the
                        // value set by the last draw, not recomputed for the point just set.
                        if (showDialog && getDistanceBetween(measureLineData.startPoint, measureLineData.endPoint) < minLineWidth) {
                            measureLineDatas.remove(currSelectLinePosition);
                            currSelectLinePosition = -1;
                        } else if (!MyApplication.getApp().isBleConnected() && measureLineData.isLine && showDialog) {
                            EventBus.getDefault().post(new ShowMeasureTextMsg());
                        }
                    }
                    showScale = false;
                    showDialog = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture drops the new line it started.
                    if (currSelectLinePosition != -1 && measureLineDatas.get(currSelectLinePosition).endPoint == null) {
                        measureLineDatas.remove(currSelectLinePosition);
                        currSelectLinePosition = -1;
                    }
                    showScale = false;
                    showDialog = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    //判断有没有选中已有的测量线
                    PointF point = new PointF(event.getX(), event.getY());
                    // End point hits are tried first and set the selection themselves; only if
                    // none hits is the line body tested, and only then is a new line started.
                    currSelectEndPointType = getEndPointSelectType(point);
                    if (currSelectEndPointType == SelectEndPointType.NONE) {
                        if (isLineSelect(point)) {
                            // Touching a line's body only selects it; returning false on
                            // ACTION_DOWN means the rest of this gesture is not delivered here, so
                            // a body hit never drags the line.
                            return false;
                        }
                        //如果没有选择到，就新增一条测量线
                        MeasureLineData measureLineData = new MeasureLineData();
                        // A new line gets only a start point here; its end point comes with the
                        // first MOVE, which is why onDraw and CANCEL check for a null end point.
                        measureLineData.startPoint = point;
                        measureLineDatas.add(measureLineData);
                        showDialog = true;
                        currSelectLinePosition = measureLineDatas.indexOf(measureLineData);
                    }
                    // DOWN returns before invalidate, so the first redraw of a gesture happens on
                    // MOVE or UP.
                    return true;
            }
            invalidate();
            return super.onTouchEvent(event);
        }
        return true;
    }

    //判断是否选择到线
    private boolean isLineSelect(PointF point) {
        // Lines with both points are tested in list order against the rectangle from
        // getMeasureLinePath, 2*touchRectWidth wide around the segment; the first hit becomes the
        // selection and triggers a redraw.
        boolean result = false;
        for (int i = 0; i < measureLineDatas.size(); i++) {
            MeasureLineData measureLineData = measureLineDatas.get(i);
            if (measureLineData.endPoint == null) {
                continue;
            }
            Region bounds = getMeasureLineRegion(measureLineData);
            if (bounds.contains((int) point.x, (int) point.y)) {
                result = true;
                currSelectLinePosition = i;
                invalidate();
                break;
            }
        }
        return result;
    }

    //获取当前选择的端点
    private SelectEndPointType getEndPointSelectType(PointF point) {
        // This local hides the field of the same name. Only lines flagged isLine are checked,
        // testing the square bounds of a touchRectWidth circle around each end, start before end,
        // stopping at the first hit; an end at (200,300) is hit anywhere in x 150..250 and y
        // 250..350.
        SelectEndPointType currSelectEndPointType = SelectEndPointType.NONE;
        for (int i = 0; i < measureLineDatas.size(); i++) {
            MeasureLineData measureLineData = measureLineDatas.get(i);
            if (measureLineData.isLine) {
                Path startPath = new Path();
                startPath.addCircle(measureLineData.startPoint.x, measureLineData.startPoint.y, touchRectWidth, Path.Direction.CCW);
                RectF startRectF = new RectF();
                startPath.computeBounds(startRectF, true);

                Path endPath = new Path();
                endPath.addCircle(measureLineData.endPoint.x, measureLineData.endPoint.y, touchRectWidth, Path.Direction.CCW);
                RectF endRectF = new RectF();
                endPath.computeBounds(endRectF, true);

                if (startRectF.contains(point.x, point.y)) {
                    currSelectLinePosition = i;
                    currSelectEndPointType = SelectEndPointType.START;
                    break;
                }

                if (endRectF.contains(point.x, point.y)) {
                    currSelectLinePosition = i;
                    currSelectEndPointType = SelectEndPointType.END;
                    break;
                }
                currSelectEndPointType = SelectEndPointType.NONE;
            }
        }
        return currSelectEndPointType;
    }

    //获取区域
    private Region getMeasureLineRegion(MeasureLineData measureLineData) {
        // Builds a Region from the rectangle path, clipped to the path's own integer bounds, so
        // contains can test a touch point.
        Path path = getMeasureLinePath(measureLineData);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        Region region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region;
    }

    //获取线段区域的路径
    private Path getMeasureLinePath(MeasureLineData measureLineData) {
        //获取最外层矩形
        List<PointF> verticalEndPoints = getVerticalEndPoints(measureLineData);

        // Joins the tick ends as start A, start B, end B, end A, which traces the rectangle around
        // the line; taking them in list order would cross into a bow-tie.
        Path path = new Path();
        path.moveTo(verticalEndPoints.get(0).x, verticalEndPoints.get(0).y);
        path.lineTo(verticalEndPoints.get(1).x, verticalEndPoints.get(1).y);
        path.lineTo(verticalEndPoints.get(3).x, verticalEndPoints.get(3).y);
        path.lineTo(verticalEndPoints.get(2).x, verticalEndPoints.get(2).y);
        path.close();

        return path;
    }

    /**
     * START and END name which end a drag moves; NONE means no end point was hit.
     */
    enum SelectEndPointType {START, END, NONE}

    //取消选择
    public void cancelSelect() {
        // Only clears the selection; every line stays.
        currSelectLinePosition = -1;
        invalidate();
    }

    //删除选择
    public void deleteSelect() {
        // Removes the selected line if there is one and clears the index, since later positions
        // shift after the removal.
        if (currSelectLinePosition != -1) {
            measureLineDatas.remove(currSelectLinePosition);
            currSelectLinePosition = -1;
            invalidate();
        }
    }

    public void redo() {
        // With a selection the selected line is removed; otherwise the most recently added line
        // is.
        if (currSelectLinePosition != -1&&!EmptyUtils.isEmpty(measureLineDatas)) {
            measureLineDatas.remove(currSelectLinePosition);
            currSelectLinePosition = -1;
            invalidate();
        } else {
            if (measureLineDatas != null && measureLineDatas.size() > 0) {
                measureLineDatas.remove(measureLineDatas.size() - 1);
                invalidate();
            }
        }
    }

    //清屏
    public void clean() {
        // Removes every line and clears the selection; an empty list is left untouched.
        if (measureLineDatas != null && measureLineDatas.size() > 0) {
            measureLineDatas.clear();
            currSelectLinePosition = -1;
            invalidate();
        }
    }

    public int getCurrSelectLinePosition() {
        return currSelectLinePosition;
    }

    //设置当前选择线的名称
    public void setCurrSelectLineText(String text) {
        if (currSelectLinePosition != -1) {
            MeasureLineData measureLineData = measureLineDatas.get(currSelectLinePosition);
            measureLineData.text = text;
            invalidate();
        }
    }

    //获取当前选择的线
    public MeasureLineData getCurrSelectLine() {
        // Needs a selection; with currSelectLinePosition at -1 the list lookup throws.
        return measureLineDatas.get(currSelectLinePosition);
    }

    //获取测量线数据
    public List<MeasureLineData> getMeasureLineDatas() {
        // Returns copies with points mapped from view to image coordinates, leaving the drawn
        // lines unchanged; every line must have both points set.
        List<MeasureLineData> result = new ArrayList<>();
        for (MeasureLineData measureLineData : measureLineDatas) {
            result.add(convertMeasureLineData(measureLineData, true));
        }
        return result;
    }

    //设置测量线
    public void setMeasureLineDatas(List<MeasureLineData> measureLineDatas) {
        // Adopts the given list itself and maps its points in place from image to view
        // coordinates, using the image matrix at the time of the call.
        this.measureLineDatas = measureLineDatas;

        for (MeasureLineData measureLineData : measureLineDatas) {
            convertMeasureLineData(measureLineData,false);//图片坐标转换为屏幕坐标
        }
    }

    //转换测量线数据
    private MeasureLineData convertMeasureLineData(MeasureLineData measureLineData,boolean isReverse) {
        Matrix matrix;
        MeasureLineData result;
        // With isReverse the inverse image matrix is applied to a new copy; without it the forward
        // matrix changes the given line's PointF objects in place.
        if (isReverse){
            matrix = new Matrix();
            getImageMatrix().invert(matrix);
            result = new MeasureLineData();
            result.endPoint = (new PointF(measureLineData.endPoint.x, measureLineData.endPoint.y));
            result.startPoint = (new PointF(measureLineData.startPoint.x, measureLineData.startPoint.y));
            result.text = (measureLineData.text);
            result.isLine = (measureLineData.isLine);


        }else {
            matrix =getImageMatrix();
            result = measureLineData;
        }

        float[] startSrc = new float[]{result.startPoint.x, result.startPoint.y};
        // dst is shared by both points; each result is written out before the next mapping.
        float[] dst = new float[2];
        // 使用转换矩阵来映射点
        matrix.mapPoints(dst, startSrc);
        result.startPoint.x = dst[0];
        result.startPoint.y = dst[1];
        float[] endSrc = new float[]{result.endPoint.x, result.endPoint.y};
        matrix.mapPoints(dst, endSrc);
        result.endPoint.x = dst[0];
        result.endPoint.y = dst[1];

        return result;
    }


    //判断是否被选中的测量线
    private boolean isSelectData(MeasureLineData measureLineData) {
        // Uses indexOf, so a line counts as selected when its first match in the list sits at the
        // selected index.
        int dataIndex = measureLineDatas.indexOf(measureLineData);
        if (dataIndex != -1 && dataIndex == currSelectLinePosition) {
            return true;
        }
        return false;
    }

    //是否选中了合格的线
    public boolean hasSelectLine(){
        boolean result;
        // True only when a line is selected and its isLine flag, last set during drawing, is true.
        if (currSelectLinePosition==-1){
            result=false;
        }else {
            MeasureLineData measureLineData = measureLineDatas.get(currSelectLinePosition);
            result= measureLineData.isLine;
        }
        return result;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        // Touch handling reads this on each event; no redraw is requested here.
        this.enable = enable;
    }
}
