/*
 * Shows a bitmap fitted to the view, lets the user pinch-zoom and pan it, and edits two sets of
 * polygons drawn over it: area outlines in allPointList and shelter outlines in allPointListDes,
 * both held in bitmap pixel coordinates. Touches flow from onTouchEvent into moveAction,
 * scaleAction and, on release, checkUpAction, which add, drag, select or commit vertices and then
 * call invalidate. MyDraw uses currentStatus to decide how to build the shared matrix before
 * drawing every outline through it. The polygon being edited lives in currentPoints or
 * currentPointsDes, its stored index in currentAreaPosition or currentShelterAreaPosition, and
 * saveAction copies it back and resets the edit state. setBackBitmap has to run before setData,
 * because setData scales fractional points by the bitmap size.
 */
package com.pelviren.kshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelviren.kshow.roughhouse.RoughHouseUtils;
import com.pelviren.kshow.util.PointUtils;

import java.util.ArrayList;
import java.util.List;

public class CropShelterView extends ImageView {
    //坐标系
    private Matrix matrix = new Matrix();
    //原图
    private Bitmap sourceBitmap;
    //手指滑动Y轴的距离
    private float movedDistanceY;
    //手指滑动X轴的距离
    private float movedDistanceX;
    //offset的总距离X轴
    private float totalTranslateX;
    //offset的总距离Y轴
    private float totalTranslateY;
    //总的缩放大小
    private float totalRatio;
    //双指放大倍数
    private float scaledRatio;
    /**
     * Fit scale chosen by initBitmap; while totalRatio still equals it, onTouchEvent lets the
     * parent intercept touches.
     */
    private float initRatio;
    //上次的双指间距
    private double lastFingerDis;
    /**
     * Source bitmap size in pixels, set by setBackBitmap; setData, setInitArea and whole-area
     * dragging use it to scale or bound points.
     */
    private int bitmapW;
    private int bitmapH;
    /**
     * View size cached in onLayout and zero before the first layout; getRoughhouseBitmap swaps in
     * the bitmap size for one draw.
     */
    private int width;
    private int height;
    //当前图片的宽高
    private float currentBitmapWidth;
    private float currentBitmapHeight;
    //记录上次滑动结束时的坐标
    private float lastXMove = -1;
    private float lastYMove = -1;
    //双指时点坐标
    private float centerPointX;
    private float centerPointY;
    /**
     * Where the last ACTION_DOWN landed, in view pixels; actionAdd compares the release against it
     * to tell a tap from a drag.
     */
    private float tempX;
    private float tempY;
    /**
     * While true and a listener is set, every touch goes to guideTouch and nothing is edited.
     */
    private boolean listenerGuide = false;
    /**
     * Lower bound for totalRatio in scaleAction; the upper bound is the literal 2.
     */
    private float minRatio=0.5f;
    //百分比，保存用
    List<List<PointF>> allPointList = new ArrayList<List<PointF>>();
    //层次，保存用
    List<List<PointF>> allPointListDes = new ArrayList<List<PointF>>();
    //百分比
    private List<PointF> currentPoints = new ArrayList();
    //层次，保存用
    private List<PointF> currentPointsDes = new ArrayList();
    /**
     * Index in allPointList of the area being edited, or -1 when the current area was never stored
     * or nothing is selected.
     */
    private int currentAreaPosition = -1;
    /**
     * Index in allPointListDes of the shelter being edited, or -1 when none is stored for the
     * current edit.
     */
    private int currentShelterAreaPosition = -1;
    /**
     * Index of the grabbed vertex in the current list, set on ACTION_DOWN; -1 means a one-finger
     * move drags the whole area or pans the image instead.
     */
    private int movePointPosition = -1;
    /**
     * True once the current polygon is closed, by tapping its first vertex, selecting a stored one
     * or creating the default square; setTouchType commits a closed polygon before switching.
     */
    private boolean isCloseUp = false;
    private TouchType touchType = TouchType.NONE;
    /**
     * Enables snapping of placed or dragged points onto nearby stored area vertices.
     */
    private boolean catchPoint = false;
    /**
     * Set by setData and by a press that selects an area, cleared on release, so the whole area
     * can be dragged only within such a gesture.
     */
    private boolean areaMove = false;
    private PointF tempMove;
    private OnTouchChange onTouchChange;
    /**
     * Marks that the current gesture used two fingers, so its release is not handled as a tap.
     */
    boolean isDouble = false;
    /**
     * Finger position at the last accepted whole-area move; -1 until the first move of a gesture.
     */
    private float lastAreaMoveX = -1;
    private float lastAreaMoveY = -1;
    /**
     * Values of currentStatus, which tells MyDraw whether to refit, zoom, pan or reuse the matrix
     * as it is.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_ZOOM_OUT = 2;
    public static final int STATUS_ZOOM_IN = 3;
    public static final int STATUS_MOVE = 4;
    public static final int STATUS_DEFAULT= 5;
    /**
     * Starting at STATUS_INIT makes the first draw fit the bitmap to the view.
     */
    private int currentStatus = STATUS_INIT;
    private Paint bitmapPaint = new Paint();

    public CropShelterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With listenerGuide true, touches are forwarded to the callback instead of editing.
     */
    public void setOnTouchChange(OnTouchChange touchChange, boolean listenerGuide) {
        this.onTouchChange = touchChange;
        this.listenerGuide = listenerGuide;
    }

    public void setListenerGuide(boolean isGuide) {
        this.listenerGuide = isGuide;
    }

    /**
     * STATUS_INIT makes the next draw refit the new bitmap; a null bitmap leaves bitmapW and
     * bitmapH as they were and MyDraw then draws nothing.
     */
    public void setBackBitmap(Bitmap bitmap) {
        currentStatus = STATUS_INIT;
        sourceBitmap = bitmap;
        if (sourceBitmap != null) {
            bitmapW = sourceBitmap.getWidth();
            bitmapH = sourceBitmap.getHeight();
            invalidate();
        }
    }

    /**
     * Keeps the lists themselves, not copies, and changePoint rescales their points in place, so
     * the caller's objects end up in bitmap pixels.
     */
    public void setData(List<List<PointF>> aList, List<List<PointF>> shelterList) {
        allPointList = aList;
        allPointListDes = shelterList;
        changePoint();
    }

    /**
     * Fractions become pixels: with a 2000x1000 bitmap, (0.25, 0.5) becomes (500, 500). If any
     * area exists, the first one is opened for editing as a closed, draggable polygon.
     */
    private void changePoint() {
        for (List<PointF> list : allPointList) {
            for (PointF po : list) {
                po.x = po.x * bitmapW;
                po.y = po.y * bitmapH;
            }
        }
        for (List<PointF> list : allPointListDes) {
            for (PointF po : list) {
                po.x = po.x * bitmapW;
                po.y = po.y * bitmapH;
            }
        }
        if (allPointList.size() > 0) {
            currentAreaPosition = 0;
            isCloseUp = true;
            // A copy, so edits reach allPointList only through the copy-back in moveAction or
            // saveAction.
            currentPoints = copyList(allPointList.get(0));
            touchType = TouchType.ADD_MOVE;
            areaMove = true;
        }
        invalidate();
    }

    public void setAllPointList(List<List<PointF>> dedianPointList) {
        this.allPointList = dedianPointList;
    }

    public List<List<PointF>> getAllPointList() {
        return allPointList;
    }

    public List<List<PointF>> getAllPointListDes() {
        return allPointListDes;
    }

    public void setAllPointListDes(List<List<PointF>> shelterPointList) {
        this.allPointListDes = shelterPointList;
    }

    public int getCurrentAreaPosition() {
        return currentAreaPosition;
    }


    /**
     * true wipes every stored polygon and the edit state; false drops only the area being edited,
     * and only when it has points.
     */
    public void clearCurrentPoints(boolean clear) {
        if (clear) {
            allPointList.clear();
            allPointListDes.clear();
            currentPointsDes.clear();
            currentPoints.clear();
            currentAreaPosition = -1;
            touchType = TouchType.NONE;
            isCloseUp = false;
        } else {
            if (currentPoints != null && currentPoints.size() > 0) {
                currentPoints.clear();
                currentPointsDes.clear();
                if (currentAreaPosition < allPointList.size() && currentAreaPosition != -1) {
                    allPointList.remove(currentAreaPosition);
                    currentAreaPosition = -1;
                }
                isCloseUp = false;
            }
        }
        invalidate();
    }

    /**
     * For exactly four points returns a point-by-point copy; otherwise the corners of the path's
     * bounding box as built by RoughHouseUtils.getRectFPoints.
     */
    private List<PointF> getMatrixPath(List<PointF> currentP) {
        List<PointF> des;
        if (currentP.size() == 4) {
            des = new ArrayList<PointF>();
            for (PointF pointF : currentP) {
                PointF p = new PointF();
                p.set(pointF.x, pointF.y);
                des.add(p);
            }
        } else {
            Path path = PointUtils.convertPointsToPath(currentP);
            RectF r = new RectF();
            path.computeBounds(r, true);
            des = RoughHouseUtils.getRectFPoints(r);
        }
        return des;
    }


    /**
     * A closed polygon is committed first; an unfinished one with points blocks the switch so its
     * taps are not lost. ADD starts from a default square already closed and in ADD_MOVE, and
     * STATUS_DEFAULT keeps the current zoom and pan on the redraw.
     */
    public void setTouchType(TouchType addMove) {
        if (isCloseUp) {
            saveAction();
        } else {
            if (currentPointsDes.size() > 0 || currentPoints.size() > 0) {
                return;
            }
        }
        if (addMove == TouchType.ADD) {
            touchType = TouchType.ADD_MOVE;
            isCloseUp = true;
            setInitArea();
        } else {
            this.touchType = addMove;
        }
        currentStatus=STATUS_DEFAULT;
        invalidate();
    }


    /**
     * Builds a square from one third to two thirds of the shorter side on both axes, with integer
     * division: a 900x1600 bitmap gives corners (300,300) to (600,600). currentPoints itself is
     * stored, so the stored entry follows edits until saveAction replaces it with a copy.
     */
    private void setInitArea() {
        float maxWidth;
        float minWidth;
        if (bitmapH > bitmapW) {
            maxWidth = bitmapW / 3 * 2;
            minWidth = bitmapW / 3;
        } else {
            maxWidth = bitmapH / 3 * 2;
            minWidth = bitmapH / 3;
        }
        PointF tempPointF = new PointF(minWidth, minWidth);
        currentPoints.add(tempPointF);
        tempPointF = new PointF(maxWidth, minWidth);
        currentPoints.add(tempPointF);
        tempPointF = new PointF(maxWidth, maxWidth);
        currentPoints.add(tempPointF);
        tempPointF = new PointF(minWidth, maxWidth);
        currentPoints.add(tempPointF);
        allPointList.add(currentPoints);
        currentAreaPosition = allPointList.size() - 1;

    }

    public void setCatchPoint(boolean catchSoft) {
        catchPoint = catchSoft;

    }

    public TouchType getTouchType() {
        return touchType;
    }


    /**
     * True while a shelter polygon holds points.
     */
    public boolean matrixAction() {
        return currentPointsDes.size() > 0;
    }

    /**
     * True while an area polygon holds points.
     */
    public boolean matrix() {
        return currentPoints.size() > 0;
    }

    public boolean canMoveAddPoint() {
        return currentPoints.size() > 0 && isCloseUp;
    }

    public boolean isCloseUp() {
        return isCloseUp;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            //此处获取View的宽高
            width = getWidth();
            height = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The guide mode swallows the whole gesture; the event is still consumed below.
        if (this.onTouchChange != null && listenerGuide) {
            onTouchChange.guideTouch();
        } else {
            if (sourceBitmap != null) {
                // Exact float equality, so only an untouched fit counts as unzoomed.
                if (initRatio == totalRatio) {
                    //未缩放时允许外部拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //已缩放，需要移动图片，不允许上一层的View进行事件拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        //ACTION_DOWN主要用于记录按下的坐标
                        tempX = event.getX();
                        tempY = event.getY();
                        // Only the two move modes have vertex handles to grab, and a vertex hit
                        // takes priority over selecting a region.
                        if (needDetectionPoint()) {
                            //记录拖拽点的index
                            PointF tempPointF = getRealPointF(tempX, tempY);
                            detectionPointContain(tempPointF);
                        }
                        // Runs only while an area is open and the press missed its vertices; the
                        // search may select another area or shelter and commit the current one.
                        if (currentAreaPosition != -1 && movePointPosition == -1) {
                            PointF tempPointF = getRealPointF(event.getX(), event.getY());
                            checkAreaSelect(tempPointF);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Resetting the anchors to -1 makes the next gesture start without a jump.
                        lastXMove = -1;
                        lastYMove = -1;
                        lastAreaMoveX = -1;
                        lastAreaMoveY = -1;
                        // A pinch release is not treated as a tap, so ending a zoom never adds or
                        // selects a point. A cancelled gesture only resets.
                        if (!isDouble && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            checkUpAction(event);
                        }
                        areaMove = false;
                        isDouble = false;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The count includes the new finger, so the spread baseline is recorded
                        // exactly when the second finger lands.
                        if (event.getPointerCount() == 2) {
                            //ACTION_POINTER_DOWN主要用于处理多点触控拿到多个手指间的距离，方便在Event.ACTION_MOVE中根据两点间距判断放大和缩小
                            lastFingerDis = distanceBetweenFingers(event);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The count still includes the lifting finger; resetting the pan anchor
                        // keeps the remaining finger from causing a jump.
                        if (event.getPointerCount() == 2) {
                            //有多点触控时，限制滑动
                            lastXMove = -1;
                            lastYMove = -1;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() == 1) {
                            moveAction(event);
                        } else if (event.getPointerCount() == 2) {
                            //放大和缩小
                            isDouble = true;
                            scaleAction(event);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyDraw(canvas);
    }

    /**
     * Rebuilds the matrix from totalRatio. An axis narrower than the view on the previous draw is
     * centred; otherwise offset t becomes t*s + c*(1-s), with s the latest step and c the pinch
     * centre, keeping the image point under c fixed: t=-100, c=200, s=1.5 gives -250, and a point
     * 300 scaled pixels in becomes 450, still at 200. The result is clamped so no gap opens at an
     * edge.
     */
    private void zoom(Canvas canvas) {
        matrix.reset();
        //按比例缩放图片
        matrix.postScale(totalRatio, totalRatio);
        //缩放后图片的真实宽高
        float scaledWidth = sourceBitmap.getWidth() * totalRatio;
        float scaledHeight = sourceBitmap.getHeight() * totalRatio;
        float translateX;
        float translateY;
        //缩放后，对图片进行偏移，以保证缩放后中心点位置不变
        if (currentBitmapWidth < width) {
            translateX = (width - scaledWidth) / 2f;
        } else {
            translateX = totalTranslateX * scaledRatio + centerPointX * (1 - scaledRatio);
            //边界值处理
            if (translateX > 0) {
                translateX = 0;
            } else if (width - translateX > scaledWidth) {
                translateX = width - scaledWidth;
            }
        }
        if (currentBitmapHeight < height) {
            translateY = (height - scaledHeight) / 2f;
        } else {
            translateY = totalTranslateY * scaledRatio + centerPointY * (1 - scaledRatio);
            //边界值处理
            if (translateY > 0) {
                translateY = 0;
            } else if (height - translateY > scaledHeight) {
                translateY = height - scaledHeight;
            }
        }
        //缩放后图片在水平方向和垂直方向偏移
        matrix.postTranslate(translateX, translateY);
        //图片当前的总移动距离
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        //所需要绘制的bitmap宽高
        currentBitmapWidth = scaledWidth;
        currentBitmapHeight = scaledHeight;
        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
    }

    /**
     * Adds the pending step from moveAction to the stored offset at the unchanged scale.
     */
    private void move(Canvas canvas) {
        matrix.reset();
        //移动图片,累加本次移动的距离
        float translateX = totalTranslateX + movedDistanceX;
        float translateY = totalTranslateY + movedDistanceY;
        matrix.postScale(totalRatio, totalRatio);
        //按照移动的距离进行移动
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        // The step is used once, so a later redraw in this status does not move the image again.
        movedDistanceX = 0;
        movedDistanceY = 0;
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        }
    }

    /**
     * Shows the bitmap 1:1 and centred when it fits; otherwise scales it to fit the axis whose
     * overflow in pixels is larger and centres the other. A 3000x2000 bitmap in a 1080x1920 view
     * overflows by 1920 and 80, so ratio 0.36, height 720 and vertical offset (1920-720)/2 = 600.
     */
    private void initBitmap(Canvas canvas) {
        if (sourceBitmap != null) {
            matrix.reset();
            int bw = sourceBitmap.getWidth();
            int bh = sourceBitmap.getHeight();
            if (bw <= width && bh <= height) {
                //如果图片的宽高小于屏幕宽高，直接居中显示
                float translateX = (width - sourceBitmap.getWidth()) / 2f;
                float translateY = (height - sourceBitmap.getHeight()) / 2f;
                matrix.postTranslate(translateX, translateY);
                //累计移动距离
                totalTranslateX = translateX;
                totalTranslateY = translateY;
                //记录当前的缩放比例
                initRatio = 1.0f;
                totalRatio = 1.0f;
                //图片的宽高
                currentBitmapWidth = bw;
                currentBitmapHeight = bh;
            } else {
                //宽或高大于屏幕
                float ratio;
                if (bw - width > bh - height) {
                    //宽超出得更加厉害，按照宽铺满屏幕，调整Height
                    ratio = width / (bw * 1f);
                    matrix.postScale(ratio, ratio);
                    //获取缩放后的Height
                    float translateY = (height - (bh * ratio)) / 2f;
                    matrix.postTranslate(0, translateY);
                    //累计移动距离
                    totalTranslateX = 0;
                    totalTranslateY = translateY;
                    //记录当前的缩放比例
                    initRatio = ratio;
                    totalRatio = ratio;

                } else {
                    //高超出得更加厉害，按照高铺满屏幕，调整Width
                    ratio = height / (bh * 1f);
                    matrix.postScale(ratio, ratio);
                    //获取缩放后的Width
                    float translateX = (width - (bw * ratio)) / 2f;
                    matrix.postTranslate(translateX, 0);
                    //累计移动距离
                    totalTranslateX = translateX;
                    totalTranslateY = 0;
                    //记录当前的缩放比例
                    initRatio = ratio;
                    totalRatio = ratio;
                }
                //所需要绘制的bitmap宽高
                currentBitmapWidth = bw * initRatio;
                currentBitmapHeight = bh * initRatio;
            }
            canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        }
    }

    /**
     * 计算两根手指的距离
     *
     * @param event MotionEvent
     * @return 两根手指的距离
     */
    private double distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 计算两指间的中心点
     *
     * @param event MotionEvent
     */
    private void centerPointBetweenFingers(MotionEvent event) {
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);
        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);
        centerPointX = (xPoint0 + xPoint1) / 2;
        centerPointY = (yPoint0 + yPoint1) / 2;
    }

    /**
     * 自动吸点
     */
    private void checkAdsorbPoint(PointF tempPointF) {
        // Snaps to the first stored area vertex within 100 bitmap pixels on both axes, searching
        // areas in order; shelter vertices are never candidates. A point at (410,295) near a
        // vertex at (350,300) differs by 60 and 5 and becomes (350,300).
        for (int i = 0; i < allPointList.size(); i++) {
            if (touchType == TouchType.ADD_MOVE && i == currentAreaPosition) {
                continue; // its stored copy of the dragged vertex
            }
            for (PointF point : allPointList.get(i)) {
                if (Math.abs(tempPointF.x - point.x) < 100 && Math.abs(tempPointF.y - point.y) < 100) {
                    tempPointF.set(point.x, point.y);
                    return;
                }
            }
        }
    }


    /**
     * Vertex handles exist only for polygons in the two move modes.
     */
    private boolean needDetectionPoint() {
        return touchType == TouchType.ADD_MOVE || touchType == TouchType.SHELTER_MOVE;
    }

    /**
     * Takes the first vertex of the current list that RoughHouseUtils reports as hit by the touch,
     * which is already in bitmap coordinates, and tells the listener with dismissSlightAdjust(0).
     * The index is cleared first so a miss leaves -1.
     */
    private void detectionPointContain(PointF tempPointF) {
        movePointPosition = -1;
        if (touchType == TouchType.SHELTER_MOVE) {
            for (int i = 0; i < currentPointsDes.size(); i++) {
                if (RoughHouseUtils.checkContainsPoint(currentPointsDes.get(i), tempPointF, totalRatio, totalTranslateX, totalTranslateY)) {
                    movePointPosition = i;
                    break;
                }
            }
        } else if (touchType == TouchType.ADD_MOVE) {
            for (int i = 0; i < currentPoints.size(); i++) {
                if (RoughHouseUtils.checkContainsPoint(currentPoints.get(i), tempPointF, totalRatio, totalTranslateX, totalTranslateY)) {
                    movePointPosition = i;
                    break;
                }
            }
        }
        if (movePointPosition != -1) {
            if (onTouchChange != null) {
                onTouchChange.dismissSlightAdjust(0);
            }
        }
    }

    /**
     * Searches from the last stored polygon down so the most recently added wins where outlines
     * overlap, areas before shelters. Picking an area first commits the current edit with
     * saveAction, which may append but never removes, so index i stays valid; picking a shelter
     * loads a copy without committing. Returns whether anything was hit.
     */
    private boolean checkAreaSelect(PointF tempPointF) {
        boolean isRegion = false;
        for (int i = allPointList.size() - 1; i >= 0; i--) {
            if (RoughHouseUtils.checkAreaContainsPoint(tempPointF, allPointList.get(i))) {
                saveAction();
                currentAreaPosition = i;
                isCloseUp = true;
                currentPoints = copyList(allPointList.get(i));
                touchType = TouchType.ADD_MOVE;
                currentStatus=STATUS_DEFAULT;
                isRegion = true;
                areaMove = true;
                break;
            }
        }
        if (!isRegion) {
            for (int i = allPointListDes.size() - 1; i >= 0; i--) {
                if (RoughHouseUtils.checkAreaContainsPoint(tempPointF, allPointListDes.get(i))) {
                    currentShelterAreaPosition = i;
                    isCloseUp = true;
                    currentPointsDes = copyList(allPointListDes.get(i));
                    touchType = TouchType.SHELTER_MOVE;
                    currentStatus=STATUS_DEFAULT;
                    isRegion = true;
                    break;
                }
            }
            return isRegion;
        } else {
            return isRegion;
        }
    }

    /**
     * The step is the finger spread divided by the spread at the last applied step: 240 against
     * 200 gives 1.2, so 1.0 becomes 1.2. Once totalRatio sits at a limit, steps further that way
     * are ignored and lastFingerDis keeps its old value.
     */
    private void scaleAction(MotionEvent event) {
        //获取两指之间的中心点
        centerPointBetweenFingers(event);
        double fingerDis = distanceBetweenFingers(event);
        //当前两指间距大于之前两指间距，则是放大；否则为缩小
        if (fingerDis > lastFingerDis) {
            currentStatus = STATUS_ZOOM_OUT;
        } else {
            currentStatus = STATUS_ZOOM_IN;
        }
        //进行缩放倍数检查，最大不得超过2倍，最小不得小于minRatio
        if ((currentStatus == STATUS_ZOOM_OUT && totalRatio < 2) || (currentStatus == STATUS_ZOOM_IN && totalRatio > minRatio)) {
            //两指之间的距离进行缩放的比例
            scaledRatio = (float) (fingerDis / lastFingerDis);
            //限制总缩放倍数在minRatio到2倍之间
            totalRatio *= scaledRatio;
            if (totalRatio > 2) {
                totalRatio = 2;
            } else if (totalRatio < minRatio) {
                totalRatio = minRatio;
            }
            //调用onDraw()方法绘制图片
            invalidate();
            lastFingerDis = fingerDis;
        }
    }

    /**
     * Nudges the grabbed vertex; ignored when nothing is grabbed or the list for the current mode
     * is empty.
     */
    public void pointSlightAdjust(int direction) {
        if (movePointPosition != -1) {
            if (touchType == TouchType.ADD_MOVE && currentPoints.size() > 0) {
                pointChange(currentPoints, direction);
            } else if (touchType == TouchType.SHELTER_MOVE && currentPointsDes.size() > 0) {
                pointChange(currentPointsDes, direction);
            }
        }
    }

    /**
     * Steps are 10 bitmap pixels: 1 left, 2 up, 3 right, 4 down; any other value only redraws.
     * Only the current list changes here, and a separate stored copy is refreshed by saveAction or
     * the next vertex drag.
     */
    private void pointChange(List<PointF> data, int direction) {
        PointF point = data.get(movePointPosition);
        switch (direction) {
            case 1:
                point.x = point.x - 10;
                break;
            case 2:
                point.y = point.y - 10;
                break;
            case 3:
                point.x = point.x + 10;
                break;
            case 4:
                point.y = point.y + 10;
                break;
        }
        data.set(movePointPosition, point);
        invalidate();
    }

    /**
     * A one-finger move, in priority order, drags the grabbed vertex, drags the whole selected
     * area, or pans the image when nothing is selected; otherwise the status becomes
     * STATUS_DEFAULT and the view only redraws.
     */
    private void moveAction(MotionEvent event) {
        float xMove = event.getX();
        float yMove = event.getY();
        if (movePointPosition != -1) {
            currentStatus = STATUS_DEFAULT;
            movedDistanceY = 0;
            movedDistanceX = 0;
            PointF tempPointF = getRealPointF(xMove, yMove);
            tempMove = tempPointF;
            if (catchPoint) {
                checkAdsorbPoint(tempPointF);
            }
            if (touchType == TouchType.SHELTER_MOVE) {
                if (movePointPosition < currentPointsDes.size()) {
                    PointF pointF = currentPointsDes.get(movePointPosition);
                    pointF.set(tempPointF.x, tempPointF.y);
                }
            } else {
                if (movePointPosition < currentPoints.size()) {
                    PointF pointF = currentPoints.get(movePointPosition);
                    pointF.set(tempPointF.x, tempPointF.y);
                }
            }
            // After each vertex step the current lists are copied into the stored lists, appending
            // and recording the index when never stored, so other outlines and snapping see the
            // change at once.
            if (currentPoints.size() > 0) {
                if (currentAreaPosition == -1) {
                    currentAreaPosition = allPointList.size();
                    allPointList.add(copyList(currentPoints));
                } else {
                    allPointList.set(currentAreaPosition, copyList(currentPoints));
                }
            }
            if (currentPointsDes.size() > 0) {
                if (currentShelterAreaPosition == -1) {
                    currentShelterAreaPosition = allPointListDes.size();
                    allPointListDes.add(copyList(currentPointsDes));
                } else {
                    allPointListDes.set(currentShelterAreaPosition, copyList(currentPointsDes));
                }
            }
            invalidate();
        } else {
            if (areaMove) {
                // The first move of a gesture only sets the anchor, so its delta is zero.
                if (lastAreaMoveX == -1 && lastAreaMoveY == -1) {
                    lastAreaMoveX = xMove;
                    lastAreaMoveY = yMove;
                }
                // The delta is in view pixels and is added to bitmap coordinates unchanged.
                float tempX = xMove - lastAreaMoveX;
                float tempY = yMove - lastAreaMoveY;
                List<PointF> temp = copyList(currentPoints);
                boolean move = true;
                // All or nothing: if any vertex would leave 0..bitmapW or 0..bitmapH, none moves
                // and the anchor stays, so the rejected distance carries into the next move.
                for (int i = 0; i < temp.size(); i++) {
                    PointF tempPointF = temp.get(i);
                    if (tempPointF.x + tempX < 0) {
                        move = false;
                        break;
                    }
                    if (tempPointF.x + tempX > bitmapW) {
                        move = false;
                        break;
                    }
                    if (tempPointF.y + tempY < 0) {
                        move = false;
                        break;
                    }
                    if (tempPointF.y + tempY > bitmapH) {
                        move = false;
                        break;
                    }
                    tempPointF.set(tempPointF.x + tempX, tempPointF.y + tempY);
                }
                if (move) {
                    currentPoints = temp;
                    if (currentAreaPosition != -1) {
                        allPointList.set(currentAreaPosition, copyList(currentPoints));
                    }
                    lastAreaMoveX = xMove;
                    lastAreaMoveY = yMove;
                }
            } else if (currentAreaPosition == -1 && currentShelterAreaPosition == -1 && (currentPointsDes == null || currentPointsDes.size() == 0)) {
                //第一次滑动，初始化
                if (lastXMove == -1 && lastYMove == -1) {
                    lastXMove = xMove;
                    lastYMove = yMove;
                }
                currentStatus = STATUS_MOVE;
                //手指移动的距离计算
                movedDistanceX = xMove - lastXMove;
                movedDistanceY = yMove - lastYMove;
                if (touchType != TouchType.SHELTER_MOVE) {
                    //进行边界的检查
                    if (totalTranslateX + movedDistanceX > 0) {
                        movedDistanceX = 0;
                    } else if (width - (totalTranslateX + movedDistanceX) > currentBitmapWidth) {
                        movedDistanceX = 0;
                    }
                    if (totalTranslateY + movedDistanceY > 0) {
                        movedDistanceY = 0;
                    } else if (height - (totalTranslateY + movedDistanceY) > currentBitmapHeight) {
                        movedDistanceY = 0;
                    }

                }
                //记录当前的位置，用于下次计算移动距离
                lastXMove = xMove;
                lastYMove = yMove;
            } else {
                currentStatus = STATUS_DEFAULT;
            }
            invalidate();
        }
    }

    /**
     * Maps a view point to bitmap pixels as (X - totalTranslateX) / totalRatio; the four branches
     * give the same result since |t| = -t when t <= 0. With offset -50 and ratio 0.5, X=100 maps
     * to 300. Unless a shelter is being drawn, the point is first clamped to the drawn image, so
     * area points stay inside the bitmap.
     */
    private PointF getRealPointF(float X, float Y) {
        if (currentPointsDes.size() == 0) {
            if (X < totalTranslateX) {
                X = totalTranslateX;
            } else if (X > totalTranslateX + sourceBitmap.getWidth() * totalRatio) {
                X = totalTranslateX + sourceBitmap.getWidth() * totalRatio;
            }
            if (Y < totalTranslateY) {
                Y = totalTranslateY;
            } else if (Y > totalTranslateY + sourceBitmap.getHeight() * totalRatio) {
                Y = totalTranslateY + sourceBitmap.getHeight() * totalRatio;
            }
        }
        PointF tempPointF;
        if (totalTranslateX > 0) {
            if (totalTranslateY > 0) {
                tempPointF = new PointF((X - totalTranslateX) / totalRatio, (Y - totalTranslateY) / totalRatio);
            } else {
                tempPointF = new PointF((X - totalTranslateX) / totalRatio, (Math.abs((totalTranslateY)) + Y) / totalRatio);
            }
        } else if (totalTranslateY > 0) {
            tempPointF = new PointF((Math.abs(totalTranslateX) + X) / totalRatio, (Y - totalTranslateY) / totalRatio);
        } else {
            tempPointF = new PointF((Math.abs(totalTranslateX) + X) / totalRatio, (Math.abs(totalTranslateY) + Y) / totalRatio);
        }
        return tempPointF;
    }

    /**
     * Move modes select or commit, add modes place a point, and NONE tries to select and otherwise
     * commits.
     */
    private void checkUpAction(MotionEvent event) {
        switch (touchType) {
            case ADD_MOVE:
                actionMove(event);
                break;
            case ADD:
                actionAdd(event, currentPoints);
                break;
            case SHELTER_ADD:
                actionAdd(event, currentPointsDes);
                break;
            case SHELTER_MOVE:
                actionMove(event);
                break;
            case NONE:
                PointF tempPointF = getRealPointF(event.getX(), event.getY());
                if (!checkAreaSelect(tempPointF)) {
                    saveAction();
                } else {
                    invalidate();
                }
                break;
            default:
                saveAction();
                break;
        }
    }

    /**
     * A release after grabbing a vertex only redraws; one without a grab is a tap that selects
     * another region or, on a miss, commits the current one.
     */
    private void actionMove(MotionEvent event) {
        if (movePointPosition != -1) {
            invalidate();
        } else {
            PointF tempPointF = getRealPointF(event.getX(), event.getY());
            if (!checkAreaSelect(tempPointF)) {
                saveAction();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Releases more than 10 view pixels from the press on either axis are pans and add nothing.
     * With three or more points, a tap that RoughHouseUtils counts as on the first vertex closes
     * the polygon without adding a point and switches to the matching move mode; any other tap
     * appends the point, snapped when catchPoint is set.
     */
    private void actionAdd(MotionEvent event, List<PointF> tempPointList) {
        if (Math.abs(tempX - event.getX()) > 10 || Math.abs(tempY - event.getY()) > 10) {
            //如果手指按下与抬起之间的距离大于10，则判断为是移动图片
            return;
        } else {
            currentStatus = STATUS_DEFAULT;
            PointF realPoint = getRealPointF(event.getX(), event.getY());
            if (tempPointList.size() >= 3) {
                //大于三点，可闭合，检查首点是否包含当前点
                boolean isContain = RoughHouseUtils.checkContainsPoint(tempPointList.get(0), realPoint, totalRatio, totalTranslateX, totalTranslateY);
                if (isContain) {
                    isCloseUp = true;
                    if (touchType == TouchType.ADD) {
                        touchType = TouchType.ADD_MOVE;
                    } else if (touchType == TouchType.SHELTER_ADD) {
                        touchType = TouchType.SHELTER_MOVE;
                    }
                } else {
                    //自动吸点
                    if (catchPoint) {
                        checkAdsorbPoint(realPoint);
                    }
                    tempPointList.add(realPoint);
                }
            } else {
                //自动吸点
                if (catchPoint) {
                    checkAdsorbPoint(realPoint);
                }
                tempPointList.add(realPoint);
            }
            invalidate();
        }
    }

    /**
     * Measures only the area being edited, passing the view size rather than the bitmap size;
     * after saveAction the list is empty.
     */
    public String getRoomArea() {
        return RoughHouseUtils.getArea(currentPoints, width, height);
    }

    public int getBitmapW() {
        return bitmapW;
    }

    public int getBitmapH() {
        return bitmapH;
    }

    /**
     * Commits both current polygons as copies, appending those never stored. Copying before
     * initStatus clears the current lists keeps the stored polygon when currentPoints is the very
     * list held in allPointList, as after setInitArea.
     */
    public void saveAction() {
        if (currentPoints.size() > 0) {
            if (currentAreaPosition == -1) {
                allPointList.add(copyList(currentPoints));
            } else {
                allPointList.set(currentAreaPosition, copyList(currentPoints));
            }
        }
        if (currentPointsDes.size() > 0) {
            if (currentShelterAreaPosition == -1) {
                allPointListDes.add(copyList(currentPointsDes));
            } else {
                allPointListDes.set(currentShelterAreaPosition, copyList(currentPointsDes));
            }
        }
        initStatus();
    }

    /**
     * The current lists are always cleared, but positions, mode and the closed flag reset only
     * with a bitmap set; dismissSlightAdjust(1) tells the listener the edit has ended.
     */
    private void initStatus() {
        currentPoints.clear();
        currentPointsDes.clear();
        if (sourceBitmap != null) {
            this.isCloseUp = false;
            currentAreaPosition = -1;
            currentShelterAreaPosition = -1;
            movePointPosition = -1;
            touchType = TouchType.NONE;
            invalidate();
        }

        if (onTouchChange != null) {
            onTouchChange.dismissSlightAdjust(1);
        }
    }

    /**
     * Removing by index shifts later entries down, which does no harm because initStatus sets both
     * positions back to -1 right after.
     */
    public void clearCurrentData() {
        if (currentPoints.size() > 0 && currentAreaPosition != -1) {
            allPointList.remove(currentAreaPosition);
        }
        if (currentPointsDes.size() > 0 && currentShelterAreaPosition != -1) {
            allPointListDes.remove(currentShelterAreaPosition);
        }
        initStatus();
    }

    /**
     * Draws the image and all outlines into a new bitmap the size of the source. STATUS_INIT makes
     * MyDraw work out the fit matrix again first, here against the source size, so the image
     * fills the bitmap at 1:1. The view's size is put back after, and the next onDraw fits the
     * view again.
     */
    public Bitmap getRoughhouseBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888); //创建一个原图大小的ARGB_8888 bitmap
        Canvas canvas = new Canvas(bitmap);
        int viewWidth = width, viewHeight = height;
        width = bitmapW;
        height = bitmapH;
        // With width and height equal to the bitmap size, initBitmap takes its 1:1 branch at
        // offset 0 and overwrites totalRatio and the offsets, so any zoom or pan is lost.
        currentStatus = STATUS_INIT;
        MyDraw(canvas);
        width = viewWidth;
        height = viewHeight;
        invalidate();
        return bitmap;
    }

    /**
     * Draws the bitmap according to currentStatus, then every stored outline except the one open
     * in its move mode, then the open polygon with its handles through RoughHouseUtils.drawLine;
     * the last flag of drawLineForCropView differs between areas and shelters.
     */
    public void MyDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            switch (currentStatus) {
                case STATUS_ZOOM_OUT:
                case STATUS_ZOOM_IN:
                    zoom(canvas);
                    break;
                case STATUS_MOVE:
                    move(canvas);
                    break;
                // No break: after refitting, the default branch draws with the new matrix.
                // STATUS_DEFAULT reuses the stored matrix, so editing points never moves the
                // image.
                case STATUS_INIT:
                    initBitmap(canvas);
                default:
                    if (sourceBitmap != null) {
                        canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
                    }
                    break;
            }
            canvas.save();
            for (int i = 0; i < allPointList.size(); i++) { //画线
                if (touchType != TouchType.ADD_MOVE || i != currentAreaPosition) {
                    List<PointF> pointFList = allPointList.get(i);
                    RoughHouseUtils.drawLineForCropView(canvas, pointFList, matrix, true);
                }
            }
            for (int i = 0; i < allPointListDes.size(); i++) {
                if (touchType != TouchType.SHELTER_MOVE || i != currentShelterAreaPosition) {
                    List<PointF> pointFList = allPointListDes.get(i);
                    RoughHouseUtils.drawLineForCropView(canvas, pointFList, matrix, false);
                }
            }
            if (touchType == TouchType.SHELTER_MOVE || touchType == TouchType.SHELTER_ADD) {
                RoughHouseUtils.drawLine(canvas, isCloseUp, currentPointsDes, matrix, movePointPosition);
            } else if (touchType == TouchType.ADD_MOVE || touchType == TouchType.ADD) {//画线
                RoughHouseUtils.drawLine(canvas, isCloseUp, currentPoints, matrix, movePointPosition);
            }
            canvas.restore();
        }
    }

    /**
     * Deep copy, so stored and current polygons share no PointF objects while moveAction writes
     * into the current points in place.
     */
    private List<PointF> copyList(List<PointF> temp) {
        List<PointF> pointFList = new ArrayList<PointF>();
        for (PointF p : temp) {
            PointF p1 = new PointF();
            p1.set(p.x, p.y);
            pointFList.add(p1);
        }
        return pointFList;
    }

    /**
     * guideTouch receives every touch while the guide flag is on; dismissSlightAdjust gets 0 when
     * a vertex is grabbed and 1 when the edit is reset.
     */
    interface OnTouchChange {
        void guideTouch();

        void dismissSlightAdjust(int status);
    }

    /**
     * ADD and SHELTER_ADD build a polygon by taps, ADD_MOVE and SHELTER_MOVE edit a closed one,
     * and NONE has no polygon open.
     */
    enum TouchType {
        ADD, ADD_MOVE, SHELTER_ADD, SHELTER_MOVE, NONE
    }
}
