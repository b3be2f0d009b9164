/*
 * Renders one group of grid styles into a transparent bitmap of fixed size, placing a BOM image
 * inside each style's selected area. getGridStyleBitmap first resolves which group index to draw,
 * then drawBitmap walks the styles, parses each selection string into pixel points and hands
 * matching styles to drawGridStyle. For each style the type decides the image source, the target
 * rectangle, any rotation or flip of the image, an optional clip path for pointed or slanted ends,
 * and an optional perspective matrix. getDrawRectF must run before transformBitmap because it sets
 * the shared isVertical flag that the normal-grid rotation check reads.
 */
package com.pelviren.kshow.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.GridBomService;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.GridBom;
import com.pelviren.kshow.model.GridStyle;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 绘制GridStyleList的管理类
 */
public class GridStyleManager {


    /**
     * End shapes for the two ends of a horizontal or vertical grid, matched against the integers
     * parsed from a style's lineEnd1 and lineEnd2.
     */
    interface EndLineClipType {
        int NO_CLIP = 0;
        int DOUBLE_CLIP = 1;
        int TOP_CLIP = 2;
        int BOTTOM_CLIP = 3;
    }

    /**
     * Style types matched against the integer parsed from getTypeEx; any other value makes
     * getDrawRectF return null, so that style is skipped.
     */
    interface GridStyleTypeEx {
        int BOM_GRID = 1;
        int HORIZONTAL_GRID = 8;
        int VERTICAL_GRID = 9;
        int IN_NORMAL_GRID = 5;
        int SLANT_GRID = 10;
    }

    /**
     * Shared by every drawBitmap call; it carries anti-aliasing when images are scaled or
     * transformed.
     */
    private Paint paint;

    /**
     * Size of the output bitmap, and also the scale applied to the normalized coordinates and grid
     * widths read from each style.
     */
    private int width;
    private int height;

    /**
     * BOM id used as the image source for every type except BOM_GRID; when empty, those types get
     * no URL.
     */
    private String bindBomId;
    /**
     * Group index actually drawn, set by initDoorPosition; it starts at 0 if drawBitmap is called
     * on its own.
     */
    private int mPosition;

    /**
     * Loads images at full size with no down-scaling, so the matrix and rect math below work in
     * the image's real pixels; results are cached in memory and on disk, and placeholder drawables
     * stand in while loading, for an empty URI and on failure.
     */
    private DisplayImageOptions bomOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_pic_none)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.NONE)
            .cacheInMemory(true)
            .build();

    /**
     * The paint is created here so it is ready before any drawing call.
     */
    public GridStyleManager(int width, int height, String bindBomId) {
        this.width = width;
        this.height = height;
        this.bindBomId = bindBomId;
        initPaint();
    }


    /**
     * Parses a selection string of "x,y" pairs separated by ";" into pixel points. Each 't'
     * character is removed first, and a "nan" coordinate becomes 0. Coordinates are fractions of
     * the bitmap, so with width 800 and height 600 the pair "0.5,0.25" becomes (400, 150). Pairs
     * that do not split into exactly two parts are dropped, and an empty or null string gives an
     * empty list.
     */
    private List<PointF> getSelectPoints(String selectArea) {

        List<PointF> points = new ArrayList<>();
        if (!TextUtils.isEmpty(selectArea)) {
            String[] area = selectArea.replace("t", "").split(";");
            if (area.length > 0) {
                for (String s : area) {
                    String[] tempPoint = s.split(",");
                    if (tempPoint.length == 2) {
                        if("nan".equals(tempPoint[0])){
                            tempPoint[0] = "0";
                        }
                        if("nan".equals(tempPoint[1])){
                            tempPoint[1] = "0";
                        }
                        PointF point = new PointF(Float.parseFloat(tempPoint[0]) *
                                width, Float.parseFloat(tempPoint[1]) * height);
                        points.add(point);
                    }
                }
            }
        }
        return points;
    }

    /**
     * The null check keeps repeated calls from replacing the existing paint.
     */
    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
        }
    }


    /**
     * 生成一个带GridStyle的Bitmap
     */
    public Bitmap getGridStyleBitmap(List<GridStyle> styles, int position) {
        // Must run before drawing, because drawBitmap reads mPosition to choose which styles to
        // draw.
        initDoorPosition(styles, position);
        // A new ARGB_8888 bitmap starts fully transparent, so only the drawn styles show.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawBitmap(canvas, styles);
        return bitmap;
    }

    /**
     * 初始化门区域的Index，有可能不一致，需要进行判断
     */
    private void initDoorPosition(List<GridStyle> styles, int position) {
        // Falls back in steps: the requested index, then the index modulo 2, then 0. For example,
        // a position of 3 with groups 0 and 1 resolves to 1, and a position of 4 with groups 1 and
        // 2 resolves to 0.
        mPosition = position;
        if (checkIsHas(styles, mPosition)) {
            return;
        }

        if (checkIsHas(styles, mPosition % 2)) {
            mPosition = mPosition % 2;
            return;
        }

        mPosition = 0;
    }

    /**
     * 检测当前Index的List是否在list里面
     */
    private boolean checkIsHas(List<GridStyle> styleList, int index) {
        boolean result = false;
        for (int i = 0; i < styleList.size(); i++) {
            // A group index that is not a number makes parseInt throw, and the exception passes to
            // the caller.
            if (Integer.parseInt(styleList.get(i).getGroupIndex()) == index) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * 绘制门位置的图片和边框
     */
    public void drawBitmap(Canvas canvas, List<GridStyle> styleList) {
        if (!ListUtil.isListEmpty(styleList)) {
            // The canvas is cleared only when the list has styles; an empty or null list leaves
            // the canvas untouched.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (int i = 0; i < styleList.size(); i++) {
                GridStyle gridStyle = styleList.get(i);
                // Points are parsed for every style, including styles outside the current group.
                List<PointF> selectAreaPoints = getSelectPoints(gridStyle.getSelectArea());
                if (Integer.parseInt(gridStyle.getGroupIndex()) == mPosition) {
                    drawGridStyle(canvas, gridStyle, selectAreaPoints);
                }
            }
        }
    }

    /**
     * 将按照左上角、右上角、右下角、左下角进行顺时针排列
     */
    private void sortGridStyleSelectArea(List<PointF> selectAreaPoints) {
        // Only a list of exactly four points is reordered; any other list is left as it is.
        if (!ListUtil.isListEmpty(selectAreaPoints) && selectAreaPoints.size() == 4) {
            Collections.sort(selectAreaPoints, new Comparator<PointF>() {
                @Override
                public int compare(PointF o1, PointF o2) {
                    // Orders the points by y, so the first two are the upper pair and the last two
                    // are the lower pair. Each pair is then split left and right by x.
                    return (int) (o1.y - o2.y);
                }
            });
            PointF leftTop;
            PointF rightTop;
            if (selectAreaPoints.get(0).x < selectAreaPoints.get(1).x) {
                leftTop = selectAreaPoints.get(0);
                rightTop = selectAreaPoints.get(1);
            } else {
                leftTop = selectAreaPoints.get(1);
                rightTop = selectAreaPoints.get(0);
            }
            PointF leftBottom;
            PointF rightBottom;
            if (selectAreaPoints.get(2).x < selectAreaPoints.get(3).x) {
                leftBottom = selectAreaPoints.get(2);
                rightBottom = selectAreaPoints.get(3);
            } else {
                leftBottom = selectAreaPoints.get(3);
                rightBottom = selectAreaPoints.get(2);
            }
            // The same list object is refilled, so the caller's list ends up in clockwise order
            // starting at the top left.
            selectAreaPoints.clear();
            selectAreaPoints.add(leftTop);
            selectAreaPoints.add(rightTop);
            selectAreaPoints.add(rightBottom);
            selectAreaPoints.add(leftBottom);
        }

    }

    /**
     * 绘制GridStyle的Bitmap
     */
    private void drawGridStyle(Canvas canvas, GridStyle gridStyle, List<PointF> selectAreaPoints) {
        // A typeEx that is not a number makes parseInt throw, which stops the whole drawBitmap
        // loop.
        int typeEx = Integer.parseInt(gridStyle.getTypeEx());
        String drawBomBitmapUrl = getDrawBomBitmapUrl(gridStyle, typeEx);

        //绘制Rect的区域
        RectF drawRectF = getDrawRectF(gridStyle, selectAreaPoints, typeEx);
        if (drawRectF != null) {
            // loadImageSync blocks the caller until the image is decoded or the load fails.
            Bitmap drawBomBitmap = ImageLoader.getInstance().loadImageSync(drawBomBitmapUrl, bomOptions);
            if (drawBomBitmap != null) {
                drawBomBitmap = transformBitmap(drawBomBitmap, gridStyle, typeEx);
                Path clipPath = getClipCornerPath(drawRectF, gridStyle, typeEx);
                Matrix bomDrawMatrix = getBomDrawMatrix(drawBomBitmap, selectAreaPoints, typeEx);
                // save and restore limit the clip to this one style, so the next style in the loop
                // draws without it.
                canvas.save();
                if (clipPath != null) {
                    canvas.clipPath(clipPath);
                }

                if (bomDrawMatrix != null) {
                    canvas.drawBitmap(drawBomBitmap, bomDrawMatrix, paint);
                } else {
                    //正常区域：像BOM标
                    canvas.drawBitmap(drawBomBitmap, null, drawRectF, paint);
                }
                canvas.restore();
            }
        }
    }

    /**
     * Returns a four-point mapping only for SLANT_GRID and BOM_GRID with exactly four points; in
     * every other case it returns null, and the caller stretches the image into drawRectF instead.
     * The points are used in list order, so the image's top-left, top-right, bottom-right and
     * bottom-left corners map to points 0 to 3.
     */
    private Matrix getBomDrawMatrix(Bitmap drawBomBitmap, List<PointF> selectAreaPoints, int typeEx){
        Matrix bomDrawMatrix = null;
        if (selectAreaPoints.size() == 4) {
            if(typeEx == GridStyleTypeEx.SLANT_GRID){
                //斜型区域：
                float[] src = new float[]{
                        0, 0,
                        drawBomBitmap.getWidth(), 0,
                        drawBomBitmap.getWidth(), drawBomBitmap.getHeight(),
                        0, drawBomBitmap.getHeight()
                };

                float[] dst = new float[]{
                        selectAreaPoints.get(0).x, selectAreaPoints.get(0).y,
                        selectAreaPoints.get(1).x, selectAreaPoints.get(1).y,
                        selectAreaPoints.get(2).x, selectAreaPoints.get(2).y,
                        selectAreaPoints.get(3).x, selectAreaPoints.get(3).y
                };

                bomDrawMatrix = new Matrix();
                // Maps the image's four corners straight onto the four points, so the image takes
                // on any perspective of the selection.
                bomDrawMatrix.setPolyToPoly(src, 0, dst, 0, 4);
            } else if (typeEx == GridStyleTypeEx.BOM_GRID) {
                //绘制BomGrid的区域
                //第一步将图片放大到全部，然后旋转到水平，计算下bound，取对角坐标，然后再还原回原先的角度
                float[] src = new float[]{
                        0, 0,
                        drawBomBitmap.getWidth(), 0,
                        drawBomBitmap.getWidth(), drawBomBitmap.getHeight(),
                        0, drawBomBitmap.getHeight()
                };
                float[] oldDst = new float[]{
                        selectAreaPoints.get(0).x, selectAreaPoints.get(0).y,
                        selectAreaPoints.get(1).x, selectAreaPoints.get(1).y,
                        selectAreaPoints.get(2).x, selectAreaPoints.get(2).y,
                        selectAreaPoints.get(3).x, selectAreaPoints.get(3).y
                };

                // Rotates the selection so its first edge lies flat, takes the axis-aligned
                // bounds, and rotates those four corners back by the same angle. The image
                // therefore fills an upright-box version of the selection at its original tilt,
                // rather than being skewed to an irregular shape.
                double degrees = getRotateDegrees(selectAreaPoints);
                float[] tempDst = getRotateDst(degrees, oldDst);
                RectF tempRectF = new RectF();
                PointUtils.convertPointsToPath(tempDst).computeBounds(tempRectF, false);
                float[] tempDst1 = new float[]{
                        tempRectF.left, tempRectF.top,
                        tempRectF.right, tempRectF.top,
                        tempRectF.right, tempRectF.bottom,
                        tempRectF.left, tempRectF.bottom,
                };
                tempDst1 = getRotateDst(-degrees, tempDst1);
                bomDrawMatrix = new Matrix();
                bomDrawMatrix.setPolyToPoly(src, 0, tempDst1, 0, 4);
            }
        }

        return bomDrawMatrix;
    }
    /**
     * 获取旋转的度数
     */
    private double getRotateDegrees(List<PointF> selectAreaPoints){
        // Angle of the edge from point 0 to point 1, with the sign set for screen coordinates
        // where y grows downward. For example, p0 = (0, 0) and p1 = (100, -100) give tanA = -100 /
        // -100 = 1, which is 45 degrees.
        double tanA = (selectAreaPoints.get(1).y - selectAreaPoints.get(0).y) / (selectAreaPoints.get(0).x - selectAreaPoints.get(1).x);
        //作对比，这一步是对的，因为坐标原点不一样，值和角度会变
        double angleRad = Math.atan(tanA);
        // Math.toDegrees(double arg0) 将弧度转换成角度
        return Math.toDegrees(angleRad);
    }

    /**
     * 获取旋转指定角度的坐标
     * @param degrees 旋转的角度
     * @param oldDst  旧的坐标值
     * @return 旋转后的坐标值
     */
    private float[] getRotateDst(double degrees, float[] oldDst){
        // Rotates around the canvas origin, not the shape's centre. With 45 degrees, (100, -100)
        // maps to (141.4, 0), so the edge from the origin becomes horizontal.
        float[] tempDst = new float[oldDst.length];
        Matrix matrix = new Matrix();
        matrix.preRotate((float) degrees);
        matrix.mapPoints(tempDst, oldDst);
        return tempDst;
    }


    /**
     * 如果是横的GridStyle，需要切下边或者上边的区域，不然会画多余的东西
     */
    private Path getClipCornerPath(RectF drawRectF, GridStyle gridStyle, int typeEx) {
        // Builds a closed outline of drawRectF whose two ends may be cut to a point or a slant.
        // For a horizontal grid, the path first traces the left end from top to bottom, then the
        // right end from bottom to top; a vertical grid traces the top end from left to right,
        // then the bottom end from right to left. It returns null whenever checkNeedClip says no
        // clipping is needed.
        Path clipPath = null;
        int endLine1 = Integer.parseInt(gridStyle.getLineEnd1());
        int endLine2 = Integer.parseInt(gridStyle.getLineEnd2());
        if (checkNeedClip(typeEx, endLine1, endLine2)) {
            clipPath = new Path();
            float gridWidth;
            if (typeEx == GridStyleTypeEx.HORIZONTAL_GRID) {
                // The cut size equals the bar's thickness, so a slanted end forms a 45-degree
                // corner.
                gridWidth = drawRectF.height();
                switch (endLine1) {
                    case EndLineClipType.NO_CLIP:
                        clipPath.moveTo(drawRectF.left, drawRectF.top);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom);
                        break;
                    case EndLineClipType.DOUBLE_CLIP:
                        // Pointed end with its apex at mid-height, set back by half the thickness.
                        // For a rect from (0, 0) to (200, 20), the outline runs (10, 0), (0, 10),
                        // (10, 20).
                        clipPath.moveTo(drawRectF.left + gridWidth / 2, drawRectF.top);
                        clipPath.lineTo(drawRectF.left, (drawRectF.bottom + drawRectF.top) / 2);
                        clipPath.lineTo(drawRectF.left + gridWidth / 2, drawRectF.bottom);
                        break;
                    case EndLineClipType.TOP_CLIP:
                        // Cuts away the top-left corner with a diagonal from (left + thickness,
                        // top) down to (left, bottom).
                        clipPath.moveTo(drawRectF.left + gridWidth, drawRectF.top);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom);
                        break;
                    case EndLineClipType.BOTTOM_CLIP:
                        // Cuts away the bottom-left corner with a diagonal from (left, top) to
                        // (left + thickness, bottom).
                        clipPath.moveTo(drawRectF.left, drawRectF.top);
                        clipPath.lineTo(drawRectF.left + gridWidth, drawRectF.bottom);
                        break;
                    default:
                        break;
                }
                switch (endLine2) {
                    case EndLineClipType.NO_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.right, drawRectF.top);
                        clipPath.close();
                        break;
                    case EndLineClipType.DOUBLE_CLIP:
                        clipPath.lineTo(drawRectF.right - gridWidth / 2, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.right, (drawRectF.top + drawRectF.bottom) / 2);
                        clipPath.lineTo(drawRectF.right - gridWidth / 2, drawRectF.top);
                        clipPath.close();
                        break;
                    case EndLineClipType.TOP_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.right - gridWidth, drawRectF.top);
                        clipPath.close();
                        break;
                    case EndLineClipType.BOTTOM_CLIP:
                        clipPath.lineTo(drawRectF.right - gridWidth, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.right, drawRectF.top);
                        clipPath.close();
                        break;
                    default:
                        break;
                }
            } else if (typeEx == GridStyleTypeEx.VERTICAL_GRID) {
                // For a vertical bar the thickness is the rect's width, and the same end shapes
                // apply to the top and bottom ends.
                gridWidth = drawRectF.width();
                switch (endLine1) {
                    case EndLineClipType.NO_CLIP:
                        clipPath.moveTo(drawRectF.left, drawRectF.top);
                        clipPath.lineTo(drawRectF.right, drawRectF.top);
                        break;
                    case EndLineClipType.DOUBLE_CLIP:
                        clipPath.moveTo(drawRectF.left, drawRectF.top + gridWidth / 2);
                        clipPath.lineTo((drawRectF.left + drawRectF.right) / 2, drawRectF.top);
                        clipPath.lineTo(drawRectF.right, drawRectF.top + gridWidth / 2);
                        break;
                    case EndLineClipType.TOP_CLIP:
                        clipPath.moveTo(drawRectF.left, drawRectF.top + gridWidth);
                        clipPath.lineTo(drawRectF.right, drawRectF.top);
                        break;
                    case EndLineClipType.BOTTOM_CLIP:
                        clipPath.moveTo(drawRectF.left, drawRectF.top);
                        clipPath.lineTo(drawRectF.right, drawRectF.top + gridWidth);
                        break;
                    default:
                        break;
                }
                switch (endLine2) {
                    case EndLineClipType.NO_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom);
                        clipPath.close();
                        break;
                    case EndLineClipType.DOUBLE_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom - gridWidth / 2);
                        clipPath.lineTo((drawRectF.left + drawRectF.right) / 2, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom - gridWidth / 2);
                        clipPath.close();
                        break;
                    case EndLineClipType.TOP_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom - gridWidth);
                        clipPath.close();
                        break;
                    case EndLineClipType.BOTTOM_CLIP:
                        clipPath.lineTo(drawRectF.right, drawRectF.bottom - gridWidth);
                        clipPath.lineTo(drawRectF.left, drawRectF.bottom);
                        clipPath.close();
                        break;
                    default:
                        break;
                }
            }
        }

        return clipPath;
    }

    /**
     * 全部为0，就可以判断不需要切图
     */
    private boolean checkNeedClip(int typeEx, int endLine1, int endLine2) {
        // True only for horizontal or vertical grids with at least one end that is not NO_CLIP.
        return ((typeEx == GridStyleTypeEx.HORIZONTAL_GRID || typeEx == GridStyleTypeEx.VERTICAL_GRID) && !(endLine1 == EndLineClipType.NO_CLIP && endLine2 == EndLineClipType.NO_CLIP));
    }

    /**
     * 根据配置旋转
     */
    private Bitmap transformBitmap(Bitmap drawBomBitmap, GridStyle gridStyle, int typeEx) {
        // Returns the bitmap unchanged for SLANT_GRID and any unknown type.
        switch (typeEx) {
            case GridStyleTypeEx.BOM_GRID:
                // Each flip or rotation runs only when its field is not "0", and they run in
                // order: horizontal flag, vertical flag, then rotation. A null field makes equals
                // throw.
                if (!gridStyle.getHorizontal().equals("0")) {
                    drawBomBitmap = BitmapUtils.reverseBitmapByFlag(drawBomBitmap, "0", "1");
                }
                if (!gridStyle.getVertical().equals("0")) {
                    drawBomBitmap = BitmapUtils.reverseBitmapByFlag(drawBomBitmap, "1", "0");
                }
                if (!gridStyle.getRotate().equals("0")) {
                    drawBomBitmap = BitmapUtils.rotateBitmap(drawBomBitmap, gridStyle.getRotate());
                }
                break;
            case GridStyleTypeEx.IN_NORMAL_GRID:
                //如果Bitmap是宽高与Rect不一致，就进行旋转
                if (drawBomBitmap.getWidth() < drawBomBitmap.getHeight() != isVertical) {
                    drawBomBitmap = BitmapUtils.rotateBitmap(drawBomBitmap, "1");
                }
                break;
            case GridStyleTypeEx.HORIZONTAL_GRID:
                //横向置灰（就是横着放的），如果Bitmap是高大于宽，就进行旋转
                if (drawBomBitmap.getWidth() < drawBomBitmap.getHeight()) {
                    drawBomBitmap = BitmapUtils.rotateBitmap(drawBomBitmap, "1");
                    drawBomBitmap = BitmapUtils.rotateBitmapFixation(drawBomBitmap, gridStyle.getRotate());
                }
                break;
            case GridStyleTypeEx.VERTICAL_GRID:
                //竖向置灰（就是竖着放），如果Bitmap是宽大于高，就进行旋转
                if (drawBomBitmap.getWidth() > drawBomBitmap.getHeight()) {
                    drawBomBitmap = BitmapUtils.rotateBitmap(drawBomBitmap, "1");
                    drawBomBitmap = BitmapUtils.rotateBitmapFixation(drawBomBitmap, gridStyle.getRotate());
                }
                break;
            default:

                break;
        }
        return drawBomBitmap;
    }


    /**
     * Written by getDrawRectF for BOM_GRID and IN_NORMAL_GRID and read by transformBitmap; it is
     * true when the selection's bounding box is taller than it is wide.
     */
    private boolean isVertical;

    /**
     * 获取Bitmap绘制的区域
     */
    private RectF getDrawRectF(GridStyle gridStyle, List<PointF> selectAreaPoints, int typeEx) {
        RectF drawRectF = null;
        float left;
        float right;
        float top;
        float bottom;
        float gridWidth;
        switch (typeEx) {
            case GridStyleTypeEx.BOM_GRID:
            case GridStyleTypeEx.IN_NORMAL_GRID:
                //正常区域：按照外部的bom
                drawRectF = new RectF();
                PointUtils.convertPointsToPath(selectAreaPoints).computeBounds(drawRectF, false);
                //判断外部的矩形宽高是竖着的还是横着的，因为选区框是不规则的，所以要进行一次判断
                isVertical = drawRectF.width() < drawRectF.height();
                break;
            case GridStyleTypeEx.SLANT_GRID:
                // An empty but non-null rect lets the style go on to be drawn through the slant
                // matrix. Without four points there is no matrix, and the image is stretched into
                // this zero-size rect instead.
                drawRectF = new RectF();
                break;
            case GridStyleTypeEx.HORIZONTAL_GRID:
                //横向置灰
                gridWidth = Float.parseFloat(gridStyle.getGridWidth()) * (float) height;

                // The bar spans the x-range of the first two points and is centred on the first
                // point's y; this needs at least two points.
                left = Math.min(selectAreaPoints.get(0).x, selectAreaPoints.get(1).x);
                right = Math.max(selectAreaPoints.get(0).x, selectAreaPoints.get(1).x);
                top = selectAreaPoints.get(0).y - gridWidth / 2;
                bottom = selectAreaPoints.get(0).y + gridWidth / 2;

                drawRectF = new RectF(left, top, right, bottom);

                break;
            case GridStyleTypeEx.VERTICAL_GRID:
                //竖向置灰
                gridWidth = Float.parseFloat(gridStyle.getGridWidth()) * (float) width;
                left = selectAreaPoints.get(0).x - gridWidth / 2;
                right = selectAreaPoints.get(0).x + gridWidth / 2;
                top = Math.min(selectAreaPoints.get(0).y, selectAreaPoints.get(1).y);
                bottom = Math.max(selectAreaPoints.get(0).y, selectAreaPoints.get(1).y);
                drawRectF = new RectF(left, top, right, bottom);
                break;
            default:
                break;
        }

        return drawRectF;
    }


    /**
     * 获取需要绘制Bitmap的地址
     */
    private String getDrawBomBitmapUrl(GridStyle gridStyle, int typeEx) {
        // Returns null when the record is not found, when bindBomId is empty, or when the type is
        // unknown.
        String url = null;
        switch (typeEx) {
            case GridStyleTypeEx.BOM_GRID:
                //把GridBom大图片进行绘制
                GridBom gridBom = GridBomService.getInstance().loadOne(gridStyle.getBomId());
                if (gridBom != null) {
                    url = gridBom.getFileUrl();
                }
                break;
            case GridStyleTypeEx.HORIZONTAL_GRID:
            case GridStyleTypeEx.VERTICAL_GRID:
            case GridStyleTypeEx.IN_NORMAL_GRID:
            case GridStyleTypeEx.SLANT_GRID:
                if (!TextUtils.isEmpty(bindBomId)) {
                    //使用外部的bom
                    String userName = MyApplication.getApp().getUser_2().getUserName();
                    Bom bom = BomService.getInstance().loadOne(userName, bindBomId);
                    if (bom != null) {
                        url = bom.getFileUrl();
                    }
                }
                break;
            default:
                break;
        }
        return url;
    }


}
