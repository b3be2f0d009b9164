/*
 * Shows a room photo that the user can pinch-zoom and edit polygon areas on, and composites a
 * product image into each area. Each product image is tiled by its door counts and warped from the
 * polygon's bounding box onto four destination corners, then given a blurred shadow. onTouchEvent
 * sends taps and drags by touchType to handlers that edit currentPoints (the outline) or
 * currentPointsDes (the destination corners). Those edits are then committed into allPointList and
 * allPointListDes at currentAreaPosition. allPointList, allPointListDes, roomAreaList and the
 * bitmap cache keys all share area indexes, so every removal must keep them aligned.
 * drawRoughhouse renders on a worker thread, and a handler message then triggers onDraw, which
 * places the image by currentStatus and draws the current outline.
 */
package com.pelviren.kshow.roughhouse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.imageControl.ImageScaleListener;
import com.pelviren.kshow.manager.ImageDrawManager;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.util.BitmapSizeUtils;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RoughHouseView extends ImageView {

    /**
     * Screen position of the last ACTION_DOWN. addPointAction uses it to reject drags, and
     * actionSupplement uses it as the inserted point.
     */
    private float tempX, tempY;
    private Bitmap sourceBitmap; // 原图
    /**
     * Replaced by every drawRunnable run on the worker thread while onDraw reads it on the UI
     * side; it is also what getRoughhouseBitmap returns.
     */
    private Bitmap tempBitmap; // 加工后的图
    /**
     * Maps bitmap pixels to view pixels; rebuilt by initBitmap, zoom and move, and reused by
     * MyDraw so outlines stored in bitmap coordinates line up with the displayed image.
     */
    private Matrix matrix = new Matrix();
    private int bitmapW, bitmapH;
    private int width, height;
    /**
     * -1 means no previous pan sample yet; ACTION_UP and the second pointer lifting reset both so
     * the next pan starts without a jump.
     */
    private float lastXMove = -1, lastYMove = -1;
    /**
     * totalTranslateX/Y is the screen offset of the bitmap's top-left corner, totalRatio the
     * current scale, scaledRatio the factor of the last pinch step (used by zoom to keep the pinch
     * centre fixed), movedDistance the current pan step.
     */
    private float movedDistanceX, movedDistanceY, totalTranslateX, totalTranslateY, totalRatio, scaledRatio;
    /**
     * initRatio is the fit scale chosen by initBitmap; while totalRatio equals it the parent may
     * intercept touches. minRatio is the lowest scale a pinch can reach.
     */
    private float initRatio, minRatio = 0.5f;
    private float centerPointX, centerPointY;
    private double lastFingerDis;
    private ImageScaleListener scaleListener;
    List<List<PointF>> allPointList = new ArrayList<>();// 区域原坐标集合
    /**
     * Each entry holds the four corners that the product image of the same area is warped onto;
     * see getMatrixPath.
     */
    List<List<PointF>> allPointListDes = new ArrayList<>();// 区域变换后坐标集合
    private List<PointF> currentPoints = new ArrayList<>();// 当前操作的区域坐标
    private List<PointF> currentPointsDes = new ArrayList<>();// 当前区域变换后坐标
    /**
     * -1 means no area is selected; otherwise it indexes allPointList, allPointListDes and
     * roomAreaList alike.
     */
    private int currentAreaPosition = -1;// 当前选择区域下标
    private List<RoomArea> roomAreaList = new ArrayList<>();
    /**
     * Cache keyed by file URL followed by the area index (for example url + "2"), so removing an
     * area means re-keying every later entry; see removeAreaCache.
     */
    private Map<String, Bitmap> bitmapList = new HashMap<>();
    /**
     * Index into currentPointsDes in MATRIX_MOVE mode and into currentPoints otherwise; -1 when no
     * vertex is grabbed.
     */
    private int movePointPosition = -1; // 当前移动的点下标
    /**
     * True once the outline is a closed polygon: set by tapping the first vertex after at least
     * three points, or by selecting a stored area; cleared when fewer than three points remain.
     */
    private boolean isCloseUp = false;
    private TouchType touchType = TouchType.NONE;
    /**
     * Scaled on-screen size of the bitmap from the last layout pass; pan clamping and zoom
     * centring compare it with the view size.
     */
    private float currentBitmapHeight;
    private float currentBitmapWidth;
    /**
     * Each hint list holds either nothing or two points spanning the bitmap, filled by
     * checkAdsorbPoint when a dragged point lines up with another vertex; cleared on ACTION_UP.
     */
    private List<PointF> xHintPoints = new ArrayList<>();
    private List<PointF> yHintPoints = new ArrayList<>();
    /**
     * When true, placed or dragged points go through checkAdsorbPoint and may be snapped.
     */
    private boolean catchPoint = true;
    /**
     * Set once a two-finger move is seen so the ACTION_UP that ends a pinch does not run
     * checkUpAction as a tap.
     */
    boolean isDouble = false;
    private PointF tempMove;
    /**
     * Bound to the looper of the thread that builds the view; drawRunnable posts message 1 from
     * the worker thread so invalidate runs here instead.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    invalidate();
                    break;
            }
        }
    };


    /**
     * Per-area product settings shared by all areas: disposeBitmap overwrites them from each
     * changed RoomArea before tiling, and if a parse fails the later fields keep values from the
     * previous area.
     */
    int doorHCount = 1; // 横向门数量
    int doorVCount = 1; // 纵向门数量
    int turnOver = 0; // 翻面
    int vMirror = 0; // 垂直镜像
    int light = 125; // 亮度
    /**
     * Static and single-threaded, so renders from all instances run one after another.
     */
    private static final ExecutorService DRAW_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Runs on the render thread for each drawRoughhouse call. It starts from a new copy of
     * sourceBitmap so earlier composites do not pile up. roomAreaList must hold an entry at every
     * index of allPointList, because both are read with the same index.
     */
    Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            if (sourceBitmap != null) {
                tempBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(tempBitmap);

                // First pass: composite every area that has a file URL; areas without one get no
                // product image, only the shadow of the second pass.
                for (int i = 0; i < allPointList.size(); i++) {
                    String url = roomAreaList.get(i).getFileUrl();
                    if (!StringUtils.isStringEmpty(url)) {
                        // Reuses the cached bitmap only when the area is unchanged. A changed area
                        // reloads the raw image, which disposeBitmap then replaces in the cache
                        // with the tiled result.
                        if (!roomAreaList.get(i).isChange() && bitmapList.containsKey(url + i) &&
                                bitmapList.get(url + i) != null) {
                            resetClipPath(canvas, bitmapList.get(url + i), allPointList.get(i), i);
                        } else {
                            // Blocking load, acceptable only because this runs on the render
                            // thread; a null result is cached but resetClipPath then skips
                            // drawing.
                            Bitmap b = MyApplication.getApp().getImageLoader().loadImageSync(url);
                            bitmapList.put(url + i, b);
                            resetClipPath(canvas, b, allPointList.get(i), i);
                        }
                    }
                }
                // Shadows are drawn after all products so a later product image never covers an
                // earlier area's shadow.
                for (int i = 0; i < allPointList.size(); i++) {
                    drawShelter(canvas, allPointList.get(i));
                }
                // Message 1 makes the handler invalidate, so the new composite is shown on the
                // next onDraw.
                handler.obtainMessage(1).sendToTarget();
            }
        }
    };

    public static final int STATUS_INIT = 1; // 未初始化长宽比例的状态
    public static final int STATUS_ZOOM_OUT = 2; // 图片放大状态
    public static final int STATUS_ZOOM_IN = 3; // 图片缩小状态
    public static final int STATUS_MOVE = 4; // 图片拖动状态
    public static final int STATUS_DEFAULT = 5; // 默认状态
    /**
     * Chooses how MyDraw places the image; STATUS_INIT makes the next draw refit the bitmap to the
     * view.
     */
    private int currentStatus;

    /**
     * Carries the luminance filter set by setLuminanceProgress and is used only when drawing
     * tempBitmap to the screen, so the filter never reaches the rendered bitmap itself.
     */
    private Paint bitmapPaint = new Paint();

    public RoughHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentStatus = STATUS_INIT;
    }

    /**
     * Resets to STATUS_INIT so the next onDraw refits the new image; bitmapW and bitmapH become
     * the scale that initPoint multiplies ratio coordinates by. A null bitmap leaves the previous
     * image in place.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        currentStatus = STATUS_INIT;
        sourceBitmap = bitmap;
        if (sourceBitmap != null) {
            tempBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapW = tempBitmap.getWidth();
            bitmapH = tempBitmap.getHeight();
            invalidate();
        }
    }

    /**
     * Call once after setBackgroundBitmap and the point lists are set: initPoint multiplies in
     * place, so a second call scales again. For example (0.25, 0.5) on a 2000 by 1500 image
     * becomes (500, 750).
     */
    public void initData() {
        initPoint();
        drawRoughhouse();
    }

    /**
     * 按图片宽高将比例坐标换算为实际坐标
     */
    private void initPoint() {
        for (List<PointF> pointFList : allPointList) {
            for (PointF pointF : pointFList) {
                pointF.x = pointF.x * bitmapW;
                pointF.y = pointF.y * bitmapH;
            }
        }

        for (List<PointF> pointFList : allPointListDes) {
            for (PointF pointF : pointFList) {
                pointF.x = pointF.x * bitmapW;
                pointF.y = pointF.y * bitmapH;
            }
        }
    }

    /**
     * Only the on-screen paint changes; no re-render is queued.
     */
    public void setLuminanceProgress(int progress){
        RoughHouseUtils.setLuminanceProgress(progress, bitmapPaint);
        invalidate();
    }

    /**
     * Commits the current outline as a new area at the end of the lists and selects it. The caller
     * must add a RoomArea at the same index before the render reads roomAreaList.get(i).
     */
    public void addProductBitmap() {
        allPointList.add(RoughHouseUtils.copyList(currentPoints));
        allPointListDes.add(getMatrixPath(currentPoints));
        currentAreaPosition = allPointList.size() - 1;
        if (changeListener != null) {
            changeListener.selectAreaChange(currentAreaPosition);
        }
        drawRoughhouse();
    }

    /**
     * Keeps the caller's list itself, so removals and clearing in this view also change that list.
     */
    public void setRoomAreas(List<RoomArea> areas) {
        this.roomAreaList = areas;
    }

    /**
     * Copies only the outline; currentPointsDes is left as it was.
     */
    public void setSelectPosition(int position){
        currentAreaPosition = position;
        currentPoints = RoughHouseUtils.copyList(allPointList.get(position));
    }

    /**
     * The list is kept, not copied, and initPoint later rescales its points in place.
     */
    public void setAllPointList(List<List<PointF>> pointList) {
        allPointList = pointList;
    }

    public List<List<PointF>> getAllPointList() {
        return allPointList;
    }

    public List<List<PointF>> getAllPointListDes() {
        return allPointListDes;
    }

    public void setAllPointListDes(List<List<PointF>> pointList) {
        allPointListDes = pointList;
    }

    public int getCurrentAreaPosition(){
        return currentAreaPosition;
    }

    public boolean canSetting(){
        return  currentPoints.size() > 0 || currentPointsDes.size() > 0 ;
    }

    /**
     * With isDelete every area, the selection and roomAreaList are emptied. Otherwise only the
     * selected area is removed from all lists, and its cache keys are shifted before its RoomArea
     * is removed, because removeAreaCache reads URLs at the old indexes.
     */
    public void clearCurrentPoints(boolean isDelete) {
        if (isDelete) {
            roomAreaList.clear();
            allPointList.clear();
            allPointListDes.clear();
            currentPointsDes.clear();
            currentPoints.clear();
            currentAreaPosition = -1;
            touchType = TouchType.NONE;
            isCloseUp = false;
            interfaceCurtainActionType();
        }else if (currentPoints != null && currentPoints.size() > 0){
            currentPoints.clear();
            currentPointsDes.clear();
            if (currentAreaPosition < allPointListDes.size() && currentAreaPosition != -1) {
                allPointList.remove(currentAreaPosition);
                allPointListDes.remove(currentAreaPosition);
                if (bitmapList.containsKey(roomAreaList.get(currentAreaPosition).getFileUrl() + currentAreaPosition)){
                    bitmapList.remove(roomAreaList.get(currentAreaPosition).getFileUrl() + currentAreaPosition);
                }
                removeAreaCache(currentAreaPosition);
                roomAreaList.remove(currentAreaPosition);
                currentAreaPosition = -1;
            }
            isCloseUp = false;
        }
        drawRoughhouse();
    }

    /**
     * Four points are copied as they are and become the warp destination. Any other count uses the
     * corners of the polygon's bounding box; for example a triangle (0,0), (100,0), (50,80) gives
     * the box 0,0 to 100,80.
     */
    private List<PointF> getMatrixPath(List<PointF> currentP) {
        List<PointF> des;
        if (currentP.size() == 4) {
            des = new ArrayList<>();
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
     * Choosing the active mode again toggles back to NONE and commits the selected area through
     * saveAction; a new mode triggers a re-render and notifies the listener.
     */
    public void setTouchType(TouchType type) {
        if (touchType == type) {
            touchType = TouchType.NONE;
            saveAction();
        } else {
            touchType = type;
            drawRoughhouse();
            interfaceCurtainActionType();
        }
    }

    public void setCatchPoint(boolean getPoint){
        catchPoint = getPoint;
    }

    public TouchType getTouchType() {
        return touchType;
    }

    /**
     * True when destination corners exist for the current selection.
     */
    public boolean matrixAction() {
        return currentPointsDes.size() > 0;
    }

    /**
     * True when the current outline has at least one vertex.
     */
    public boolean matrix() {
        return currentPoints.size() > 0;
    }

    public boolean canMoveAddPoint() {
        return currentPoints.size() > 0 && isCloseUp;
    }

    /**
     * The stored view size is what initBitmap fits against and what zoom and pan clamp against.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            width = getWidth();
            height = getHeight();
        }
    }

    /**
     * Touches are ignored until a background exists, and true is always returned so move and up
     * events keep arriving. The parent may intercept only at the fit scale, so it can scroll the
     * page while the image is not zoomed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tempBitmap != null) {
            if (initRatio == totalRatio) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tempX = event.getX();
                    tempY = event.getY();
                    // In ADD_MOVE, MATRIX_MOVE and DELETE modes the press decides which vertex, if
                    // any, is grabbed.
                    if (needDetectionPoint()) {
                        detectionPointContain(getRealPointF(tempX, tempY));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The distance at the second finger's press is the baseline that scaleAction
                    // divides by.
                    if (event.getPointerCount() == 2) {
                        lastFingerDis = distanceBetweenFingers(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                // ACTION_CANCEL is handled like a move, so a cancelled gesture does not reset the
                // drag state here.
                case MotionEvent.ACTION_CANCEL:
                    if (event.getPointerCount() == 1) {
                        // One-finger drags move only a grabbed vertex; DELETE mode grabs a vertex
                        // just to mark it for deletion on release.
                        if (movePointPosition != -1 && touchType != TouchType.DELETE) {
                            movePointOrArea(event);
                        }
                    } else if (event.getPointerCount() == 2) {
                        isDouble = true;
                        invalidate();
                        scaleAction(event);
                    }
                    break;
                // Release ends any pan and clears snap hints; a tap action runs only if this
                // gesture was not a pinch.
                case MotionEvent.ACTION_UP:
                    lastXMove = -1;
                    lastYMove = -1;
                    xHintPoints.clear();
                    yHintPoints.clear();
                    if (!isDouble) {
                        checkUpAction(event);
                    }
                    isDouble = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        lastXMove = -1;
                        lastYMove = -1;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * The clip path comes from the outline at this index and the warp target from allPointListDes
     * at the same index, so both lists must hold it.
     */
    private void resetClipPath(Canvas canvas, Bitmap bitmap, List<PointF> currentP, int position) {
        if (currentP != null && bitmap != null) {
            Path clipPath = PointUtils.convertPointsToPath(currentP);
            List<PointF> des = allPointListDes.get(position);
            disposeBitmap(canvas, bitmap, des, clipPath, position);
        }
    }

    /**
     * Clips the canvas to the polygon first and then sets the warp matrix. The clip is fixed at
     * the moment clipPath is called, so it stays in plain bitmap coordinates. The product is drawn
     * into the polygon's bounding box, and setPolyToPoly maps that box's four corners onto the
     * four destination corners, warping the image. A changed area is tiled, marked unchanged and
     * cached, so later renders reuse it.
     */
    public void disposeBitmap(Canvas canvas, Bitmap bitmap, List<PointF> currentDes, Path clipPath, int position) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF roomAreaRectF = new RectF();
        clipPath.computeBounds(roomAreaRectF, true);

        // 如果画布变换过，需要设置原点到多边形点的转换矩阵
        float[] roomAreaRectFDes = RoughHouseUtils.listToArrData(currentDes);
        //canvas上，设置多边形切图剪切路径，剪切命令为求交集
        canvas.save();
        // INTERSECT keeps only pixels inside the polygon, so the warped product never spills
        // outside the drawn area.
        canvas.clipPath(clipPath, Region.Op.INTERSECT);//求多边形与方形的交集

        // Without destination data the product is drawn unwarped into the bounding box.
        if (roomAreaRectFDes != null) {
            Matrix matrixDes = new Matrix();
            matrixDes.setPolyToPoly(RoughHouseUtils.rectFToArr(roomAreaRectF), 0, roomAreaRectFDes, 0, 4);
            // setMatrix replaces the canvas matrix; the render canvas starts untransformed, and
            // the restore below removes both the clip and this matrix.
            canvas.setMatrix(matrixDes);
        }

        //然后绘图，结果为绘制原图像和多边形相交的区域
        if (!EmptyUtils.isEmpty(roomAreaList)) {
            if (!roomAreaList.get(position).isChange()) {
                canvas.drawBitmap(bitmap, null, roomAreaRectF, paint);
                canvas.restore();
            } else {
                RoomArea roomArea = roomAreaList.get(position);
                try {
                    doorHCount = Integer.parseInt(roomArea.getDoorCount());
                    doorVCount = Integer.parseInt(roomArea.getDoorVcount());
                    turnOver = Integer.parseInt(roomArea.getTurnOver());
                    vMirror = Integer.parseInt(roomArea.getVmirror());
                    light = Integer.parseInt(roomArea.getLight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap des = imageProcess(bitmap, doorHCount, doorVCount);
                if (des != null) {
                    canvas.drawBitmap(des, null, roomAreaRectF, paint);
                }
                canvas.restore();
                roomArea.setChange(false);
                // Caches the tiled result under the same url + index key, so the next render takes
                // the unchanged branch in drawRunnable and skips tiling.
                bitmapList.put(roomArea.getFileUrl() + position, des);
            }
        }
    }

    /**
     * The source is first shrunk through compressBitmap, with the integer square root of the tile
     * count passed as the factor, then drawn into a grid of doorHCount by doorVCount tiles. For
     * example, 2 by 3 doors pass (int) sqrt(6) = 2; a 500 by 400 result gives a 1000 by 1200 grid.
     * Flip and light settings come from the fields set by disposeBitmap. null is returned when the
     * grid cannot be allocated.
     */
    public Bitmap imageProcess(Bitmap originBitmap, int doorHCount, int doorVCount) {
        Bitmap tempBitmap = null;
        try {
            tempBitmap = BitmapSizeUtils.compressBitmap(originBitmap, (int) Math.sqrt(doorHCount * doorVCount), Bitmap.Config.ARGB_4444);
        } catch (Exception e) {
            tempBitmap = originBitmap;
            e.printStackTrace();
        }

        int bWidth = tempBitmap.getWidth();
        int bHeight = tempBitmap.getHeight();
        int width = bWidth * doorHCount;
        int height = bHeight * doorVCount;
        // 获取原始位图的配置信息
        Bitmap.Config config = tempBitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_4444;
        }
        Bitmap temp = null;
        try {
            temp = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (temp != null) {
            Canvas canvas = new Canvas(temp);
            // The two boolean arguments are true only when the matching setting parses as 0.
            ImageDrawManager imageDrawManager = new ImageDrawManager(turnOver == 0, vMirror == 0, turnOver, vMirror);
            imageDrawManager.drawProductBitmap(tempBitmap, doorHCount, doorVCount, canvas, light);
        }
        return temp;
    }

    /**
     * Keeps the point under the pinch centre fixed: the new offset is old offset times step plus
     * centre times (1 minus step). For example, with offset -100, step 1.1 and centre 500: -110 -
     * 50 = -160. Along an axis where the image was narrower than the view at the last layout, it
     * is centred instead. Otherwise the offset is clamped so no gap opens at either edge.
     */
    private void zoom(Canvas canvas) {
        matrix.reset();
        matrix.postScale(totalRatio, totalRatio);
        float scaledWidth = tempBitmap.getWidth() * totalRatio;
        float scaledHeight = tempBitmap.getHeight() * totalRatio;
        float translateX;
        if (currentBitmapWidth < width) {
            translateX = (width - scaledWidth) / 2f;
        } else {
            translateX = totalTranslateX * scaledRatio + centerPointX * (1 - scaledRatio);
            if (translateX > 0) {
                translateX = 0;
            } else if (width - translateX > scaledWidth) {
                translateX = (width - scaledWidth);
            }
        }
        float translateY;
        if (currentBitmapHeight < height) {
            translateY = (height - scaledHeight) / 2f;
        } else {
            translateY = totalTranslateY * scaledRatio + centerPointY * (1 - scaledRatio);
            if (translateY > 0) {
                translateY = 0;
            } else if (height - translateY > scaledHeight) {
                translateY = (height - scaledHeight);
            }
        }
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        currentBitmapWidth = scaledWidth;
        currentBitmapHeight = scaledHeight;
        canvas.drawBitmap(tempBitmap, matrix, bitmapPaint);
    }

    /**
     * Adds the current pan step to the stored offset at the current scale; movePointOrArea has
     * already clamped the step.
     */
    private void move(Canvas canvas) {
        matrix.reset();
        float translateX = totalTranslateX + movedDistanceX;
        float translateY = totalTranslateY + movedDistanceY;
        matrix.postScale(totalRatio, totalRatio);
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        if (tempBitmap != null) {
            canvas.drawBitmap(tempBitmap, matrix, bitmapPaint);
        }
    }

    /**
     * Fits the image on first draw. An image no bigger than the view is centred at scale 1.
     * Otherwise it is scaled along the axis that overflows by the larger ratio: a 2000 by 1500 bitmap in a 1080
     * by 1920 view gives a ratio of 0.54, a drawn height of 810 and a top offset of 555.
     */
    private void initBitmap(Canvas canvas) {
        if (tempBitmap != null) {
            matrix.reset();
            int bitmapWidth = tempBitmap.getWidth();
            int bitmapHeight = tempBitmap.getHeight();
            if (bitmapWidth <= width && bitmapHeight <= height) {
                float translateX = (width - tempBitmap.getWidth()) / 2f;
                float translateY = (height - tempBitmap.getHeight()) / 2f;
                matrix.postTranslate(translateX, translateY);
                totalTranslateX = translateX;
                totalTranslateY = translateY;
                initRatio = 1f;
                totalRatio = initRatio;
                currentBitmapWidth = bitmapWidth;
                currentBitmapHeight = bitmapHeight;
            } else {
                float translateX;
                float translateY;
                if (bitmapWidth * 1.0f / width > bitmapHeight * 1.0f / height) {
                    float ratio = width / (bitmapWidth * 1.0f);
                    matrix.postScale(ratio, ratio);
                    translateY = (height - (bitmapHeight * ratio)) / 2f;
                    matrix.postTranslate(0, translateY);
                    totalTranslateX = 0;
                    totalTranslateY = translateY;
                    initRatio = ratio;
                    totalRatio = initRatio;
                } else {
                    float ratio = height / (bitmapHeight * 1.0f);
                    matrix.postScale(ratio, ratio);
                    translateX = (width - (bitmapWidth * ratio)) / 2f;
                    matrix.postTranslate(translateX, 0);
                    totalTranslateX = translateX;
                    totalTranslateY = 0;
                    initRatio = ratio;
                    totalRatio = initRatio;
                }
                // Stored so pan clamping and zoom know the displayed size right after the fit.
                currentBitmapWidth = bitmapWidth * initRatio;
                currentBitmapHeight = bitmapHeight * initRatio;
            }
            canvas.drawBitmap(tempBitmap, matrix, bitmapPaint);
        }
    }

    /**
     * Euclidean distance between the first two pointers, in screen pixels.
     */
    private double distanceBetweenFingers(MotionEvent event) {
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(disX * disX + disY * disY);
    }

    private void centerPointBetweenFingers(MotionEvent event) {
        float xPoint0 = event.getX(0);
        float yPoint0 = event.getY(0);
        float xPoint1 = event.getX(1);
        float yPoint1 = event.getY(1);
        centerPointX = (xPoint0 + xPoint1) / 2;
        centerPointY = (yPoint0 + yPoint1) / 2;
    }

    /**
     * 吸附点
     */
    private void checkAdsorbPoint(PointF tempPointF) {
        xHintPoints.clear();
        yHintPoints.clear();
        for (int i = 0; i < currentPoints.size(); i++) {
            if (movePointPosition != i) {
                PointF pointF = currentPoints.get(i);
                if (Math.abs(pointF.x - tempPointF.x) < 2 && yHintPoints.size() == 0) {
                    PointF p = new PointF();
                    p.y = 0;
                    p.x = tempPointF.x;
                    yHintPoints.add(p);
                    PointF p1 = new PointF();
                    p1.y = tempBitmap.getHeight();
                    p1.x = tempPointF.x;
                    yHintPoints.add(p1);
                    if (xHintPoints.size() == 2) {
                        break;
                    }
                }

                if (Math.abs(pointF.y - tempPointF.y) < 2 && xHintPoints.size() == 0) {
                    PointF p = new PointF();
                    p.y = tempPointF.y;
                    p.x = 0;
                    xHintPoints.add(p);
                    PointF p1 = new PointF();
                    p1.y = tempPointF.y;
                    p1.x = tempBitmap.getWidth();
                    xHintPoints.add(p1);
                    if (yHintPoints.size() == 2) {
                        break;
                    }
                }
            }
        }

        // Hints were found from the position before snapping, so after a snap the hint lines may
        // not pass through the final point.
        for (int i = 0; i < allPointList.size(); i++) {
            List<PointF> points = allPointList.get(i);
            for (int j = 0; j < points.size(); j++) {
                if (i == currentAreaPosition && j == movePointPosition) {
                    continue;
                }
                PointF pointF = points.get(j);
                if (Math.abs(tempPointF.x - pointF.x) < 100 && Math.abs(tempPointF.y - pointF.y) < 100) {
                    tempPointF.set(pointF.x, pointF.y);
                    return;
                }
            }
        }
    }

    /**
     * Only these modes grab a vertex on press; other modes act on release.
     */
    private boolean needDetectionPoint() {
        return (touchType == TouchType.ADD_MOVE || touchType == TouchType.MATRIX_MOVE || touchType == TouchType.DELETE);
    }

    /**
     * 监测是否需要移动点
     */
    private void detectionPointContain(PointF tempPointF) {
        if (touchType == TouchType.MATRIX_MOVE) {
            for (int i = 0; i < currentPointsDes.size(); i++) {
                if (RoughHouseUtils.checkContainsPoint(currentPointsDes.get(i), tempPointF, totalRatio, totalTranslateX, totalTranslateY)) {
                    movePointPosition = i;
                    break;
                }
            }
        } else if (touchType == TouchType.ADD_MOVE || touchType == TouchType.DELETE) {
            for (int i = 0; i < currentPoints.size(); i++) {
                if (RoughHouseUtils.checkContainsPoint(currentPoints.get(i), tempPointF, totalRatio, totalTranslateX, totalTranslateY)) {
                    movePointPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * 监测是否属于哪个区域
     */
    private boolean checkAreaSelect(PointF tempPointF) {
        for (int i = allPointList.size() - 1; i >= 0; i--) {
            if (RoughHouseUtils.checkAreaContainsPoint(tempPointF, allPointList.get(i))) {
                currentAreaPosition = i;
                isCloseUp = true;
                currentPoints = RoughHouseUtils.copyList(allPointList.get(i));
                currentPointsDes = RoughHouseUtils.copyList(allPointListDes.get(i));
                if (changeListener != null) {
                    changeListener.actionType(TouchType.ADD_MOVE);
                    changeListener.selectAreaChange(currentAreaPosition);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first vertex hit and writes the result back to the stored area. Going below
     * three points reopens the outline, so deleting from a triangle keeps a two-point area.
     * Removing the last vertex deletes the whole area, shifting the cache keys before the RoomArea
     * is removed.
     */
    private void deletePoint(PointF tempPointF) {
        for (int i = 0; i < currentPoints.size(); i++) {
            if (RoughHouseUtils.checkContainsPoint(currentPoints.get(i), tempPointF, totalRatio, totalTranslateX, totalTranslateY)) {
                currentPoints.remove(i);
                break;
            }
        }
        if (currentPoints.size() < 3) {
            isCloseUp = false;
        }
        if (currentAreaPosition != -1) {
            if (currentPoints.size() > 0) {
                allPointList.set(currentAreaPosition, RoughHouseUtils.copyList(currentPoints));
                allPointListDes.set(currentAreaPosition, getMatrixPath(currentPoints));
            } else {
                allPointList.remove(currentAreaPosition);
                allPointListDes.remove(currentAreaPosition);
                removeAreaCache(currentAreaPosition);
                roomAreaList.remove(currentAreaPosition);
                currentAreaPosition = -1;
                touchType = TouchType.NONE;
            }
        }
        movePointPosition = -1;
        drawRoughhouse();
    }

    /**
     * Cache keys embed the index, so every later entry moves down by one. For example, removing
     * area 1 of three drops url1 + "1" and re-keys url2 + "2" as url2 + "1". This must run before
     * roomAreaList.remove, because it reads URLs at the old indexes.
     */
    private void removeAreaCache(int position) {
        for (int i = position; i < roomAreaList.size(); i++) {
            String url = roomAreaList.get(i).getFileUrl();
            Bitmap b = bitmapList.remove(url + i);
            if (i > position && b != null) {
                bitmapList.put(url + (i - 1), b);
            }
        }
    }

    /**
     * 缩放
     */
    private void scaleAction(MotionEvent event) {
        centerPointBetweenFingers(event);
        double fingerDis = distanceBetweenFingers(event);
        if (fingerDis > lastFingerDis) {
            currentStatus = STATUS_ZOOM_OUT;
        } else {
            currentStatus = STATUS_ZOOM_IN;
        }
        // 进行缩放倍数检查，最大只允许将图片放大2倍，最小可以缩小到minRatio
        if ((currentStatus == STATUS_ZOOM_OUT && totalRatio < 2) || (currentStatus == STATUS_ZOOM_IN && totalRatio > minRatio)) {
            scaledRatio = (float) (fingerDis / lastFingerDis);
            totalRatio = totalRatio * scaledRatio;
            if (totalRatio > 2) {
                totalRatio = 2;
            } else if (totalRatio < minRatio) {
                totalRatio = minRatio;
            }
            Log.i("test", "------scaleAction>");
            invalidate();
            lastFingerDis = fingerDis;
        }
    }

    /**
     * 点或者区域移动
     */
    private void movePointOrArea(MotionEvent event) {
        float xMove = event.getX();
        float yMove = event.getY();
        if (movePointPosition != -1) {
            currentStatus = STATUS_DEFAULT;
            movedDistanceY = 0;
            movedDistanceX = 0;
            tempMove = getRealPointF(xMove, yMove);
            if (catchPoint){
                checkAdsorbPoint(tempMove);
            }
            if (touchType == TouchType.MATRIX_MOVE) {
                if (movePointPosition < currentPointsDes.size()) {
                    currentPointsDes.get(movePointPosition).set(tempMove.x, tempMove.y);
                }
            } else {
                if (movePointPosition < currentPoints.size()) {
                    currentPoints.get(movePointPosition).set(tempMove.x, tempMove.y);
                    currentPointsDes = getMatrixPath(currentPoints);
                }
            }
            Log.i("test", "------moveAction--1>");
            invalidate();
        } else {
            if (lastXMove == -1 && lastYMove == -1) {
                lastXMove = xMove;
                lastYMove = yMove;
            }
            currentStatus = STATUS_MOVE;
            movedDistanceX =  xMove - lastXMove;
            movedDistanceY = yMove - lastYMove;
            if (touchType != TouchType.MATRIX_MOVE) {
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
            lastXMove = xMove;
            lastYMove = yMove;
            Log.i("test", "------moveAction--2>");
            drawRoughhouse();
        }
    }

    /**
     * 根据触摸的位置,获取他在画布上的点的实际位置
     */
    private PointF getRealPointF(float X1, float Y1) {
        if (currentPointsDes.size() == 0) {
            if (X1 < totalTranslateX) {
                X1 = totalTranslateX;
            } else if (X1 > totalTranslateX + (tempBitmap.getWidth() * totalRatio)) {
                X1 = totalTranslateX + (tempBitmap.getWidth() * totalRatio);
            }

            if (Y1 < totalTranslateY) {
                Y1 = totalTranslateY;
            } else if (Y1 > totalTranslateY + (tempBitmap.getHeight() * totalRatio)) {
                Y1 = totalTranslateY + (tempBitmap.getHeight() * totalRatio);
            }
        }

        PointF pointF;
        if (totalTranslateX > 0) {
            if (totalTranslateY > 0) {
                pointF = new PointF((X1 - totalTranslateX) / totalRatio, (Y1 - totalTranslateY) / totalRatio);
            } else {
                pointF = new PointF((X1 - totalTranslateX) / totalRatio, (Math.abs(totalTranslateY) + Y1) / totalRatio);
            }
        } else {
            if (totalTranslateY > 0) {
                pointF = new PointF((Math.abs(totalTranslateX) + X1) / totalRatio, (Y1 - totalTranslateY) / totalRatio);
            } else {
                pointF = new PointF((Math.abs(totalTranslateX) + X1) / totalRatio, (Math.abs(totalTranslateY) + Y1) / totalRatio);
            }
        }
        return pointF;
    }

    /**
     * Runs on release of a one-finger gesture: ADD places a vertex, SUPPLEMENT inserts one,
     * ADD_MOVE and MATRIX_MOVE commit a drag or reselect, DELETE removes a grabbed vertex, and
     * NONE selects the tapped area or commits and clears.
     */
    private void checkUpAction(MotionEvent event) {
        switch (touchType) {
            case ADD:
                addPointAction(event);
                break;
            case SUPPLEMENT:
                actionSupplement();
                break;
            case ADD_MOVE:
            case MATRIX_MOVE:
                movePoint(event);
                break;
            case DELETE:
                if (movePointPosition != -1) {
                    deletePoint(getRealPointF(event.getX(), event.getY()));
                }
                break;
            case NONE:
                PointF pointF = getRealPointF(event.getX(), event.getY());
                if (!checkAreaSelect(pointF)) {
                    saveAction();
                } else if (currentAreaPosition != -1) {
                    touchType = TouchType.ADD_MOVE;
                    interfaceCurtainActionType();
                    Log.i("test", "------checkUpAction-->");
                    invalidate();
                }
                break;
            default:
                saveAction();
                break;
        }
    }

    /**
     * With a grabbed vertex, the edit is committed to the selected area's stored lists;
     * MATRIX_MOVE assumes an area is selected. Without one, the tap selects the area under it, or
     * commits the current selection and clears it when no area is hit.
     */
    private void movePoint(MotionEvent event){
        if (movePointPosition != -1) {
            if (touchType == TouchType.MATRIX_MOVE) {
                List<PointF> temp = RoughHouseUtils.copyList(currentPointsDes);
                allPointListDes.set(currentAreaPosition, temp);
            } else if (touchType == TouchType.ADD_MOVE) {
                List<PointF> temp = RoughHouseUtils.copyList(currentPoints);
                if (currentAreaPosition != -1) {
                    allPointList.set(currentAreaPosition, temp);
                    allPointListDes.set(currentAreaPosition, getMatrixPath(currentPoints));
                }
            }
            movePointPosition = -1;
            Log.i("test", "------actionMove-->1");
            drawRoughhouse();
        } else {
            PointF pointF = getRealPointF(event.getX(), event.getY());
            if (!checkAreaSelect(pointF)) {
                saveAction();
            } else {
                touchType = TouchType.ADD_MOVE;
                interfaceCurtainActionType();
                Log.i("test", "------actionMove-->2");
                invalidate();
            }
        }
    }

    /**
     * A release more than 10 px from the press is a drag and adds nothing. With three or more
     * points, tapping the first vertex closes the polygon without adding a point and switches to
     * ADD_MOVE. The closed outline is stored only when addProductBitmap is called.
     */
    private void addPointAction(MotionEvent event){
        if (Math.abs(tempX - event.getX()) > 10 || Math.abs(tempY - event.getY()) > 10) {
            return;
        }
        currentStatus = STATUS_DEFAULT;
        PointF realPoint = getRealPointF(event.getX(), event.getY());
        if (currentPoints.size() >= 3) {
            if (RoughHouseUtils.checkContainsPoint(currentPoints.get(0), realPoint, totalRatio, totalTranslateX, totalTranslateY)) {
                isCloseUp = true;
                touchType = TouchType.ADD_MOVE;
                interfaceCurtainActionType();
                if (changeListener != null) {
                    changeListener.close();
                }
            } else {
                if (catchPoint){
                    checkAdsorbPoint(realPoint);
                }
                currentPoints.add(realPoint);
            }
        } else {
            if (catchPoint){
                checkAdsorbPoint(realPoint);
            }
            currentPoints.add(realPoint);
        }
        Log.i("test", "------actionAdd-->");
        invalidate();
    }

    /**
     * Measures the press point's distance to every edge, including the closing edge from last to
     * first. It inserts a new vertex after the start of the nearest edge; strict comparison keeps
     * the first edge on ties. For example, with four points and the closing edge nearest, the
     * point is appended at index 4. An area must be selected, since the result is written back at
     * currentAreaPosition.
     */
    private void actionSupplement(){
        PointF pointF = getRealPointF(tempX, tempY);
        double distance = 0;
        int position = 0;
        List<Double> distances = new ArrayList<>();
        if (!EmptyUtils.isEmpty(currentPoints)) {
            for (int i = 0; i < currentPoints.size(); i++) {
                double tempDis;
                if (i == currentPoints.size() - 1) {
                    tempDis = RoughHouseUtils.pointToSegDist(currentPoints.get(i).x, currentPoints.get(i).y,
                            currentPoints.get(0).x, currentPoints.get(0).y, pointF.x, pointF.y);
                } else {
                    tempDis = RoughHouseUtils.pointToSegDist(currentPoints.get(i).x, currentPoints.get(i).y,
                            currentPoints.get(i + 1).x, currentPoints.get(i + 1).y, pointF.x, pointF.y);
                }
                distances.add(tempDis);
            }

            for (int i = 0; i < distances.size(); i++) {
                if (i == 0) {
                    distance = distances.get(i);
                    position = i;
                } else {
                    if (distance > distances.get(i)) {
                        distance = distances.get(i);
                        position = i;
                    }
                }
            }

            currentPoints.add(position + 1, getRealPointF(tempX, tempY));
            allPointList.set(currentAreaPosition, RoughHouseUtils.copyList(currentPoints));
            allPointListDes.set(currentAreaPosition, getMatrixPath(currentPoints));
            drawRoughhouse();
        }
    }

    /**
     * 获取区域面积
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
     * Commits only when an area is selected, a listener is set and current points exist. The
     * destination corners are stored as edited, not rebuilt from the outline. The listener hears
     * saveArea, then NONE, and the selection is cleared with a re-render.
     */
    public void saveAction() {
        if (currentAreaPosition != -1 && changeListener != null && (currentPoints.size() > 0 || currentPointsDes.size() > 0)) {
            if (currentPoints.size() > 0) {
                allPointList.set(currentAreaPosition, RoughHouseUtils.copyList(currentPoints));
            }

            if (currentPointsDes.size() > 0) {
                allPointListDes.set(currentAreaPosition, RoughHouseUtils.copyList(currentPointsDes));
            }
            changeListener.saveArea();
            if (changeListener != null) {
                changeListener.actionType(TouchType.NONE);
            }
            clearCurrentData(true, true);
        }
    }

    /**
     * Commits the outline and rebuilds its corners, but keeps the selection and notifies no
     * listener.
     */
    public void saveCurtain() {
        if (currentPoints.size() > 0 && currentAreaPosition != -1) {
            allPointList.set(currentAreaPosition, RoughHouseUtils.copyList(currentPoints));
            allPointListDes.set(currentAreaPosition, getMatrixPath(currentPoints));
        }
    }

    private void interfaceCurtainActionType() {
        if (changeListener != null) {
            changeListener.actionType(touchType);
        }
    }

    /**
     * Does nothing until a background is set. Only the editing state is cleared; stored areas and
     * caches remain.
     */
    public void clearCurrentData(boolean drawRoughhouse, boolean callBack) {
        if (tempBitmap != null) {
            currentPoints.clear();
            currentPointsDes.clear();
            isCloseUp = false;
            currentAreaPosition = -1;
            movePointPosition = -1;
            touchType = TouchType.NONE;
            if (callBack) {
                interfaceCurtainActionType();
            }
            if (drawRoughhouse) {
                drawRoughhouse();
            }
        }
    }

    /**
     * 获取加工后的图片
     */
    public Bitmap getRoughhouseBitmap() {
        return tempBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MyDraw(canvas);
    }

    /**
     * The status stays STATUS_INIT after fitting, so each draw refits the image until a pinch, pan
     * or vertex drag changes it. The INIT case falls through to the default draw with the fitted
     * matrix. The outline is drawn with the same matrix, so stored bitmap coordinates match the
     * display.
     */
    public void MyDraw(Canvas canvas){
        if (tempBitmap != null) {
            switch (currentStatus) {
                case STATUS_INIT:
                    initBitmap(canvas);
                default:
                    if (tempBitmap != null) {
                        canvas.drawBitmap(tempBitmap, matrix, bitmapPaint);
                    }
                    break;
                case STATUS_ZOOM_OUT:
                case STATUS_ZOOM_IN:
                    zoom(canvas);
                    break;
                case STATUS_MOVE:
                    move(canvas);
                    break;
            }
            canvas.save();
            if (touchType == TouchType.MATRIX_MOVE) {
                RoughHouseUtils.drawLine(canvas, isCloseUp, currentPointsDes, matrix);
            } else {
                RoughHouseUtils.drawLine(canvas, isCloseUp, currentPoints, matrix);
            }
            canvas.restore();
        }
    }

    /**
     * Builds a mask the size of the polygon's bounding box: the polygon is shifted to the origin,
     * filled and reduced to its alpha. It is drawn back over the box with an OUTER blur of radius
     * 50 in the shelter paint's colour, so the shadow appears only around the polygon edge. Each
     * size is raised to at least 1 because createBitmap rejects a zero size.
     */
    private void drawShelter(Canvas canvas, List<PointF> currentP) {
        if (currentP != null) {
            Paint shelterPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            shelterPaint.setColor(Color.parseColor("#903c3c3c"));

            shelterPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.OUTER));
            Path clipPath = PointUtils.convertPointsToPath(currentP);
            RectF roomAreaRectF = new RectF();
            clipPath.computeBounds(roomAreaRectF, true);
            float width = roomAreaRectF.width();
            float height = roomAreaRectF.height();

            List<PointF> temp = RoughHouseUtils.copyList(currentP);
            for (PointF pointF : temp) {
                pointF.x -= roomAreaRectF.left;
                pointF.y -= roomAreaRectF.top;
            }
            clipPath = PointUtils.convertPointsToPath(temp);
            if (width <= 0) {
                width = 1;
            }

            if (height <= 0) {
                height = 1;
            }
            Bitmap shelterBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas shelterCanvas = new Canvas(shelterBitmap);
            shelterCanvas.save();
            shelterCanvas.clipPath(clipPath);
            shelterCanvas.drawColor(0xff000000);
            shelterCanvas.restore();
            Bitmap shelter = shelterBitmap.extractAlpha();
            canvas.save();
            canvas.drawBitmap(shelter, null, roomAreaRectF, shelterPaint);
            canvas.restore();
        }
    }

    /**
     * Each call queues a render on one worker thread, so renders never overlap.
     */
    public synchronized void drawRoughhouse() {
        Log.i("test", "----------");
        DRAW_EXECUTOR.execute(drawRunnable);
    }

    /**
     * May be null; every call through it is guarded.
     */
    private OnActionChangeListener changeListener;

    /**
     * ADD builds a new outline by taps, SUPPLEMENT inserts a vertex on the nearest edge, ADD_MOVE
     * drags outline vertices, MATRIX_MOVE drags destination corners, DELETE removes a tapped
     * vertex, NONE selects areas.
     */
    enum TouchType {
        ADD, SUPPLEMENT, ADD_MOVE, DELETE, MATRIX_MOVE, NONE
    }

    public void setOnPointChangeListener(OnActionChangeListener listener) {
        changeListener = listener;
    }
}
