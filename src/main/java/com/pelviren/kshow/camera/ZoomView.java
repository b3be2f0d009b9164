/*
 * Draws two bitmaps in one view: a background photo fitted and centred to the view, and an overlay
 * that one finger drags and two fingers stretch, with width and height scaled separately.
 * onTouchEvent turns each gesture into a status plus either a pending drag distance or updated
 * scale totals, then invalidates. onDraw applies that state, drawing the background first and then
 * the overlay through matrix. The offsets and sizes written while drawing are what getProductArea
 * reads to express the overlay's corners as fractions of the drawn background, so it reflects the
 * last draw.
 */
package com.pelviren.kshow.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelviren.kshow.roughhouse.RoughHouseUtils;

import java.util.ArrayList;

public class ZoomView extends ImageView {
    /**
     * These statuses choose the drawing path in onDraw: INIT fits the overlay to the view, the two
     * zoom statuses rescale it about its centre, and MOVE shifts it.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    private int height;
    private int width;
    /**
     * Ratio of the last pinch step on each axis. The totals below are the running product of these
     * steps, and they are what the matrix uses.
     */
    private float xRatio;
    private float yRatio;

    private float xTotalRatio;
    private float yTotalRatio;
    /**
     * 需要放大的图片
     */
    private Bitmap sourceBitmap;
    /**
     * 放在背景的图片
     */
    private Bitmap cameraBitmap;
    private TouchListener touchListener;
    private Matrix matrix = new Matrix();

    /**
     * Top-left corner of the overlay in view coordinates, rewritten by each draw that positions
     * it.
     */
    private float totalTranslateX;

    private float totalTranslateY;

    /**
     * -1 means there is no previous finger position, so the next move uses its own point as the
     * origin and shifts by zero.
     */
    private float lastXMove = -1;

    private float lastYMove = -1;

    /**
     * Overlay size as last drawn. zoom uses the change from this size to keep the overlay's centre
     * fixed.
     */
    private float currentBitmapWidth;

    private float currentBitmapHeight;

    private double lastYReduce;

    private double lastXReduce;
    /**
     * Fit transform of the background photo, rebuilt on every draw.
     */
    Matrix cameraMatrix = new Matrix();

    private int currentStatus = STATUS_INIT;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Stores the overlay. While the status is still INIT, the next draw fits it to the view.
        sourceBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width and height are refreshed only when the size changes; both fitting routines
        // depend on them.
        if (changed) {
            width = getWidth();
            height = getHeight();
        }
    }

    private double lastXDis;
    private double lastYDis;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a listener is set, touches are only reported to it and move nothing. Returning
        // true in both cases keeps the rest of the gesture coming to this view.
        if (touchListener != null) {
            touchListener.touch();
        } else {

            // Stops the parent from taking over a drag or a pinch as its own scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    //第二个指头按下
                    if (event.getPointerCount() == 2) {
                        // Records the baseline finger distances for the first pinch step.
                        lastXDis = Math.abs(event.getX(0) - event.getX(1));
                        lastYDis = Math.abs(event.getY(0) - event.getY(1));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    //有一个指头抬起
                    if (event.getPointerCount() == 2) {
                        // The pointer count still includes the lifting finger here, so 2 means one
                        // finger remains. Clearing the last position keeps that finger's first
                        // move from jumping by the distance to where the other finger was.
                        lastXMove = -1;
                        lastYMove = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastXMove = -1;
                    lastYMove = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    // 单指移动
                    if (event.getPointerCount() == 1) {
                        // Drag: each move stores its offset from the previous point and
                        // invalidates, and move() adds that offset to the translation when
                        // drawing.
                        float xMove = event.getX();
                        float yMove = event.getY();
                        if (lastXMove == -1 && lastYMove == -1) {
                            lastXMove = xMove;
                            lastYMove = yMove;
                        }
                        currentStatus = STATUS_MOVE;
                        movedDistanceX = xMove - lastXMove;
                        movedDistanceY = yMove - lastYMove;
                        invalidate();
                        lastXMove = xMove;
                        lastYMove = yMove;
                    }
                    // 双指
                    else if (event.getPointerCount() == 2) {
                        float disX = Math.abs(event.getX(0) - event.getX(1));
                        float disY = Math.abs(event.getY(0) - event.getY(1));
                        float angle = RoughHouseUtils.getAngle(event.getX(0) , event.getY(0) , event.getX(1) , event.getY(1));
                        // A baseline that is missing or zero is replaced by the current distance,
                        // which makes the first ratio 1.
                        if (lastXDis <= 0) {
                            lastXDis = disX;
        }
                        if (lastYDis <= 0) {
                            lastYDis = disY;
                        }
                        // The value from RoughHouseUtils.getAngle picks the axes: below 25 only
                        // the height scales, above 65 only the width, and in between both.
                        if(angle < 25 ){
                            scaleY(disY);
                        }else if(angle > 65){
                            scaleX(disX);
                        }else{
                            scaleX(disX);
                            scaleY(disY);
                        }

                        invalidate();
                    }

                    break;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * X 轴缩放
     */
    private void scaleX(float disX) {
        // Distances of 40 or less are ignored, and a step is dropped if it would bring the total
        // to 0.2 or below, or to 4 or above. Example: lastXDis 200 and disX 220 give a step of
        // 1.1, so a total of 1.0 becomes 1.1. The baseline is updated in every case, so the next
        // step is measured from this distance.
        if (disX > 40) {
            xRatio = (float) (disX / lastXDis);
            if (0.2 < xTotalRatio * xRatio && xTotalRatio * xRatio < 4) {
                xTotalRatio *= xRatio;
                currentStatus = STATUS_ZOOM_IN;
            }
        }

        lastXDis = disX;
    }

    /**
     * Y 轴缩放
     */
    private void scaleY(float disY) {
        if (disY > 40) {
            yRatio = (float) (disY / lastYDis);

            // Height has a lower floor than width: its total must stay above 0.1 and below 4.
            if (0.1 < yTotalRatio * yRatio && yTotalRatio * yRatio < 4) {
                yTotalRatio *= yRatio;
                currentStatus = STATUS_ZOOM_IN;
            }

        }
        lastYDis = disY;
    }

    private float movedDistanceX;

    private float movedDistanceY;

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is drawn first, so the overlay is painted over it.
        super.onDraw(canvas);
        initCameraBitmap(canvas);
        switch (currentStatus) {
            case STATUS_ZOOM_OUT:
            case STATUS_ZOOM_IN:
                zoom(canvas);
                break;
            case STATUS_MOVE:
                move(canvas);
                break;
            case STATUS_INIT:
                initBitmap(canvas);
            default:
                if (sourceBitmap != null) {
                    canvas.drawBitmap(sourceBitmap, matrix, null);
                }
                break;
        }
    }

    /**
     * 缩放
     */
    private void zoom(Canvas canvas) {
        // Rebuilds the matrix from the totals, moving the translation by half the size change so
        // the centre stays where it was. Example: a drawn width of 400 scaled to 440 shifts the
        // left edge by (400-440)/2 = -20.
        matrix.reset();
        matrix.postScale(xTotalRatio, yTotalRatio);
        float scaledWidth = sourceBitmap.getWidth() * xTotalRatio;
        float scaledHeight = sourceBitmap.getHeight() * yTotalRatio;
        float translateX;
        float translateY;
        translateX = totalTranslateX + (currentBitmapWidth - scaledWidth) / 2;
        translateY = totalTranslateY + (currentBitmapHeight - scaledHeight) / 2;
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        currentBitmapWidth = scaledWidth;
        currentBitmapHeight = scaledHeight;
        canvas.drawBitmap(sourceBitmap, matrix, null);

    }

    /**
     * 平移
     */
    private void move(Canvas canvas) {
        matrix.reset();
        // Adds the pending drag to the stored translation and keeps the scale totals unchanged.
        float translateX = totalTranslateX + movedDistanceX;
        float translateY = totalTranslateY + movedDistanceY;

        matrix.postScale(xTotalRatio, yTotalRatio);
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, matrix, null);
        }

    }

    /**
     * 首次初始化
     */
    private void initBitmap(Canvas canvas) {
        // An overlay that fits inside the view is centred unscaled. An overlay larger on either
        // side is scaled uniformly to fit the axis that overflows more, then centred on the other
        // axis. Example: a 2000x1000 bitmap in a 1080x1920 view overflows the width by 920 and the
        // height by -920. The ratio is 1080/2000 = 0.54, the height becomes 540, and translateY is
        // (1920-540)/2 = 690.
        if (sourceBitmap != null) {
            matrix.reset();
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            if (bitmapWidth <= width && bitmapHeight <= height) {
                float translateX = (width - sourceBitmap.getWidth()) / 2f;
                float translateY = (height - sourceBitmap.getHeight()) / 2f;
                matrix.postTranslate(translateX, translateY);
                totalTranslateX = translateX;
                totalTranslateY = translateY;
                xRatio = 1f;
                xTotalRatio = 1f;
                yRatio = 1f;
                yTotalRatio = 1f;
                currentBitmapWidth = bitmapWidth;
                currentBitmapHeight = bitmapHeight;
            } else {
                //需要放大或缩小
                if (bitmapWidth - width > bitmapHeight - height) {
                    float ratio = width / (bitmapWidth * 1.0f);
                    matrix.postScale(ratio, ratio);
                    float translateY = (height - (bitmapHeight * ratio)) / 2f;
                    matrix.postTranslate(0, translateY);
                    totalTranslateX = 0;
                    totalTranslateY = translateY;
                    xRatio = ratio;
                    xTotalRatio = ratio;
                    yRatio = ratio;
                    yTotalRatio = ratio;
                } else {
                    float ratio = height / (bitmapHeight * 1.0f);
                    matrix.postScale(ratio, ratio);
                    float translateX = (width - (bitmapWidth * ratio)) / 2f;
                    matrix.postTranslate(translateX, 0);
                    totalTranslateX = translateX;
                    totalTranslateY = 0;
                    xRatio = ratio;
                    xTotalRatio = ratio;
                    yRatio = ratio;
                    yTotalRatio = ratio;
                }
                // The fitted size seeds currentBitmapWidth and currentBitmapHeight, so the first
                // pinch keeps the centre of this fitted image.
                currentBitmapWidth = bitmapWidth * xRatio;
                currentBitmapHeight = bitmapHeight * yRatio;
            }
            canvas.drawBitmap(sourceBitmap, matrix, null);
        }
    }

    float cameraTranX;
    float cameraTranY;
    /**
     * Offset and uniform scale of the background as last drawn, read by getProductArea.
     */
    float cameraRatio;

    /**
     * 初始化 相机位图
     */
    private void initCameraBitmap(Canvas canvas) {

        // Uses the same fit as initBitmap but runs on every draw. The offset and ratio kept here
        // let getProductArea map the overlay onto the photo.
        if (cameraBitmap != null) {
            int bitmapWidth = cameraBitmap.getWidth();
            int bitmapHeight = cameraBitmap.getHeight();
            cameraMatrix.reset();
            if (bitmapWidth <= width && bitmapHeight <= height) {
                float translateX = (width - cameraBitmap.getWidth()) / 2f;
                float translateY = (height - cameraBitmap.getHeight()) / 2f;
                cameraMatrix.postTranslate(translateX, translateY);
                cameraTranX = translateX;
                cameraTranY = translateY;
                cameraRatio = 1f;
            } else {
                //需要放大或缩小
                if (bitmapWidth - width > bitmapHeight - height) {
                    float ratio = width / (bitmapWidth * 1.0f);
                    cameraMatrix.postScale(ratio, ratio);
                    float translateY = (height - (bitmapHeight * ratio)) / 2f;
                    cameraMatrix.postTranslate(0, translateY);
                    cameraTranX = 0;
                    cameraTranY = translateY;
                    cameraRatio = ratio;
                } else {
                    float ratio = height / (bitmapHeight * 1.0f);
                    cameraMatrix.postScale(ratio, ratio);
                    float translateX = (width - (bitmapWidth * ratio)) / 2f;
                    cameraMatrix.postTranslate(translateX, 0);
                    cameraTranX = translateX;
                    cameraTranY = 0;
                    cameraRatio = ratio;
                }
            }
            canvas.drawBitmap(cameraBitmap, cameraMatrix, null);
        }
    }

    /**
     * 设置将要放在背景的位图
     */
    public void setCameraBitmap(Bitmap cameraBitmap) {
        // Null removes the background; the overlay is still drawn.
        this.cameraBitmap = cameraBitmap;
        invalidate();
    }

    /**
     * 得到产品的区域
     */
    public ArrayList<PointF> getProductArea() {
        // Both bitmaps must be set. For each corner, the view position minus the background's
        // offset, divided by the background's drawn size, gives its place on the photo; that value
        // is between 0 and 1 when the corner lies inside the photo. The corners run top-left,
        // top-right, bottom-right, bottom-left. Example: a background at x 0 with drawn width 1080
        // and an overlay with left 270 and width 540 give x values of 0.25 and 0.75.
        double width = sourceBitmap.getWidth() * xTotalRatio;
        double height = sourceBitmap.getHeight() * yTotalRatio;

        float cameraW = cameraBitmap.getWidth() * cameraRatio;
        float cameraH = cameraBitmap.getHeight() * cameraRatio;
        ArrayList<PointF> pointFList = new ArrayList<>();
        PointF pointF = new PointF((totalTranslateX - cameraTranX) / cameraW, (totalTranslateY - cameraTranY) / cameraH);
        pointFList.add(pointF);
        PointF pointF1 = new PointF((float) (totalTranslateX + width - cameraTranX) / cameraW, (totalTranslateY - cameraTranY) / cameraH);
        pointFList.add(pointF1);
        PointF pointF2 = new PointF((float) (totalTranslateX + width - cameraTranX) / cameraW, (float) (totalTranslateY + height - cameraTranY) / cameraH);
        pointFList.add(pointF2);
        PointF pointF3 = new PointF((totalTranslateX - cameraTranX) / cameraW, (float) (totalTranslateY + height - cameraTranY) / cameraH);
        pointFList.add(pointF3);

        return pointFList;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Set while the view should only report touches; see onTouchEvent.
     */
    interface TouchListener {
        void touch();
    }

}
