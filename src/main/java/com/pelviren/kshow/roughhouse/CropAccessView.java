/*
 * Shows a bitmap and lets the user place and edit one or more polygonal crop areas over it, then
 * exports them as fractions of the displayed image or as a cut-out bitmap. The bitmap's corners
 * are kept both in bitmap pixels and, through the view's image matrix, in view pixels, and every
 * crop area lives in view pixels. Call setNetUri, and optionally setDstList, before the first
 * draw, because onDraw builds the initial areas only once. Touch events pick a handle or an area,
 * drag it within the displayed image, and on release notify the MoveListener. getCropPoints,
 * getBoundingAreas and getSubsetBitmap read the current areas.
 */
package com.pelviren.kshow.roughhouse;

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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.crop.CropArea;
import com.pelviren.kshow.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Point arrays are flat x,y pairs. Four-corner arrays run top-left, top-right, bottom-right,
 * bottom-left, and the edge checks and getSubsetBitmap rely on that order.
 */
public class CropAccessView extends ImageView {
    private static final int lineWidth = 4;
    /**
     * Displayed image corners in view coordinates, filled by imageScale on first draw and by
     * rotate. Index 0 (left), 1 (top), 2 (right) and 5 (bottom) serve as the drag bounds and as
     * the origin and size for the exported fractions.
     */
    protected float[] imageDstArea;
    /**
     * The same corners in bitmap pixels, or in view pixels when there is no bitmap; set by
     * initImageSrcArea.
     */
    protected float[] imageSrcArea;
    private Paint fullLinePaint;
    private Paint dashLinePaint;
    private Paint touchAreaPaint;
    /**
     * Last touch position; move deltas are taken against it.
     */
    private int currX = 0;
    private int currY = 0;
    /**
     * True until the first onDraw, so the initial crop areas are built exactly once.
     */
    private boolean firstFlag;
    private MyApplication app = MyApplication.getApp();
    /**
     * Base side of the default square, read when the view is constructed, so MyApplication must
     * already be set up by then.
     */
    final float initWid =  app.getHeight() / 10;
    private List<CropArea> cropAreas = new ArrayList<>();
    /**
     * Index into cropAreas of the area being edited, or -1 for none; that area is drawn solid and
     * gets the magnifier.
     */
    private int currSelectArea = -1;
    /**
     * Optional point arrays in bitmap pixel coordinates, converted to view coordinates on the
     * first draw only.
     */
    private List<float[]> dstList;
    protected Bitmap bitmap;
    private MoveListener moveListener;

    public CropAccessView(Context context) {
        super(context);
        init();
    }

    public CropAccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        fullLinePaint = new Paint();
        fullLinePaint.setAntiAlias(true);
        fullLinePaint.setStyle(Paint.Style.STROKE);
        fullLinePaint.setStrokeWidth(lineWidth);
        fullLinePaint.setColor(Color.RED);

        dashLinePaint = new Paint();
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setStrokeWidth(lineWidth);
        dashLinePaint.setColor(Color.RED);
        // Dash pattern: 15 px drawn, 15 px gap, phase 1.
        PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        dashLinePaint.setPathEffect(effects);

        touchAreaPaint = new Paint();
        touchAreaPaint.setAntiAlias(true);
        touchAreaPaint.setStyle(Paint.Style.FILL);

        imageSrcArea = new float[8];
        imageDstArea = new float[8];
        firstFlag = true;

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Corners of the whole bitmap, clockwise from top-left. Without a bitmap the view size is
     * used, e.g. 720x1280 gives (0,0),(720,0),(720,1280),(0,1280).
     */
    private void initImageSrcArea() {
        int width;
        int height;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            width = getWidth();
            height = getHeight();
        }

        imageSrcArea[0] = 0;
        imageSrcArea[1] = 0;

        imageSrcArea[2] = width;
        imageSrcArea[3] = 0;

        imageSrcArea[4] = width;
        imageSrcArea[5] = height;

        imageSrcArea[6] = 0;
        imageSrcArea[7] = height;

    }

    /**
     * Only read on the first draw, so it must be set before then to affect the shown areas.
     */
    public void setDstList(List<float[]> dstList) {
        this.dstList = dstList;

    }


    /**
     * Universal Image Loader's loadImageSync blocks the calling thread until the image is loaded.
     * The source corners are then reset for the new bitmap.
     */
    public void setNetUri(String uri) {
        bitmap = ImageLoader.getInstance().loadImageSync(uri);
        setImageBitmap(bitmap);
        initImageSrcArea();
    }


    /**
     * Runs once from onDraw, after layout, when the image matrix reflects the view size. Maps the
     * bitmap corners to view space, then turns each dstList entry into a crop area in view
     * coordinates. With no dstList it adds one default square instead. Areas are appended to any
     * already present, never replaced.
     */
    private void imageScale() {
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            matrix.mapPoints(imageDstArea, imageSrcArea);
        }

        if (!ListUtil.isListEmpty(dstList)) {
            // Each entry may hold any even number of floats; every x,y pair is mapped.
            for (float dst[] : dstList) {
                Matrix t = getImageMatrix();
                float[] area = new float[dst.length];
                t.mapPoints(area, dst);
                CropArea cropArea = new CropArea(area);
                cropAreas.add(cropArea);
            }
        }
         else {
            float[] chooseArea = getDefaultChooseArea();
            CropArea cropArea = new CropArea(chooseArea);
            cropAreas.add(cropArea);
        }
    }

    /**
     * Square of side initWid + 100, inset by rectWid from the displayed image's top-left so its
     * handles are not on the image edge. With the image at (40,200), rectWid 30 and initWid 192,
     * the corners are (70,230),(362,230),(362,522),(70,522).
     */
    private float[] getDefaultChooseArea() {
        float initWid = this.initWid + 100;
        float initHei = initWid;

        float startX = imageDstArea[0] + CropArea.rectWid;
        float startY = imageDstArea[1] + CropArea.rectWid;
        float[] chooseArea = new float[8];
        chooseArea[0] = startX;
        chooseArea[1] = startY;
        chooseArea[2] = startX + initWid;
        chooseArea[3] = chooseArea[1];

        chooseArea[4] = chooseArea[2];
        chooseArea[5] = startY + initHei;

        chooseArea[6] = chooseArea[0];
        chooseArea[7] = chooseArea[5];
        return chooseArea;
    }

    //裁剪抠图抠出的区域
    public Bitmap getSubsetBitmap() {

        // The inverted image matrix maps view coordinates back to bitmap pixels. Only the first
        // crop area is cut out; with no areas the result is null, and a loaded bitmap is required.
        Matrix tempMatrix = getImageMatrix();
        Matrix newMatrix = new Matrix();
        tempMatrix.invert(newMatrix);

        float[] realClipArea = new float[8];

        Bitmap resultBitmap;

        if (cropAreas != null && cropAreas.size() != 0) {
            // The first area's quad in bitmap pixels; its bounding box sets the size of the
            // result.
            newMatrix.mapPoints(realClipArea, cropAreas.get(0).chooseArea);
            Path clipPath = new Path();
            clipPath.moveTo(realClipArea[0], realClipArea[1]);
            clipPath.lineTo(realClipArea[2], realClipArea[3]);
            clipPath.lineTo(realClipArea[4], realClipArea[5]);
            clipPath.lineTo(realClipArea[6], realClipArea[7]);
            clipPath.close();

            RectF clipBounds = new RectF();
            clipPath.computeBounds(clipBounds, false);
            //存储区域抠图结果的bitmap
            Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas tempCanvas = new Canvas(tempBitmap);
            Matrix matrix = new Matrix();

            float[] dst = new float[]{clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.top,
                    clipBounds.right, clipBounds.bottom, clipBounds.left, clipBounds.bottom};
            // This four-point poly-to-poly matrix stretches the quad onto its own bounding box, so
            // a skewed selection comes out upright. For an axis-aligned rectangle the matrix is
            // identity and the draw just copies the bitmap.
            matrix.setPolyToPoly(realClipArea, 0, dst, 0, 4);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            tempCanvas.drawBitmap(bitmap, matrix, paint);
            // Cuts the bounding box from the warped image. createBitmap throws if the box leaves
            // the bitmap or has zero width or height.
            resultBitmap = Bitmap.createBitmap(tempBitmap, (int) clipBounds.left, (int) clipBounds.top, (int) clipBounds.width(), (int) clipBounds.height());

            // If the three sampled pixels match, the warp is treated as empty and the plain,
            // unwarped box from the original bitmap is copied instead.
            if (isBitmapEmpty(resultBitmap)){
                resultBitmap = Bitmap.createBitmap(Bitmap.createBitmap(bitmap, (int) clipBounds.left,(int) clipBounds.top, (int) clipBounds.width(), (int) clipBounds.height()));
            }

        } else {
            resultBitmap = null;
        }

        return resultBitmap;

    }

    /**
     * Reports whether three quarter-position pixels share one colour; a 100x80 bitmap is sampled
     * at (25,20), (75,60) and (25,60). An image that is uniform in those spots also returns true.
     */
    private boolean isBitmapEmpty(Bitmap resultBitmap) {
        int p1 = resultBitmap.getPixel(resultBitmap.getWidth()/4, resultBitmap.getHeight()/4);
        int p2 = resultBitmap.getPixel(resultBitmap.getWidth() * 3/4, resultBitmap.getHeight() * 3/4);
        int p3 = resultBitmap.getPixel(resultBitmap.getWidth() * 1/4, resultBitmap.getHeight() * 3/4);

        return p1 == p2 && p1 == p3;

    }

    /**
     * Joins each area's point string with "t". Two four-point areas give eight x,y pairs with one
     * "t" between the two groups. The result is an empty string when there are no areas.
     */
    public String getCropPoints() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cropAreas.size(); i++) {
            String roomAreaStr = getRoomAreaStr(cropAreas.get(i).chooseArea);
            sb.append(roomAreaStr);
            if (i < cropAreas.size() - 1) {
                sb.append("t");
            }
        }
        return sb.toString();
    }

    /**
     * Like getCropPoints, except that an area with other than four points is written as its
     * bounding rectangle.
     */
    public String getBoundingAreas() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cropAreas.size(); i++) {
            String roomAreaStr = getBoundingAreaStr(cropAreas.get(i).chooseArea);
            sb.append(roomAreaStr);
            if (i < cropAreas.size() - 1) {
                sb.append("t");
            }
        }
        return sb.toString();
    }

    private String getRoomAreaStr(float[] chooseArea) {
        return getAreaStr(chooseArea);
    }

    /**
     * Each x becomes its fraction of the displayed width from the left edge, followed by ",". Each
     * y becomes its fraction of the displayed height from the top, followed by ";". With the image
     * spanning x 100–600 and y 200–1200, the point (350,450) gives "0.5,0.25;". Before
     * imageDstArea is set, both spans are zero and the values come out as NaN or infinity.
     */
    private String getAreaStr(float[] area) {
        StringBuilder areaPoints = new StringBuilder();
        for (int i = 0; i < area.length; i++) {
            if (i % 2 == 0) {
                float rate = (area[i] - imageDstArea[0]) / (imageDstArea[2] - imageDstArea[0]);
                areaPoints.append(rate).append(",");
            } else {
                float rate = (area[i] - imageDstArea[1]) / (imageDstArea[5] - imageDstArea[1]);
                areaPoints.append(rate).append(";");
            }
        }
        return areaPoints.toString();
    }

    /**
     * Eight values are four points and pass through unchanged. Any other length is closed into a
     * polygon and replaced by its axis-aligned bounding box, written as four corners clockwise
     * from top-left.
     */
    private String getBoundingAreaStr(float[] chooseArea){
        String roomAreaStr;
        if (chooseArea.length == 8) {
            roomAreaStr = getRoomAreaStr(chooseArea);
        } else {
            Path path = new Path();
            for (int j = 0; j < chooseArea.length / 2; j++){
                if (j == 0) {
                    path.moveTo(chooseArea[j * 2], chooseArea[j * 2 + 1]);
                } else if (j == chooseArea.length / 2 - 1) {
                    path.lineTo(chooseArea[j * 2], chooseArea[j * 2 + 1]);
                    path.close();
                } else {
                    path.lineTo(chooseArea[j * 2], chooseArea[j * 2 + 1]);
                }
            }
            RectF chooseRect = new RectF();
            path.computeBounds(chooseRect, false);

            float[] rectArea = {chooseRect.left, chooseRect.top, chooseRect.right, chooseRect.top, chooseRect.right, chooseRect.bottom,
                    chooseRect.left, chooseRect.bottom};

            roomAreaStr = getAreaStr(rectArea);

        }
        return roomAreaStr;
    }

    /**
     * Shifts every point of the selected area by the delta only if all of them stay inside the
     * displayed image; otherwise nothing moves. setPressedLoc and a redraw still run either way.
     */
    private void moveChooseArea(int moveX, int moveY) {
        if (currSelectArea != -1) {
            CropArea cropArea = cropAreas.get(currSelectArea);
            float[] chooseArea = cropArea.chooseArea;
            if (canMoveAll(moveX, moveY, chooseArea)) {
                for (int i = 0; i < chooseArea.length / 2; i++) {
                    chooseArea[i * 2] += moveX;
                    chooseArea[i * 2 + 1] += moveY;
                }
            }
            cropArea.setPressedLoc();
            invalidate();

        }

    }

    /**
     * Strict comparisons mean a point lying exactly on the image edge blocks every move. The
     * bounds come from the left, top, right and bottom corner values, taken as an axis-aligned
     * rectangle.
     */
    private boolean canMoveAll(int moveX, int moveY, float[] chooseArea) {
        RectF imageDstRectF = new RectF(imageDstArea[0], imageDstArea[1], imageDstArea[2], imageDstArea[5]);
        for (int j = 0; j < chooseArea.length / 2; j++) {
            float dstX = chooseArea[j * 2] + moveX;
            float dstY = chooseArea[j * 2 + 1] + moveY;
            if (!(dstX > imageDstRectF.left && dstX < imageDstRectF.right && dstY > imageDstRectF.top && dstY < imageDstRectF.bottom)) {
                return false;
            }
        }
        return true;
    }

    /**
     * On down, a handle hit takes priority over a hit inside an area, and returning true keeps
     * later moves and ups coming to this view. On move, a pressed handle is dragged, otherwise the
     * whole area. On up, the pressed handle is cleared and the listener is told.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currX = (int) event.getX();
            currY = (int) event.getY();

            // Also sets recFlag on each area it checks: the hit handle's index on the found area,
            // and -1 on the areas before it.
            currSelectArea = getSelectTouchArea(event.getX(), event.getY());
            if (currSelectArea != -1) {
                return true;
            }
            // No handle was hit, so the interior of any area is tried; the first match in list
            // order wins.
            currSelectArea = getSelectArea(currX, currY);
            if (currSelectArea != -1) {
                return true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && currSelectArea != -1) {
            if (moveTouchArea((int) event.getX(), (int) event.getY())) {
                return true;
            }
            CropArea cropArea = cropAreas.get(currSelectArea);
            // Arrays.equals compares length and every value, so an area exactly matching the image
            // corners is not dragged as a whole.
            if (!Arrays.equals(cropArea.chooseArea, imageDstArea)) {
                moveChooseArea((int) event.getX() - currX, (int) event.getY() - currY);
                // The last position advances even when canMoveAll refused the move, so the blocked
                // distance is dropped rather than saved up.
                currX = (int) event.getX();
                currY = (int) event.getY();
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP && currSelectArea != -1) {
            CropArea cropArea = cropAreas.get(currSelectArea);
            // Clearing the handle index removes the yellow highlight and the magnifier, while the
            // area stays selected and drawn solid.
            cropArea.recFlag = -1;
            if (moveListener != null) {
                moveListener.up();
            }
            invalidate();
        }

        return super.onTouchEvent(event);
    }

    private int getSelectArea(int currX, int currY) {
        for (int i = 0; i < cropAreas.size(); i++) {
            if (isInChooseArea(currX, currY, cropAreas.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the pressed handle of the selected area to the finger. Returns false when no handle is
     * pressed, so the caller drags the whole area instead.
     */
    private boolean moveTouchArea(int x, int y) {
        CropArea cropArea = cropAreas.get(currSelectArea);

        if (!pressTouchPoint(x, y, cropArea)) {
            return false;
        }

        currX = x;
        currY = y;

        invalidate();
        return true;
    }

    /**
     * Clamps the finger to the displayed image rectangle and writes it into the point whose index
     * equals the handle index. With the image at x 40–1040, a finger at x 20 puts the point at x
     * 40.
     */
    private boolean pressTouchPoint(int x, int y, CropArea cropArea) {
        if (checkRecFlag(cropArea)) {
            float minX = imageDstArea[0];
            float minY = imageDstArea[1];
            float maxX = imageDstArea[2];
            float maxY = imageDstArea[5];

            if (x < minX) {
                x = (int) minX;
            }

            if (x > maxX) {
                x = (int) maxX;
            }

            if (y < minY) {
                y = (int) minY;
            }

            if (y > maxY) {
                y = (int) maxY;
            }

            cropArea.chooseArea[cropArea.recFlag * 2] = x;
            cropArea.chooseArea[cropArea.recFlag * 2 + 1] = y;
            cropArea.setPressedLoc();
        } else {
            return false;
        }

        return true;
    }

    /**
     * A handle index is valid only within this area's list of handle rectangles.
     */
    private boolean checkRecFlag(CropArea cropArea) {
        return cropArea.recFlag >= 0 && cropArea.recFlag < cropArea.touchRectFs.size();
    }

    /**
     * Leaves recFlag at the first handle containing the point, or -1 when none does, so this
     * changes state as well as testing.
     */
    public boolean isInTouchArea(float x, float y, CropArea cropArea) {
        for (int i = 0; i < cropArea.touchRectFs.size(); i++) {
            RectF rectF = cropArea.touchRectFs.get(i);
            if (isInRect(x, y, rectF)) {
                cropArea.recFlag = i;
                return true;
            }
        }
        cropArea.recFlag = -1;
        return false;
    }

    public int getSelectTouchArea(float x, float y) {
        for (int i = 0; i < cropAreas.size(); i++) {
            if (isInTouchArea(x, y, cropAreas.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isInRect(float x, float y, RectF rect) {
        return rect.contains(x, y);
    }

    /**
     * Tests integer containment in a region built from the closed quad of the first four points
     * and clipped to its bounds. Any points beyond the fourth are ignored.
     */
    private boolean isInChooseArea(int x, int y, CropArea cropArea) {
        float[] chooseArea = cropArea.chooseArea;

        Path path = new Path();
        path.moveTo(chooseArea[0], chooseArea[1]);
        path.lineTo(chooseArea[2], chooseArea[3]);
        path.lineTo(chooseArea[4], chooseArea[5]);
        path.lineTo(chooseArea[6], chooseArea[7]);
        path.close();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        return region.contains(x, y);
    }


    /**
     * Builds the initial areas on the first draw, then draws each area's outline and handles. The
     * magnifier is drawn last so it lies on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstFlag) {
            imageScale();
            firstFlag = false;
        }
        for (CropArea cropArea : cropAreas) {
            drawFrameLines(canvas, cropArea);
            drawTouchArea(canvas,cropArea);
        }

        if (bitmap != null && currSelectArea != -1) {
            CropArea cropArea = cropAreas.get(currSelectArea);
            drawScaleUpBitmap(canvas, cropArea);
        }

    }

    /**
     * Handles are drawn as half-transparent green squares, and the pressed one is repainted
     * yellow. setAlpha must follow setColor, because setColor replaces the alpha as well.
     */
    private void drawTouchArea(Canvas canvas, CropArea cropArea) {
        touchAreaPaint.setColor(Color.GREEN);
        touchAreaPaint.setAlpha(125);
        for (RectF rectF : cropArea.touchRectFs) {
            canvas.drawRect(rectF, touchAreaPaint);
        }
        touchAreaPaint.setColor(Color.YELLOW);
        touchAreaPaint.setAlpha(125);
        if (checkRecFlag(cropArea)){
            RectF selectRectF = cropArea.touchRectFs.get(cropArea.recFlag);
            canvas.drawRect(selectRectF,touchAreaPaint);
        }
    }

    /**
     * The selected area is drawn solid, the others dashed. Points are joined in order and the path
     * is closed, so any number of points forms a polygon.
     */
    private void drawFrameLines(Canvas canvas, CropArea cropArea) {
        int currDrawIndex = cropAreas.indexOf(cropArea);
        Paint paint;
        if (currDrawIndex == currSelectArea) {
            paint = fullLinePaint;
        } else {
            paint = dashLinePaint;
        }

        float[] chooseArea = cropArea.chooseArea;
        Path path = new Path();
        for (int j = 0; j < chooseArea.length / 2; j++){
            if (j == 0) {
                path.moveTo(chooseArea[j * 2], chooseArea[j * 2 + 1]);
            }else if (j == chooseArea.length / 2 - 1){
                path.lineTo(chooseArea[j * 2],chooseArea[j * 2 + 1]);
                path.close();
            }else {
                path.lineTo(chooseArea[j * 2],chooseArea[j * 2 + 1]);
            }
        }

        canvas.drawPath(path, paint);
    }


    /**
     * Recycles and drops the bitmap; afterwards the magnifier is skipped and getBitmap returns
     * null.
     */
    public void delete(){
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }




    /**
     * Draws a 2*rectWid square of the bitmap around the dragged point, with a red dot on that
     * point, in a bottom corner of the view. Runs only while a handle is pressed.
     */
    private void drawScaleUpBitmap(Canvas canvas, CropArea cropArea){
        float[] chooseArea = cropArea.chooseArea;
        float rectWid = CropArea.rectWid;
        float[] area;
        area = new float[2];
        float cx = rectWid;
        float cy = rectWid;
        int maxLocalX = (int) (bitmap.getWidth() -2 * rectWid);
        int maxLocalY = (int) (bitmap.getHeight() -2 * rectWid);

        Matrix tempMatrix = getImageMatrix();
        Matrix newMatrix = new Matrix();
        tempMatrix.invert(newMatrix);

        if (checkRecFlag(cropArea)) {
            RectF touchRectF = cropArea.touchRectFs.get(cropArea.recFlag);
            PointF touchCenterPoint = new PointF(touchRectF.centerX(),touchRectF.centerY());
            // Handles whose centre x is below half the displayed image width get the magnifier at
            // bottom-right; the others get it at bottom-left.
            PointF imgDstCenterPoint = new PointF((imageDstArea[2] - imageDstArea[0])/2,(imageDstArea[5] - imageDstArea[3])/2);
            float scaleUpImageArea[];
            if (touchCenterPoint.x < imgDstCenterPoint.x) {
                scaleUpImageArea = getRightScaleUpImageArea(rectWid);
            } else {
                scaleUpImageArea = getLeftScaleUpImageArea(rectWid);
            }

            area[0] = chooseArea[cropArea.recFlag * 2];
            area[1] = chooseArea[cropArea.recFlag * 2 + 1];
            // Maps the point from view back to bitmap pixels, in place.
            newMatrix.mapPoints(area, area);
            // Top-left of the snippet is rectWid up and left of the point, clamped to the bitmap,
            // and cx,cy track where the point lands inside the snippet. With rectWid 50 and a
            // 1000-wide bitmap, x 980 gives localX 930, clamped to 900, and cx = 100 - 20 = 80.
            int localX = (int) (area[0] - rectWid);
            int localY = (int) (area[1] - rectWid);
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
                cx = 2 * rectWid -(bitmap.getWidth() - area[0]);
            }
            if (localY > maxLocalY) {
                localY = maxLocalY;
                cy = 2 * rectWid - (bitmap.getHeight() - area[1]);
            }

            // Makes a full mutable copy of the bitmap on every draw while a handle is pressed.
            Bitmap temp = bitmap.copy(bitmap.getConfig(),true);

            // Skips the magnifier when the snippet would not fit, e.g. when the bitmap is narrower
            // than 2*rectWid.
            if (temp.getWidth() >= (int)rectWid*2 + localX &&
            temp.getHeight() >= (int)rectWid*2 + localY) {
                Bitmap scaleUpBitmap = Bitmap.createBitmap(temp, localX, localY,(int) rectWid*2,(int)rectWid*2);
                Paint circlePaint = new Paint();
                circlePaint.setColor(Color.RED);
                circlePaint.setStyle(Paint.Style.FILL);

                Canvas scaleUpBitmapCanvas = new Canvas(scaleUpBitmap);
                scaleUpBitmapCanvas.drawCircle(cx, cy, 5, circlePaint);
                Matrix matrix = new Matrix();

                float[] scaleUpBitmapSrc = new float[]{0, 0, scaleUpBitmap.getWidth(), 0,
                        scaleUpBitmap.getWidth(), scaleUpBitmap.getHeight(), 0,
                        scaleUpBitmap.getHeight()};

                // Source and target squares are both 2*rectWid wide, so this matrix only moves the
                // snippet to the corner, at bitmap pixel size.
                matrix.setPolyToPoly(scaleUpBitmapSrc, 0, scaleUpImageArea, 0, 4);

                Paint paint = new Paint();

                canvas.drawBitmap(scaleUpBitmap, matrix, paint);
            }
        }
    }

    /**
     * Square of side 2*rectWid at the bottom-left, placed using the application's reported height.
     */
    private float[] getLeftScaleUpImageArea(float rectWid) {
        float width = 2 * rectWid;
        float startX = 0;
        float startY = app.getHeight() - width;
        return new float[]{startX, startY, startX + width, startY, startX + width, startY + width, startX, startY + width};
    }

    /**
     * Square of side 2*rectWid at the bottom-right, placed using the application's reported width
     * and height.
     */
    private float[] getRightScaleUpImageArea(float rectWid) {
        float width = 2 * rectWid;
        float startX = app.getWidth() - width;
        float startY = app.getHeight() - width;
        return new float[]{startX, startY, startX + width, startY, startX + width, startY + width, startX, startY + width};
    }

    /**
     * Replaces the bitmap with a copy turned 90 degrees. Crop areas keep their coordinates; the
     * corner arrays are reset to the new bitmap.
     */
    public void rotate(){
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // Positive degrees turn clockwise, and the new bitmap has its width and height
            // swapped.
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            setImageBitmap(bitmap);
            initImageSrcArea();
            // The new corners are mapped with the image matrix as it stands at this moment.
            getImageMatrix().mapPoints(imageDstArea, imageSrcArea);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Adds the default square and selects it. Before the first draw imageDstArea is all zero, so
     * the square is placed from the view's top-left, and imageScale later appends its own areas as
     * well.
     */
    public void addCropArea() {
        float[] chooseArea = getDefaultChooseArea();
        CropArea cropArea = new CropArea(chooseArea);
        cropAreas.add(cropArea);
        currSelectArea = cropAreas.size() - 1;
        invalidate();
    }

    /**
     * Removing by index shifts later areas down by one, and the selection is reset to none.
     */
    public void deleteSelectCropArea() {
        if (currSelectArea != -1) {
            cropAreas.remove(currSelectArea);
            currSelectArea = -1;
            invalidate();
        }
    }


    /**
     * Called from onTouchEvent when a finger lifts while an area is selected.
     */
    public interface MoveListener{
        void up();
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setMoveAction(MoveListener listener) {
        this.moveListener = listener;
    }
}
