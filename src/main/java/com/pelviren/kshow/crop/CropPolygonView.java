/*
 * Lets the user outline a polygon on a displayed image and reports its vertices as fractions of
 * the image's on-screen size. Touches add vertices until a release lands near the first of at
 * least three vertices. That closes the shape and switches to adjust mode, where a touched vertex
 * follows the finger. Vertices live in view coordinates in savedPoints; setDsts supplies
 * bitmap-space vertices that the next onDraw maps through the image matrix. Each onDraw also
 * refreshes dest, the on-screen corners of the image, which getCropPoints and the magnifier read.
 */
package com.pelviren.kshow.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 多边形裁剪
 *
 */
public class CropPolygonView extends ImageView implements ICropPhoto {

    private static final String TAG = CropPolygonView.class.getSimpleName();
    /**
     * ADD_STATE collects new vertices and ADJUST_STATE drags existing ones; onTouchEvent
     * dispatches on this value.
     */
    private static final int ADD_STATE = 0;
    private static final int ADJUST_STATE = 1;
    private int state = ADD_STATE;
    /**
     * Set when dstList must be mapped into savedPoints on the next draw, so the mapping uses the
     * image matrix in effect at draw time.
     */
    private boolean firstLoc = false;
    private List<float[]> dstList;
    private Paint paint;
    /**
     * Polygon vertices in view coordinates, in drawing order; the closing edge from last to first
     * is drawn only once complete is set.
     */
    private List<PointF> savedPoints;
    private PointF movePoint;
    private int radius;
    private int lineWidth;
    private boolean complete;
    private PointF touchPoint;
    /**
     * Side length of the square hit area around a vertex, in view pixels.
     */
    private int boundWidth;
    /**
     * An element of savedPoints being dragged, so moving it edits the list in place.
     */
    private PointF dragPoint;
    private Bitmap bitmap;
    private float[] src;
    /**
     * View-space corners of the bitmap as x,y pairs: top-left, top-right, bottom-right,
     * bottom-left, written by setBitmap.
     */
    private float[] dest;
    /**
     * Half the side of the magnifier square, used in bitmap pixels for the cut and view pixels for
     * the drawn patch; scaled by the application's scale factor.
     */
    private float rectWid;


    public CropPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        savedPoints = new ArrayList<>();
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        radius = 10;
        lineWidth = 3;
        paint.setStrokeWidth(lineWidth);
        boundWidth = 80;
        src = new float[8];
        dest = new float[8];
        rectWid = MyApplication.getApp().getScale() * 50f;
    }

    public CropPolygonView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstLoc) {
            imageScale();
            // Must come after imageScale, because setSavedPoints sets firstLoc back to true;
            // otherwise every frame would remap dstList and replace dragged vertices.
            firstLoc=false;
        }
        // Refreshes dest from the current image matrix before drawBig reads it.
        setBitmap();
        if (savedPoints.size() > 0) {
            for (int i = 0; i < savedPoints.size(); i++) {
                PointF currPoint = savedPoints.get(i);
                canvas.drawCircle(currPoint.x, currPoint.y, radius, paint);
                if (i >= 1) {
                    PointF prePoint = savedPoints.get(i - 1);
                    canvas.drawLine(prePoint.x, prePoint.y, currPoint.x, currPoint.y, paint);
                }
            }
            // Rubber-band edge from the last vertex to the finger while adding.
            if (movePoint != null) {
                PointF lastPoint = savedPoints.get(savedPoints.size() - 1);
                canvas.drawLine(lastPoint.x, lastPoint.y, movePoint.x, movePoint.y, paint);
            }
            if (complete) {
                PointF firstPoint = savedPoints.get(0);
                PointF lastPoint = savedPoints.get(savedPoints.size() - 1);
                canvas.drawLine(lastPoint.x, lastPoint.y, firstPoint.x, firstPoint.y, paint);
            }
        }

        drawBig(canvas);
    }

    private void drawBig(Canvas canvas) {
        // touchPoint is set on every touch and never cleared, so once the view has been touched
        // the magnifier is drawn on every frame that has a bitmap.
        if (touchPoint != null && bitmap != null) {
            float[] area = new float[2];
            float cx = rectWid;
            float cy = rectWid;
            int imgWidth = bitmap.getWidth();
            bitmap.getHeight();
            Matrix tempMatrix = getImageMatrix();
            Matrix newMatrix = new Matrix();
            tempMatrix.invert(newMatrix);
            // Target square in view space, 2*rectWid wide, anchored at the image's on-screen
            // top-left corner.
            float[] mdst = new float[]{dest[0], dest[1], dest[0] + rectWid * 2, dest[1], dest[0] + rectWid * 2, dest[1] + rectWid * 2, dest[0], dest[1] + rectWid * 2};
            area[0] = touchPoint.x;
            area[1] = touchPoint.y;
            // The inverse image matrix turns the touch into bitmap pixels so the patch is cut from
            // the source image.
            newMatrix.mapPoints(area, area);
            int localX = (int) (area[0] - rectWid);
            int localY = (int) (area[1] - rectWid);
            // Example: rectWid 50, bitmap width 400, touch at bitmap x 380 gives localX 330; 430
            // exceeds 400, so cx becomes 150-400+330=80 and localX 300, keeping the marker at the
            // touch (380-300=80).
            if (localX + rectWid * 2 > imgWidth) {
                cx = rectWid * 3 - imgWidth + localX;
                localX = imgWidth - (int) rectWid * 2;
            }
            if (localY < 0) {
                localY = 0;
                cy = area[1];
            }
            // Gives up when the patch would start at or before the left or top bitmap edge.
            if (localX <= 0 || localY <= 0) {
                return;
            }


            Bitmap temp = bitmap.copy(bitmap.getConfig(), true);
            // Also gives up when the patch runs past the right or bottom edge, since createBitmap
            // rejects an out-of-range region.
            if (temp.getWidth() < (int) rectWid * 2 + localX || temp.getHeight() < (int) rectWid * 2 + localY) {
                return;
            }

            Bitmap tempBitmap = Bitmap.createBitmap(temp, localX, localY, (int) rectWid * 2, (int) rectWid * 2);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            Canvas tempCanvas = new Canvas(tempBitmap);
            // The red dot marks the touch within the patch; cx, cy are its patch coordinates,
            // centred unless moved by the edge clamps.
            tempCanvas.drawCircle(cx, cy, 5, paint);
            Matrix matrix = new Matrix();
            float[] msrc = new float[8];
            msrc[0] = 0;
            msrc[1] = 0;
            msrc[2] = tempBitmap.getWidth();
            msrc[3] = 0;
            msrc[4] = tempBitmap.getWidth();
            msrc[5] = tempBitmap.getHeight();
            msrc[6] = 0;
            msrc[7] = tempBitmap.getHeight();
            // Four point pairs map the patch's corners onto mdst, scaling it to the target square.
            matrix.setPolyToPoly(msrc, 0, mdst, 0, 4);
            paint = new Paint();
            canvas.drawBitmap(tempBitmap, matrix, paint);
        }
    }

    private void imageScale() {
        if (dstList == null || dstList.isEmpty()) {
            return;
        }
        Matrix tempMatrix = getImageMatrix();
        // Only the first array of dstList is used; its x,y pairs in bitmap coordinates are mapped
        // here to view coordinates.
        float[] area = new float[dstList.get(0).length];
        tempMatrix.mapPoints(area, dstList.get(0));
        List<PointF> savedPoints = new ArrayList<>();
        for (int i = 0; i < area.length / 2; i++) {
            PointF point = new PointF(area[i * 2], area[i * 2 + 1]);
            savedPoints.add(point);
        }
        setSavedPoints(savedPoints);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchPoint = new PointF(event.getX(), event.getY());
        if (state == ADD_STATE) {
            addRegion(event);
        } else if (state == ADJUST_STATE) {
            adjustRegion(event);
        }
        // Consumes every event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    private void adjustRegion(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PointF point = new PointF(event.getX(), event.getY());
                // Null when the touch is outside every vertex's hit square, so the gesture moves
                // nothing.
                dragPoint = getRelatedPoint(point);
                break;
            case MotionEvent.ACTION_UP:
                dragPoint = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint != null) {
                    dragPoint.x = event.getX();
                    dragPoint.y = event.getY();
                }
                break;
        }
        invalidate();
    }

    /**
     * Scans all vertices and keeps the last match, so where hit squares overlap the later vertex
     * wins.
     */
    private PointF getRelatedPoint(PointF point) {
        PointF result = null;
        for (PointF p : savedPoints) {
            if (containPoint(p, point)) {
                result = p;
            }
        }
        return result;
    }

    private void addRegion(MotionEvent event) {
        // Once closed, touches are ignored here; onTouchEvent routes them to adjustRegion instead.
        if (!complete) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PointF point = new PointF(event.getX(), event.getY());
                    // A press inside the hit square of the last vertex adds nothing, preventing
                    // near-duplicates.
                    if (!judgePoint(point)) {
                        savedPoints.add(point);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    point = new PointF(event.getX(), event.getY());
                    // Checked before adding, so the closing release is not stored; the edge to the
                    // first vertex closes the loop instead.
                    complete = judgeComplete(point);
                    if (complete) {
                        state = ADJUST_STATE;
                    }
                    // A tap yields one vertex, since the release lands near the vertex added on
                    // press and is skipped; a drag adds both ends.
                    if (!judgePoint(point) && !complete) {
                        savedPoints.add(point);
                    }
                    movePoint = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    movePoint = new PointF(event.getX(), event.getY());
                    break;
            }
            invalidate();
        }
    }

    private boolean judgeComplete(PointF point) {
        boolean isContain = false;
        // Needs at least three vertices before the shape may close.
        if (savedPoints.size() > 2) {
            PointF firstPoint = savedPoints.get(0);
            isContain = containPoint(firstPoint, point);
        }
        return isContain;
    }

    private boolean judgePoint(PointF point) {
        boolean isContain = false;
        if (savedPoints.size() < 1) {
            return isContain;
        }
        PointF lastPoint = savedPoints.get(savedPoints.size() - 1);
        isContain = containPoint(lastPoint, point);
        return isContain;
    }

    private boolean containPoint(PointF referPoint, PointF point) {
        float x = referPoint.x;
        float y = referPoint.y;
        // boundWidth / 2 is integer division, 40. With reference (100,100) the square spans 60 to
        // 140, so (130,70) hits and (141,100) misses; RectF.contains excludes the right and bottom
        // edges.
        RectF bound = new RectF(x - boundWidth / 2, y - boundWidth / 2, x + boundWidth / 2, y + boundWidth / 2);
        return bound.contains(point.x, point.y);
    }

    public List<PointF> getSavedPoints() {
        return savedPoints;
    }

    private void setSavedPoints(List<PointF> savedPoints) {
        // Lists of three or fewer points are ignored, leaving the current polygon and state
        // unchanged.
        if (savedPoints.size() > 3) {
            state = ADJUST_STATE;
            this.savedPoints = savedPoints;
            complete = true;
            firstLoc = true;
        }
    }


    /**
     * Called from onDraw and does not set an image: it maps the bitmap's corner rectangle through
     * the image matrix into dest.
     */
    public void setBitmap() {
        if (bitmap == null) {
            return;
        }
        src[0] = 0;
        src[1] = 0;
        src[2] = bitmap.getWidth();
        src[3] = 0;
        src[4] = bitmap.getWidth();
        src[5] = bitmap.getHeight();
        src[6] = 0;
        src[7] = bitmap.getHeight();
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            matrix.mapPoints(dest, src);
        }
    }

    @Override
    public void setDsts(List<float[]> dsts) {
        // Stores the caller's list itself, so clearDsts later empties that same list.
        this.dstList = dsts;
        firstLoc = true;
    }

    public void clearDsts() {
        if (dstList != null) {
            dstList.clear();
        }
        if (savedPoints != null) {
            savedPoints.clear();
        }
        firstLoc = false;
        complete = false;
        state = ADD_STATE;
        // init replaces savedPoints with a new empty list and recreates paint, so a list obtained
        // earlier from getSavedPoints no longer tracks the view.
        init();
    }

    @Override
    public void setUri(Uri uri) {
        // Recycles the previous bitmap before decoding the new one.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        ContentResolver resolver = getContext().getContentResolver();
        try {
            InputStream in = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
            setImageBitmap(null);
        }
    }

    @Override
    public void setNetUri(String uri) {
        // loadImageSync blocks the calling thread until the image is loaded.
        bitmap = ImageLoader.getInstance().loadImageSync(uri);
        setImageBitmap(bitmap);
    }

    @Override
    public String getCropPoints() {
        StringBuffer areaPoints = new StringBuffer();
        Matrix tempMatrix = getImageMatrix();
        Matrix newMatrix = new Matrix();
        tempMatrix.invert(newMatrix);
        float[] area = new float[savedPoints.size() * 2];
        float[] chooseArea = new float[savedPoints.size() * 2];
        for (int i = 0; i < savedPoints.size(); i++) {
            PointF point = savedPoints.get(i);
            chooseArea[i * 2] = point.x;
            chooseArea[i * 2 + 1] = point.y;
        }
        newMatrix.mapPoints(area, chooseArea);
        for (int i = 0; i < chooseArea.length; i++) {
            if (i % 2 == 0) {
                // Each x becomes its offset from the image's left edge over the displayed width:
                // with dest[0]=100, dest[2]=500 and x=300 the value is 0.5. Values come from the
                // view-space vertices in chooseArea.
                float rate = (chooseArea[i] - dest[0]) / (dest[2] - dest[0]);
                areaPoints.append(rate);
                areaPoints.append(",");
            } else {
                // Each y uses the image's top edge dest[1] and displayed height dest[5]-dest[1] in
                // the same way.
                float rate = (chooseArea[i] - dest[1]) / (dest[5] - dest[1]);
                areaPoints.append(rate);
                areaPoints.append(";");
            }
        }
        // The result is an x,y; pair per vertex followed by t, for example 0.5,0.25;t for one
        // vertex.
        areaPoints.append("t");
        return areaPoints.toString();
    }

    @Override
    public Bitmap getSubsetBitmap() {
        // Returns the whole decoded image, not a cropped part.
        return bitmap;
    }
}
