/*
 * Renders a product's stored layout into a new bitmap. getBitmap URL-decodes the product's
 * ccContent and parses it in one of two ways: the older letter-delimited format goes through
 * initPoint, and JSON goes through initPointNewVersion into a CCEntity. Both fill the same static
 * fields: canvas width and height, arcHeight, and the shapes in pointFs as fractions of the
 * canvas. It then loads the texture synchronously and draws, in order, the arch above the shapes,
 * any curved arc bars, and the straight shapes. Each is stroked in black and filled by clipping to
 * its outline and stretching the texture into it. All of this state is static and is rebuilt by
 * each call.
 */
package com.pelviren.kshow.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.CCEntity;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow2.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CCProductManager {

    /**
     * Canvas width in pixels; stored fractional x coordinates are multiplied by it when drawing.
     */
    private static int width = 1;

    /**
     * Canvas height in pixels, used the same way for y coordinates.
     */
    private static int height = 1;

    //点集合--存储所有形状的点集
    private static List<List<PointF>> pointFs = new ArrayList<>();

    /**
     * Pixel extent of the drawn shapes: largest x, smallest x and smallest y. initPaint resets
     * them to 0 and 1000 so real points replace them, and drawCircle reads them to place the arch.
     */
    private static int cirMaxX = 0;
    private static int cirMinX = 1000;
    private static int cirMinY = 1000;

    //圆弧圆心到边的距离
    private static int arcHeight = 0;

    /**
     * Thickness of the arch stroke; drawCircle insets the arch oval by half of it so the stroke's
     * outer edge lands on the shapes' extent.
     */
    private static int arcStrokeWidth = 40;

    /**
     * Shared outline paint, built on first use and reused for every stroke and texture draw.
     */
    private static Paint paint;

    /**
     * Texture loaded from fileUrl on each getBitmap call; when it is null, shapes are only
     * outlined.
     */
    private static Bitmap verticalBitmap;

    /**
     * Result of BitmapUtils.rotateBitmap on the texture with argument "1", recomputed before each
     * use.
     */
    private static Bitmap parallelBitmap;

    /**
     * Texture load options: placeholder drawables, memory and disk caching, and
     * ImageScaleType.NONE so the decoded bitmap keeps its source size.
     */
    private static DisplayImageOptions bomOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_empty)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_pic_none)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.NONE)//保留原始尺寸
            .cacheInMemory(true)
            .build();

    /**
     * Parsed JSON description of the current product; it is null for the legacy format or after a
     * failed parse, which skips the arc bar step.
     */
    private static CCEntity ccEntity;

    /**
     * Runs first in getBitmap so the extent fields restart from their sentinels on every render,
     * while the paint is created only once.
     */
    private static void initPaint() {
        cirMaxX = 0;
        cirMinX = 1000;
        cirMinY = 1000;
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            //指定绘笔颜色
            paint.setStrokeWidth(3f);
            paint.setColor(KshowDataCenter.app.getResources().getColor(com.pelviren.custom.R.color.black));
        }
    }

    /**
     * Parses the legacy format: shapes are separated by 'c', points by 'b', and x from y by 'a'.
     * An optional "arc<number>" comes before "lock", and "width<number>height<number>" comes last.
     * A tail "arc40lockwidth300height600" gives arcHeight 40, width 300 and height 600.
     */
    private static void initPoint(String point, boolean isZoom) {
        try {
            arcHeight = 0;
            width = Integer.parseInt(point.substring(point.lastIndexOf("width"), point.lastIndexOf("height")).replace("width", ""));
            height = Integer.parseInt(point.substring(point.lastIndexOf("height"), point.length()).replace("height", ""));
            if (point.contains("arc")) {
                arcHeight = Integer.parseInt(point.substring(point.lastIndexOf("arc"), point.lastIndexOf("lock")).replace("arc", ""));
            }
            // For a layout taller than the screen height S, everything is scaled by
            // S/(height+arcHeight) so arch plus body fill S. With S 1000, width 600, height 1800
            // and arcHeight 200, this gives width 300, arcHeight 100 and height 900; height is
            // assigned last because the lines above need its original value.
            if (isZoom) {
                if (height > KshowDataCenter.app.getHeight()) {
                    width = KshowDataCenter.app.getHeight() * width / (height + arcHeight);
                    if (arcHeight != 0) {
                        arcHeight = KshowDataCenter.app.getHeight() * arcHeight / (height + arcHeight);
                    }
                    height = KshowDataCenter.app.getHeight() - arcHeight;
                }
            }
        } catch (Exception e) {
            // A malformed number only prints the trace; sizes assigned before the failure stay,
            // and the others keep earlier values or the initial 1.
            e.printStackTrace();
        }
        // Keeps only the shape text before the arc or lock marker.
        String newPoint;
        if (point.contains("arc")) {
            newPoint = point.substring(0, point.lastIndexOf("arc")).replace("arc", "");
        } else {
            newPoint = point.substring(0, point.lastIndexOf("lock")).replace("lock", "");
        }
        //根据字符c分割成很多个形状点集
        List<String> c = Arrays.asList(newPoint.split("c"));
        // The shared list is replaced; each 'c' segment adds one shape, which may be empty.
        pointFs.clear();
        for (String s : c) {
            //根据字符b分割成点集
            List<String> blist = Arrays.asList(s.split("b"));
            List<PointF> temp = new ArrayList<>();
            for (String s1 : blist) {
                //根据字符a分割成点坐标
                List<String> alist = Arrays.asList(s1.split("a"));
                PointF pointF = new PointF();
                // Pieces without two coordinates, such as the empty piece after a trailing 'b',
                // are skipped.
                if (alist.size() >= 2) {
                    pointF.x = (Float.parseFloat(alist.get(0)));
                    pointF.y = (Float.parseFloat(alist.get(1)));
                    temp.add(pointF);
                }
            }
            pointFs.add(temp);
        }
    }

    /**
     * Parses the JSON format with Gson: arch height comes from archArea, canvas size from setting,
     * and each barArea string holds "x,y" points joined by ';'. For example, "0,0;1,0;1,1" is a
     * triangle over the top-right half of the canvas.
     */
    private static void initPointNewVersion(String point, boolean isZoom) {
        // Cleared first so a parse failure does not keep the previous product's entity.
        ccEntity = null;
        try {
            ccEntity = new Gson().fromJson(point, CCEntity.class);
            if (ccEntity == null) {
                return;
            }
            arcHeight = (int) ccEntity.getArchArea().getHeight();
            width = (int) ccEntity.getSetting().getWidth();
            height = (int) ccEntity.getSetting().getHeight();
            if (isZoom) {
                if (height > KshowDataCenter.app.getHeight()) {
                    width = KshowDataCenter.app.getHeight() * width / (height + arcHeight);
                    if (arcHeight != 0) {
                        arcHeight = KshowDataCenter.app.getHeight() * arcHeight / (height + arcHeight);
                    }
                    height = KshowDataCenter.app.getHeight() - arcHeight;
                }
            }
        } catch (Exception e) {
            // A failure after parsing keeps the entity, so its bar areas are still read below with
            // whatever sizes were reached.
            e.printStackTrace();
        }
        if (ccEntity != null) {
            List<String> allAreaList = ccEntity.getBarArea();
            if (allAreaList != null) {
                pointFs.clear();
                for (String s : allAreaList) {
                    List<String> areaList = Arrays.asList(s.split(";"));
                    List<PointF> temp = new ArrayList<>();
                    for (String s1 : areaList) {
                        List<String> pointList = Arrays.asList(s1.split(","));
                        PointF pointF = new PointF();
                        if (pointList.size() >= 2) {
                            pointF.x = Float.parseFloat(pointList.get(0));
                            pointF.y = Float.parseFloat(pointList.get(1));
                            temp.add(pointF);
                        }
                    }
                    pointFs.add(temp);
                }
            }
        }
    }

    /**
     * Returns null when reading or URL-decoding ccContent throws; the one-argument
     * URLDecoder.decode uses the platform default charset. Otherwise it returns a width-by-height
     * ARGB bitmap, and Bitmap.createBitmap rejects sizes of zero or less.
     */
    public static Bitmap getBitmap(Product product, String fileUrl, boolean isZoom) {

        initPaint();

        String point;
        try {
            point = URLDecoder.decode(product.getCcContent());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Text containing neither "setting" nor "{" is treated as the legacy format; clearing
        // ccEntity stops an earlier product's entity from adding arc bars.
        if (!point.contains("setting") && !point.contains("{")) {
            ccEntity = null;
            initPoint(point, isZoom);
        } else {
            initPointNewVersion(point, isZoom);
        }


        //创建一个空的Bitmap(内存区域),指定宽，高及颜色模式
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //创建一个画布,指定绘制的bitmap
        Canvas canvas = new Canvas(bitmap);

        // Loads the texture synchronously on the calling thread; each drawing step checks it for
        // null.
        verticalBitmap = MyApplication.getApp().getImageLoader().loadImageSync(fileUrl, bomOptions);

        // The arch is drawn first so later shapes paint over it; arc bars need ccEntity, which
        // only the JSON format sets.
        if (arcHeight != 0) {
            drawCircle(canvas);
        }

        if (ccEntity != null && EmptyUtils.isNotEmpty(ccEntity.getArcBarArea())) {
            drawArcBar(canvas);
        }

        // Straight shapes are drawn last, on top of the arch and arc bars.
        drawCCProduct(canvas);

        return bitmap;
    }

    /**
     * Each arc bar is a band between two arcs around one centre. Its point list holds centre,
     * outer left, outer right, inner left and inner right in that order, so fewer than five points
     * make get throw.
     */
    private static void drawArcBar(Canvas canvas) {
        //画条纹
        List<List<PointF>> arcBarList = initArcBarList();
        for (List<PointF> arcBarPoints : arcBarList) {
            PointF center, innerLeft, innerRight, outerLeft, outerRight;
            center = arcBarPoints.get(0);
            outerLeft = arcBarPoints.get(1);
            outerRight = arcBarPoints.get(2);
            innerLeft = arcBarPoints.get(3);
            innerRight = arcBarPoints.get(4);
            Path drawPath = new Path();
            /*
            从外侧底边左边开始绘制，
            直到绘制到外侧底边右边，
            然后向内侧底边右边画直线，
            然后画到内侧底边左边，
            再向原始点画直线，
            结束
             */
            drawPath.moveTo(outerLeft.x, outerLeft.y);
            // The outer arc runs clockwise from outer left to outer right; the inner arc then runs
            // back from inner right, closing the band.
            addArcLine(drawPath, center, outerLeft, outerRight, false);
            drawPath.lineTo(innerRight.x, innerRight.y);
            addArcLine(drawPath, center, innerLeft, innerRight, true);
            drawPath.lineTo(outerLeft.x, outerLeft.y);
            canvas.drawPath(drawPath, paint);

            //使用BitmapShader填充条纹形状
            canvas.save();
            RectF bounds = new RectF();
            // Bounds are taken before clipping so the texture stretches over the whole band and is
            // then cut to its shape.
            drawPath.computeBounds(bounds, false);
            canvas.clipPath(drawPath);
            if (verticalBitmap != null) {
                parallelBitmap = BitmapUtils.rotateBitmap(verticalBitmap, "1");
                canvas.drawBitmap(parallelBitmap, null, bounds, paint);
            }
            canvas.restore();
        }
    }

    /**
     * @param drawPath       要填充数组的path
     * @param center         圆心
     * @param leftPoint      左侧的点
     * @param rightPoint     右侧的点
     * @param reverse        是否从右点开始逆向绘制圆弧
     */
    private static void addArcLine(Path drawPath, PointF center, PointF leftPoint, PointF rightPoint, boolean reverse) {
        //1.画圆需要一个矩形，根据圆心和圆上的一点，求出半径
        float r = getDistanceBetween(center, leftPoint);
        RectF circleRectF = new RectF(center.x - r, center.y - r, center.x + r, center.y + r);
        //2.求出开始绘制的角度，根据开始绘制的位置求出其与水平方向正半轴的角度
        //求出左点与圆心构成直线与x轴的夹角A
        double tanA = (center.y - leftPoint.y) / (center.x - leftPoint.x);
        //弧度
        double a = Math.atan(tanA);
        //角度
        double aAngle = Math.toDegrees(a);

        //求出右点与圆心构成直线与x轴的夹角B
        double tanB = (center.y - rightPoint.y) / (center.x - rightPoint.x);
        //弧度
        double b = Math.atan(tanB);
        //角度
        double bAngle = -Math.toDegrees(b);

        // Canvas angles grow clockwise with y pointing down; subtracting 180 turns the left
        // point's slope angle into its position on the circle.
        double startAngle = aAngle - 180;//角度
        if (reverse) {//逆向绘制时从右点开始
            startAngle = -bAngle;
        }
        //3.求出顺时针绘制的角度，即左点与圆心构成的直线与右点、圆心构成的直线的夹角

        double sweepAngle = 180 - Math.abs(aAngle) - Math.abs(bAngle);//角度
        if (reverse) {
            sweepAngle = -(180 - Math.abs(aAngle) - Math.abs(bAngle));
        }
        // 4.画圆弧+直线
        drawPath.arcTo(circleRectF, (float) startAngle, (float) sweepAngle);
    }

    @NonNull
    private static List<List<PointF>> initArcBarList() {
        List<String> arcBarArea = ccEntity.getArcBarArea();
        List<List<PointF>> arcBarList = new ArrayList<>();
        for (String str : arcBarArea) {
            List<PointF> arcBarPoints = new ArrayList<>();
            List<String> areaList = Arrays.asList(str.split(";"));
            for (String s : areaList) {
                List<String> points = Arrays.asList(s.split(","));
                PointF pointF = new PointF();
                if (points.size() >= 2) {
                    pointF.x = (Float.parseFloat(points.get(0)) * width);
                    pointF.y = (Float.parseFloat(points.get(1)) * height);
                    arcBarPoints.add(pointF);
                }
            }
            arcBarList.add(arcBarPoints);
        }
        return arcBarList;
    }

    //获取两个点的距离
    private static float getDistanceBetween(PointF startPoint, PointF endPoint) {
        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * Strokes each shape while widening the extent fields, then draws the arch as the upper half
     * of an oval resting on the topmost shape point across the shapes' full width.
     */
    private static void drawCircle(Canvas canvas) {
        //绘制扇形背景外轮廓
        for (int i = 0; i < pointFs.size(); i++) {
            Path path = new Path();//创建路径
            List<PointF> areaPoints = pointFs.get(i);
            RectF rectF = new RectF();
            for (int p = 0; p < areaPoints.size(); p++) {
                cirMaxX = Math.max(cirMaxX, (int) (areaPoints.get(p).x * width));
                cirMinX = Math.min(cirMinX, (int) (areaPoints.get(p).x * width));
                cirMinY = Math.min(cirMinY, (int) (areaPoints.get(p).y * height));
                if (width < 0) {
                    width = 0;
                }
                if (height < 0) {
                    height = 0;
                }
                if (p == 0) {
                    path.moveTo(width * areaPoints.get(p).x, areaPoints.get(p).y * height);
                } else {
                    path.lineTo(width * areaPoints.get(p).x, areaPoints.get(p).y * height);
                }
                if (p == areaPoints.size() - 1) {
                    path.close();
                    path.computeBounds(rectF, false);
                }
                canvas.drawPath(path, paint);
            }
        }

        //绘制扇形背景外轮廓
        Paint cirP = new Paint();
        cirP.setAntiAlias(true);
        cirP.setStyle(Paint.Style.STROKE);
        cirP.setStrokeWidth(arcStrokeWidth);
        cirP.setColor(KshowDataCenter.app.getResources().getColor(com.pelviren.custom.R.color.black));
        // With x from 0 to 400, top y 300, arcHeight 100 and stroke 40, the oval is (20, 220, 380,
        // 400). Its centre is at y 310, and the stroke's outer edge reaches y 200, which is
        // arcHeight above the shapes.
        RectF rectF = new RectF(cirMinX + arcStrokeWidth / 2,
                cirMinY - arcHeight + arcStrokeWidth / 2,
                cirMaxX - arcStrokeWidth / 2,
                cirMinY + arcHeight);
        //设置填充样式
        if (verticalBitmap != null) {
            parallelBitmap = BitmapUtils.rotateBitmap(verticalBitmap, "1");
            // The stroke itself carries the texture, repeated horizontally and mirrored
            // vertically.
            BitmapShader mBitmapShader = new BitmapShader(parallelBitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
            cirP.setShader(mBitmapShader);
        }
        canvas.save();
        // Start 0 with sweep -180 runs counterclockwise from the right end over the top, so only
        // the upper half appears.
        canvas.drawArc(rectF, 0, -180, false, cirP);
        canvas.restore();
    }

    /**
     * Draws each shape in pointFs as a closed pixel polygon, strokes it, then clips to it and
     * stretches the texture over its bounding box.
     */
    private static void drawCCProduct(Canvas canvas) {
        //绘制扇形背景
        for (int i = 0; i < pointFs.size(); i++) {
            Path path = new Path();//创建路径
            List<PointF> areaPoints = pointFs.get(i);
            RectF rectF = new RectF();
            for (int p = 0; p < areaPoints.size(); p++) {
                cirMaxX = Math.max(cirMaxX, (int) (areaPoints.get(p).x * width));
                cirMinX = Math.min(cirMinX, (int) (areaPoints.get(p).x * width));
                cirMinY = Math.min(cirMinY, (int) (areaPoints.get(p).y * height));
                if (p == 0) {
                    path.moveTo(width * areaPoints.get(p).x, areaPoints.get(p).y * height);
                } else {
                    path.lineTo(width * areaPoints.get(p).x, areaPoints.get(p).y * height);
                }
                // Bounds exist only once the last point closes the path; an empty shape leaves
                // rectF empty.
                if (p == areaPoints.size() - 1) {
                    path.close();
                    path.computeBounds(rectF, false);
                }
                canvas.drawPath(path, paint);
            }

            // save and restore stop each shape's clip from limiting the next shape.
            canvas.save();
            canvas.clipPath(path);
            if (verticalBitmap != null) {
                // Bounds wider than tall use the rotated copy; for example, 300 by 100 uses it,
                // while 100 by 300 uses the original.
                if ((rectF.right - rectF.left) > rectF.bottom - rectF.top) {
                    parallelBitmap = BitmapUtils.rotateBitmap(verticalBitmap, "1");
                    canvas.drawBitmap(parallelBitmap, null, rectF, paint);
                } else {
                    canvas.drawBitmap(verticalBitmap, null, rectF, paint);
                }
            }
            canvas.restore();
        }
    }

}
