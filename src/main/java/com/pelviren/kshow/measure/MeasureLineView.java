/*
 * Lets the user draw, select, drag and label straight measurement lines over an image, storing
 * each line's end points in view coordinates. A touch-down does one of three things: it grabs an
 * end point of an existing line, it selects a line by its body, or it starts a new line whose end
 * point then follows move and up events. onDraw renders each line at least minLineWidth long with
 * perpendicular end caps and centred text, and on the way it sets each line's isLine flag, which
 * the touch hit tests rely on. currSelectLinePosition is the selection index shared by drawing,
 * touch handling and the public selection methods, with -1 meaning none. Lines are passed through
 * the image matrix on export and import, so callers see them in image pixel coordinates.
 */
package com.pelviren.kshow.measure;

import android.content.Context;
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
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class MeasureLineView extends ImageView {
    /**
     * Line records in view coordinates; after setMeasureLineDatas this is the caller's own list,
     * so clearAll and deletions change that list too.
     */
    private List<MeasureLineData> measureLineDatas = new ArrayList<>();
    private Paint fullLinePaint = new Paint();
    private Paint dashLinePaint = new Paint();
    private Paint endPointPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint outerTextPaint = new Paint();
    /**
     * Stroke width for both the solid and the dashed line paint.
     */
    private int lineWidth = 5;
    private int endPointLineLength = 15;
    /**
     * Half-size used for all touch and cap geometry: each end cap reaches this far on either side
     * of its end point, the hit band lies this far on each side of a line, and each end point's
     * hit square extends this far in every direction. With 50, caps and hit squares are 100 px
     * across.
     */
    private int touchRectWidth = 50;
    private int drawTextSize = 40;
    private int drawOuterTextSize = drawTextSize;
    /**
     * Vertical gap between a line's midpoint and its text baseline, so labels sit above the line.
     */
    private int textLineMargin = 15;
    /**
     * Lines shorter than this are neither drawn nor hit-tested; see checkIsLine.
     */
    private float minLineWidth = 50;
    /**
     * Index into measureLineDatas of the selected line, or -1 for none; it keeps pointing at a
     * newly started line even while that line is too short to count.
     */
    private int currSelectLinePosition = -1;
    /**
     * Which end the current gesture drags; NONE also covers a freshly started line, whose end
     * point follows the finger.
     */
    private SelectEndPointType currSelectEndPointType = SelectEndPointType.NONE;

    public MeasureLineView(Context context) {
        super(context);
        initPaint();
    }

    public MeasureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    //绘制属性
    private void initPaint() {
        fullLinePaint.setAntiAlias(true);
        fullLinePaint.setStyle(Paint.Style.STROKE);
        fullLinePaint.setStrokeWidth(lineWidth);//画笔的宽度
        fullLinePaint.setColor(Color.BLUE);

        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setStrokeWidth(lineWidth);//画笔的宽度
        dashLinePaint.setColor(Color.RED);
        // Dash pattern of 15 px on and 15 px off, starting 1 px into the pattern; the selected
        // line and its caps use this paint.
        PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        dashLinePaint.setPathEffect(effects);

        endPointPaint.setAntiAlias(true);
        endPointPaint.setStyle(Paint.Style.FILL);
        // Its colour is not set here; drawLine sets it to red or blue for each line.
        endPointPaint.setStrokeWidth(endPointLineLength);//画笔的宽度

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(drawTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The white, fake-bold copy is drawn under the coloured text, giving it a light halo so it
        // stays readable on the image.
        outerTextPaint.setAntiAlias(true);
        outerTextPaint.setTextSize(drawOuterTextSize);
        outerTextPaint.setFakeBoldText(true);
        outerTextPaint.setTextAlign(Paint.Align.CENTER);
        outerTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MeasureLineData measureLineData : measureLineDatas) {
            if (measureLineData.startPoint != null && measureLineData.endPoint != null) {
                // checkIsLine also refreshes isLine, so a line only becomes hit-testable after a
                // draw pass has measured it.
                if (checkIsLine(measureLineData)) {
                    drawLine(canvas, measureLineData);
                    drawText(canvas, measureLineData);
                    drawVerticalLine(canvas, measureLineData);
                }
            }
        }
    }

    //在线段两端画长度为2倍touchRectWidth的垂线
    private void drawVerticalLine(Canvas canvas, MeasureLineData measureLineData) {
        // Points come back as start +90°, start -90°, end +90°, end -90°, so path1 is the start
        // cap and path2 the end cap.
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

    //获取线段两端在垂直方向上距端点touchRectWidth的点
    private List<PointF> getVerticalEndPoints(MeasureLineData measureLineData) {
        // Float division, so a vertical line gives an infinite tangent rather than an exception;
        // equal points would give NaN, but lines reach here only after the minLineWidth check in
        // onDraw or the isLine filter in isLineSelect.
        double tanA = (measureLineData.endPoint.y - measureLineData.startPoint.y) / (measureLineData.endPoint.x - measureLineData.startPoint.x);
        //求出直线的角度
        //垂直时x差值为0，tanA为无穷大，Math.atan返回π/2，不影响sinA和consA的计算
        double angle = Math.atan(tanA);

        double sinA = Math.sin(angle);
        double consA = Math.cos(angle);

        List<PointF> points = new ArrayList<>();

        // Offset of touchRectWidth along the line; since atan only returns -90°..90°, this may
        // point along the line or against it, which makes no difference once it is turned by ±90°.
        // Example: from (0,0) to (100,0) the angle is 0, so dx=50 and dy=0.
        float dx = (float)(touchRectWidth * consA);
        float dy = (float)(touchRectWidth * sinA);

        PointF[] startVerticalPoints = getRotatePoints(measureLineData.startPoint,dx,dy);
        PointF[] endVerticalPoints = getRotatePoints(measureLineData.endPoint,dx,dy);

        points.add(startVerticalPoints[0]);
        points.add(startVerticalPoints[1]);
        points.add(endVerticalPoints[0]);
        points.add(endVerticalPoints[1]);

        return points;
    }

    /**
     * Turns relativePoint+(dx,dy) by +90° and by -90° about relativePoint, giving the two ends of
     * a segment perpendicular to the line through that point. Continuing the example, start (0,0)
     * with offset (50,0) maps to (0,50) and (0,-50), a cap 100 px long.
     */
    private PointF[] getRotatePoints(PointF relativePoint, float dx, float dy) {
        PointF[] result = new PointF[2];

        float[] src = new float[]{relativePoint.x+dx,relativePoint.y+dy};
        float[] dst = new float[2];

        //旋转90度
        Matrix antiClockMatrix =new Matrix();
        antiClockMatrix.setRotate(90f, relativePoint.x,relativePoint.y);

        //旋转-90度
        Matrix clockMatrix =new Matrix();
        clockMatrix.setRotate(-90f, relativePoint.x,relativePoint.y);

        antiClockMatrix.mapPoints(dst,src);
        PointF point0 = new PointF(dst[0],dst[1]);
        // dst is reused; the first result was already copied into point0.
        clockMatrix.mapPoints(dst,src);
        PointF point1 = new PointF(dst[0],dst[1]);

        result[0] = point0;
        result[1] = point1;

        return result;
    }

    /**
     * Fills the same rectangle used as a line's hit band, in endPointPaint's current colour.
     */
    private void drawPath(Canvas canvas, MeasureLineData measureLineData) {
        Path path = getMeasureLinePath(measureLineData);
        canvas.drawPath(path, endPointPaint);
    }

    /**
     * Fills the square bounding a circle of radius touchRectWidth around each end point, the same
     * square getEndPointSelectType tests touches against.
     */
    private void drawEndPointRect(Canvas canvas, MeasureLineData measureLineData) {
        //开始点
        Path startPath = new Path();
        startPath.addCircle(measureLineData.startPoint.x, measureLineData.startPoint.y, touchRectWidth, Path.Direction.CCW);
        RectF startRectF = new RectF();
        startPath.computeBounds(startRectF, true);
        //结束点
        Path endPath = new Path();
        endPath.addCircle(measureLineData.endPoint.x, measureLineData.endPoint.y, touchRectWidth, Path.Direction.CCW);
        RectF endRectF = new RectF();
        endPath.computeBounds(endRectF, true);

        canvas.drawRect(startRectF, endPointPaint);
        canvas.drawRect(endRectF, endPointPaint);
    }

    //检测是否成线,成线的话返回true
    private boolean checkIsLine(MeasureLineData measureLineData) {
        // Sets isLine as a side effect so touch handling skips short or unfinished lines;
        // (0,0)-(30,40) has length 50 and counts, while (0,0)-(30,39) has about 49.2 and does not.
        float distance = getDistanceBetween(measureLineData.startPoint, measureLineData.endPoint);
        if (distance >= minLineWidth) {
            measureLineData.isLine = true;
            return true;
        } else {
            measureLineData.isLine = false;
        }
        return false;
    }

    //获取两点距离
    private float getDistanceBetween(PointF startPoint, PointF endPoint) {
        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    private void drawText(Canvas canvas, MeasureLineData measureLineData) {
        if (!TextUtils.isEmpty(measureLineData.text)) {
            // With Align.CENTER the text is centred on the segment's midpoint and lifted by
            // textLineMargin.
            float x = (measureLineData.startPoint.x + measureLineData.endPoint.x) / 2;
            float y = ((measureLineData.startPoint.y + measureLineData.endPoint.y) / 2) - textLineMargin;
            if (isSelectData(measureLineData)) {
                textPaint.setColor(Color.RED);
            } else {
                textPaint.setColor(Color.BLUE);
            }
            // Order matters: the white bold copy first, the coloured text on top.
            canvas.drawText(measureLineData.text, x, y, outerTextPaint);
            canvas.drawText(measureLineData.text, x, y, textPaint);
        }
    }

    private void drawLine(Canvas canvas, MeasureLineData measureLineData) {
        // Selected lines are drawn dashed in red and the others solid in blue; endPointPaint is
        // tinted to match.
        if (isSelectData(measureLineData)) {
            endPointPaint.setColor(Color.RED);

            Path path = new Path();
            path.moveTo(measureLineData.startPoint.x, measureLineData.startPoint.y);
            path.lineTo(measureLineData.endPoint.x, measureLineData.endPoint.y);

            canvas.drawPath(path, dashLinePaint);
        } else {
            endPointPaint.setColor(Color.BLUE);
            canvas.drawLine(measureLineData.startPoint.x, measureLineData.startPoint.y,
                    measureLineData.endPoint.x, measureLineData.endPoint.y, fullLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PointF point = new PointF(event.getX(), event.getY());
                // End points are tested first; a hit also sets currSelectLinePosition to that
                // line.
                currSelectEndPointType = getEndPointSelectType(point);
                if (currSelectEndPointType == SelectEndPointType.NONE) {
                    if (!isLineSelect(point)){
                        // Touching neither an end point nor a line body starts a line with only a
                        // start point; it is appended, so its index is the last one and it becomes
                        // the selection.
                        MeasureLineData measureLineData = new MeasureLineData();
                        measureLineData.startPoint = point;
                        measureLineDatas.add(measureLineData);
                        currSelectLinePosition = measureLineDatas.indexOf(measureLineData);
                    } else {
                        // Touching a line body only selects it, since isLineSelect has already set
                        // the index and redrawn; returning false from ACTION_DOWN declines the
                        // gesture, so no move or up events follow and the line is not dragged as a
                        // whole.
                        result = false;
                        return result;
                    }
                }
                // Down returns before invalidate; a new line has no end point yet, so there is
                // nothing new to draw.
                return result;
            case MotionEvent.ACTION_MOVE:
                if (currSelectLinePosition != -1) {
                    MeasureLineData lineData = measureLineDatas.get(currSelectLinePosition);
                    // A START drag moves the start point; END and a fresh line (NONE) both move
                    // the end point.
                    if (currSelectEndPointType == SelectEndPointType.START) {
                        lineData.startPoint = new PointF(event.getX(), event.getY());
                    } else {
                        lineData.endPoint = new PointF(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currSelectLinePosition != -1) {
                    MeasureLineData lineData = measureLineDatas.get(currSelectLinePosition);
                    if (currSelectEndPointType == SelectEndPointType.START) {
                        lineData.startPoint = new PointF(event.getX(), event.getY());
                    } else {
                        lineData.endPoint = new PointF(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops a line that never received an end point; one that did
                // is kept.
                if (currSelectLinePosition != -1 && measureLineDatas.get(currSelectLinePosition).endPoint == null) {
                    measureLineDatas.remove(currSelectLinePosition);
                    currSelectLinePosition = -1;
                }
                break;
            default:
                break;
        }
        invalidate();
        result = super.onTouchEvent(event);
        return result;
    }

    //是否点击到线上了
    private boolean isLineSelect(PointF point) {
        for (int i = 0; i<measureLineDatas.size();i++) {
            MeasureLineData data = measureLineDatas.get(i);
            if (!data.isLine) {
                continue;
            }
            // The region is the rectangle from getMeasureLinePath, a band 2*touchRectWidth wide
            // around the segment ending at the caps; the touch point is truncated to int for the
            // test.
            Region region = getMeasureLineRegion(data);
            if (region.contains((int) point.x, (int) point.y)) {
                // The first line in list order whose band contains the point wins.
                currSelectLinePosition = i;
                invalidate();
                return true;
            }
        }
        return false;
    }

    enum SelectEndPointType {START, END, NONE}

    //获取点到的是哪个线的开始点或者是结束点
    private SelectEndPointType getEndPointSelectType(PointF point) {
        // For each drawn line the start square is tested before the end square, and the first hit
        // in list order wins; a start at (200,300) gives the square 150..250 by 250..350.
        SelectEndPointType result = SelectEndPointType.NONE;
        for (int i = 0;i<measureLineDatas.size();i++) {
            MeasureLineData data = measureLineDatas.get(i);
            if (data.isLine) {
                //开始点
                Path startPath = new Path();
                startPath.addCircle(data.startPoint.x, data.startPoint.y, touchRectWidth, Path.Direction.CCW);
                RectF startRectF = new RectF();
                startPath.computeBounds(startRectF, true);
                //结束点
                Path endPath = new Path();
                endPath.addCircle(data.endPoint.x, data.endPoint.y, touchRectWidth, Path.Direction.CCW);
                RectF endRectF = new RectF();
                endPath.computeBounds(endRectF, true);

                if (startRectF.contains(point.x, point.y)) {
                    currSelectLinePosition = i;
                    result = SelectEndPointType.START;
                    break;
                } else if (endRectF.contains(point.x, point.y)) {
                    currSelectLinePosition = i;
                    result = SelectEndPointType.END;
                    break;
                } else {
                    result = SelectEndPointType.NONE;
                }
            }
        }
        return result;
    }

    private Region getMeasureLineRegion(MeasureLineData measureLineData) {
        Path path = getMeasureLinePath(measureLineData);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);

        Region region = new Region();
        // Region.setPath needs a clip region; the path's own bounds, truncated to ints, keep the
        // whole band.
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region;
    }

    private Path getMeasureLinePath(MeasureLineData measureLineData) {
        List<PointF> points = getVerticalEndPoints(measureLineData);

        // Visiting points 0,1,3,2 runs down the start cap, across to the end cap and back; the
        // order 0,1,2,3 would make the outline cross itself.
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        path.lineTo(points.get(1).x, points.get(1).y);
        path.lineTo(points.get(3).x, points.get(3).y);
        path.lineTo(points.get(2).x, points.get(2).y);
        path.close();
        return path;
    }

    /**
     * Clears the selection only; a short, unfinished line stays in the list.
     */
    public void cancelSelect() {
        currSelectLinePosition = -1;
        invalidate();
    }

    /**
     * Removes the selected entry by index, including a line that never grew long enough to be
     * drawn.
     */
    public void deleteSelect() {
        if (currSelectLinePosition != -1) {
            measureLineDatas.remove(currSelectLinePosition);
            currSelectLinePosition = -1;
            invalidate();
        }
    }

    public int getCurrSelectLinePosition() {
        return currSelectLinePosition;
    }

    public void setCurrSelectLineText(String text) {
        if (currSelectLinePosition != -1) {
            MeasureLineData measureLineData = measureLineDatas.get(currSelectLinePosition);
            measureLineData.text = text;
            invalidate();
        }
    }

    /**
     * Needs a selection: with the index at -1 the list lookup throws, so check hasSelectLine or
     * getCurrSelectLinePosition first.
     */
    public MeasureLineData getCurrSelectLine() {
        return measureLineDatas.get(currSelectLinePosition);
    }

    /**
     * Returns copies mapped through the inverse image matrix, that is in image pixel coordinates;
     * the stored view-coordinate records are left as they are.
     */
    public List<MeasureLineData> getMeasureLineDatas() {
        List<MeasureLineData> datas = new ArrayList<>();
        for (MeasureLineData data : measureLineDatas) {
            //转换回原图片上的位置
            datas.add(convertMeasureLineData(data, true));
        }
        return datas;
    }

    /**
     * Takes the given list itself and rewrites each record's points in place from image to view
     * coordinates, so call it once the image matrix is set; the selection is reset because old
     * indices no longer apply.
     */
    public void setMeasureLineDatas(List<MeasureLineData> measureLineDatas) {
        this.measureLineDatas = measureLineDatas;

        for (MeasureLineData data : this.measureLineDatas) {
            //转换位置到现在的位置
            convertMeasureLineData(data, false);
        }
        currSelectLinePosition = -1;
        invalidate();
    }


    /**
     * With isReverse a new copy is mapped from view to image coordinates by the inverted image
     * matrix; otherwise data itself is mapped from image to view coordinates and returned. With
     * scale 0.5 and translate (10,20), image point (100,200) becomes view (60,120), and the
     * reverse maps it back. Both points must be set.
     */
    private MeasureLineData convertMeasureLineData(MeasureLineData data, boolean isReverse) {
        Matrix matrix = null;
        MeasureLineData result = null;
        if (isReverse) {
            //当前矩阵逆向矩阵
            matrix = new Matrix();
            getImageMatrix().invert(matrix);

            result = new MeasureLineData();
            result.endPoint = new PointF(data.endPoint.x, data.endPoint.y);
            result.startPoint = new PointF(data.startPoint.x, data.startPoint.y);
            result.text = data.text;
            result.isLine = data.isLine;

        } else {
            matrix = getImageMatrix();
            result = data;
        }

        float[] src = new float[]{result.startPoint.x, result.startPoint.y};
        float[] dst = new float[2];

        matrix.mapPoints(dst, src);
        result.startPoint.x = dst[0];
        result.startPoint.y = dst[1];

        src = new float[]{result.endPoint.x, result.endPoint.y};
        matrix.mapPoints(dst, src);
        result.endPoint.x = dst[0];
        result.endPoint.y = dst[1];
        return result;
    }

    /**
     * True only when this record's position in the list equals the selection index.
     */
    private boolean isSelectData(MeasureLineData measureLineData) {
        int index = measureLineDatas.indexOf(measureLineData);
        if (index != -1 && index == currSelectLinePosition) {
            return true;
        }
        return false;
    }

    //有选中线
    public boolean hasSelectLine() {
        // A selected entry still shorter than minLineWidth also counts as no selection.
        if (currSelectLinePosition == -1) {
            return false;
        } else {
            MeasureLineData data = measureLineDatas.get(currSelectLinePosition);
            return data.isLine;
        }
    }

    //重新开始，清除所有
    public void clearAll(){
        // Clears the list in place, so a list handed in through setMeasureLineDatas is emptied
        // too.
        measureLineDatas.clear();
        currSelectLinePosition = -1;
        invalidate();
    }
}
