/*
 * Builds the picture of a product with its selected parts (boms) by drawing into
 * proDrawData.tempBitmap. updateProduct is the entry point. First doBomReplace erases replaced
 * areas from productBitmap in place. Then each category's bom is warped onto its product areas,
 * with the base image drawn under or over the boms according to category priority. Next, shelter
 * areas redraw the base image on top, and a frame bom, if present, is wrapped around the result.
 * Several fields of proDrawData are changed along the way (cleanAreas, proFileUrl, outDoorBitmap
 * and the pixels of productBitmap), so their state carries over into later calls.
 */
package com.pelviren.kshow.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.GridStyleService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.manager.entity.ProductAreaCompareEntity;
import com.pelviren.kshow.manager.entity.ProductDrawData;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.GridStyle;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDrawManager {
    /**
     * Drawing state shared with the caller: the target tempBitmap, the base productBitmap, the
     * selected boms and fields this class writes back.
     */
    private ProductDrawData proDrawData;
    /**
     * Category names, their priorities, product areas and shelter indexes. categoryNameList is
     * read in parallel with proDrawData.currDrawBoms by index.
     */
    private ProductRelatedData proRelatedData;
    private ImageLoader imageLoader;
    private DisplayImageOptions bomOptions;
    /**
     * Current user's name; the database lookups for color variants and replace areas are filtered
     * by it.
     */
    private String userName;
    /**
     * When true, the bom of the out_door_photo category is not drawn; its bitmap is stored in
     * outDoorBitmap instead.
     */
    private boolean isInRoom;

    public ProductDrawManager(ProductDrawData proDrawData, ProductRelatedData proRelatedData, boolean isInRoom) {
        this.proDrawData = proDrawData;
        this.proRelatedData = proRelatedData;
        this.isInRoom = isInRoom;
        imageLoader = MyApplication.getApp().getImageLoader();
        bomOptions = MyApplication.getApp().getBomOptions();
        userName = MyApplication.getApp().getUser_2().getUserName();
    }

    /**
     * Does nothing beyond the bom replacement when tempBitmap is null. Without categories or boms,
     * only the base image is drawn.
     */
    public void updateProduct() {
        long startTime = System.currentTimeMillis();
        // 部件替换
        doBomReplace();
        if (proDrawData.tempBitmap != null) {
            Canvas canvas = new Canvas(proDrawData.tempBitmap);
            Paint paint = new Paint();

            // 画bom
            if (!ListUtil.isListEmpty(proRelatedData.categoryNameList) && proDrawData.currDrawBoms != null &&
                    proDrawData.currDrawBoms.length != 0) {
                // Set once the base image has been drawn, so it is drawn at most once per call.
                boolean hasDrawProduct = false;
                for (int i = 0; i < proDrawData.currDrawBoms.length; i++) {
                    // Each category with a loaded bom image must have an entry in priorityMap,
                    // because the Integer is unboxed in the comparison below.
                    Integer priority = proRelatedData.priorityMap.get(proRelatedData.categoryNameList.get(i));
                    Bom drawBom = proDrawData.currDrawBoms[i];
                    Bitmap bomBitmap = null;
                    if (drawBom != null) {
                        bomBitmap = imageLoader.loadImageSync(drawBom.getFileUrl(), bomOptions);
                    }
                    // A bom whose image fails to load is skipped, so its category is neither drawn
                    // nor able to trigger the base image.
                    if (bomBitmap != null) {
                        // Boms with negative priority are drawn before the base image, so the base
                        // covers them. With priorities -1, 0, 2 the order is bom 0, base, bom 1,
                        // bom 2.
                        if (priority >= 0 && !hasDrawProduct) {
                            // 画毛胚
                            canvas.drawBitmap(proDrawData.productBitmap, 0, 0, paint);
                            hasDrawProduct = true;
                        }
                        canvas.save();
                        drawBom(i, bomBitmap, canvas);
                        canvas.restore();
                    }
                }
                // If no loaded bom had a non-negative priority, the base goes on top of everything
                // drawn.
                if (!hasDrawProduct) {
                    if (proDrawData.productBitmap != null) {
                        canvas.drawBitmap(proDrawData.productBitmap, 0, 0, paint);
                    }
                }
                // 重新绘制背景
                if (drawShelter(canvas)) {
                    // drawShelter has left the canvas clipped to the shelter areas, so this redraw
                    // puts the base image over the boms only inside those areas. The clip is never
                    // restored, but nothing else draws on this canvas afterwards.
                    if (proDrawData.productBitmap != null) {
                        canvas.drawBitmap(proDrawData.productBitmap, 0, 0, paint);
                    }
                }
                // The frame bom was also drawn in the loop like any other bom; here it is wrapped
                // around the whole image as well.
                Bitmap frameBitmap = getFrameBitmap();
                if(frameBitmap!= null){
                    // 包边
                    drawFrameBitmap(frameBitmap);
                }
            } else {
                if (proDrawData.productBitmap != null) {
                    canvas.drawBitmap(proDrawData.productBitmap, 0, 0, paint);
                }
            }
            Log.i("time_test", "update product cost:" + (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    /**
     * Insets come from PointUtils: x1 and y for the left-top point, x2 for the space right of the
     * right-top point. The composite is newWidth by newHeight with tempBitmap placed at (x1, y),
     * then scaled back to tempBitmap's size. For example, tempBitmap 400x300 with x1=20, y=15,
     * x2=20 gives a 440x315 composite drawn into 400x300, so the content shrinks to make room for
     * the frame.
     */
    private void drawFrameBitmap(Bitmap frameBitmap) {
        // 获取起画点,实际宽高
        PointF leftPointF = PointUtils.getProductLTPoint(frameBitmap);
        PointF rightPointF = PointUtils.getProductRTPoint(frameBitmap);
        Paint paint = new Paint();
        int x1 = (int) leftPointF.x;
        int y = (int) leftPointF.y;
        int width = frameBitmap.getWidth();
        int height = frameBitmap.getHeight();
        int x2 = width - (int) rightPointF.x;
        // 拼接bitmap宽度
        int newWidth = x1 + x2 + proDrawData.tempBitmap.getWidth();
        // 拼接bitmap高度
        int newHeight = y + proDrawData.tempBitmap.getHeight();
        // The frame is rescaled when it is smaller than the composite, because the createBitmap
        // crops below need regions inside the frame.
        if (width < newWidth || height < newHeight) {
            // 拉伸图片
            frameBitmap = BitmapUtils.getScaleBitmap(newWidth, newHeight, "5", frameBitmap, BitmapUtils.ClipType.LEFT);
            width = frameBitmap.getWidth();
            height = frameBitmap.getHeight();
        }
        // 拼接bitmap
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The left strip covers everything but the last x1 columns. The right strip is the frame's
        // rightmost x1 columns, drawn at the composite's right edge.
        Bitmap leftBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, newWidth - x1, newHeight);
        Bitmap rightBitmap = Bitmap.createBitmap(frameBitmap, width - x1, 0, x1, newHeight);
        canvas.drawBitmap(leftBitmap, 0, 0, paint);
        canvas.drawBitmap(proDrawData.tempBitmap, x1, y, paint);
        canvas.drawBitmap(rightBitmap, newWidth - x1, 0, paint);
        // tempBitmap is both a source for the composite and the final target. The composite is
        // finished before it is drawn back.
        Canvas canvas1 = new Canvas(proDrawData.tempBitmap);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, proDrawData.tempBitmap.getWidth(), proDrawData.tempBitmap.getHeight());
        canvas1.drawBitmap(bitmap, src, dst, paint);
    }

    /**
     * Returns null when no category has the out_product name, or when that category has no bom or
     * its image fails to load. Only the first match is used.
     */
    private Bitmap getFrameBitmap() {
        Bitmap bitmap = null;
        int frameIndex = -1;
        for (int i = 0; i < proRelatedData.categoryNameList.size(); i++) {
            String cateName = proRelatedData.categoryNameList.get(i);
            if (MyApplication.getApp().getString(R.string.out_product).equals(cateName)) {
                frameIndex = i;
                break;
            }
        }
        if (frameIndex != -1) {
            Bom frame = proDrawData.currDrawBoms[frameIndex];
            if (frame != null) {
                bitmap = imageLoader.loadImageSync(frame.getFileUrl(), bomOptions);
            }
        }
        return bitmap;
    }


    /**
     * 绘制bom部件
     *
     * @param categoryIndex
     * @param bomBitmap
     * @param canvas        根据部件大类去画bom部件图
     */
    public void drawBom(int categoryIndex, Bitmap bomBitmap, Canvas canvas) {
        // categoryIndex indexes both categoryNameList and currDrawBoms.
        String categoryName = proRelatedData.categoryNameList.get(categoryIndex);
        Bom drawBom = proDrawData.currDrawBoms[categoryIndex];
        // A missing bom in the in-room outdoor category clears any previously stored outdoor
        // bitmap.
        if(drawBom == null){
            if(needHandleRoomOut(categoryName)){
                proDrawData.outDoorBitmap = null;
            }
            return;
        }
        String bomId = drawBom.getSid();
        List<Bom> relatedBoms = ProductTransformManager.getRelativeBomByBid(bomId, drawBom.getBindBomId());
        if (relatedBoms.isEmpty()) {
            // The bom is not in the local table: it is drawn alone.
            relatedBoms.add(drawBom);
        }
        // An empty list, when no product area carries this category's name, leaves this bom
        // undrawn.
        List<Integer> orderAreaIndexList = getProductAreaIndex(categoryName);
        // 对应到一个部件大类A 1可能有多个待画的productArea
        for (int k = 0; k < orderAreaIndexList.size(); k++) {
            // 找到可以画的productArea
            ProductArea productArea = proRelatedData.productAreas.get(orderAreaIndexList.get(k));
            // 获取productArea四个点坐标
            ArrayList<PointF> productAreaPoints = PointUtils.getProductAreaPoints(proDrawData.productBitmap, productArea);
            RectF productAreaRect = new RectF();
            Path productAreaPath = PointUtils.convertPointsToPath(productAreaPoints);
            // 获取productArea的外接矩形，用于格子加载
            productAreaPath.computeBounds(productAreaRect, false);
            // 获取格子加载的图片到指定productArea上，获取实际画的图片
            bomBitmap = getDrawBomBitmap(bomBitmap, categoryName, relatedBoms, k, productAreaRect);
            // 多个区域循环使用关联部件
            int index = k % relatedBoms.size();
            Bom bom = relatedBoms.get(index);
            if (bomBitmap != null) {
                float[] src = new float[8];
                String areaVertical = productArea.getVertical();
                String areaHorizontal = productArea.getHorizontal();
                // Flipped first, then rotated, by the area's settings; boms without a grid style
                // get an extra per-area rotation based on k.
                Bitmap temp = BitmapUtils.reverseBitmapByFlag(bomBitmap, areaVertical, areaHorizontal);
                String rotate = productArea.getRotate();
                temp = BitmapUtils.rotateBitmap(temp, rotate);
                if (StringUtils.isStringEmpty(bom.getStyleId()) && !ListUtil.isListEmpty(relatedBoms)) {
                    temp = BitmapUtils.getRotatedBitmap(temp, k, relatedBoms);
                }
                // 处理户内单独的逻辑
                if (needHandleRoomOut(categoryName)) {
                    // Only the first area's bitmap is kept, and nothing is drawn on the canvas for
                    // this category.
                    proDrawData.outDoorBitmap = temp;
                    return;
                } else {
                    // Filled in lazily from the current product and reused by later areas and
                    // calls.
                    if (TextUtils.isEmpty(proDrawData.proFileUrl)) {
                        proDrawData.proFileUrl = proRelatedData.currProduct.getFileUrl();
                    }
                    String type = productArea.getType();
                    if (StringUtils.isStringEmpty(type)) {
                        type = "0";
                    }
                    // 获取区域四个顶点的最新顺序
                    PointUtils.ResetResult result = PointUtils.resetDst(productAreaPoints, type, temp, proDrawData.proFileUrl, proDrawData.productBitmap);
                    float[] dst = result.dst;
                    temp = result.temp;
                    String ellipse = productArea.getEllipse();
                    // The oval is bounded by dst's first x and y, second x and third y, which fits
                    // only a roughly axis-aligned area. The clip and matrix are kept to this area.
                    canvas.save();
                    // getEllipse must be non-null here, since equals is called on it.
                    if (ellipse.equals("1")) {
                        RectF rect = new RectF(dst[0], dst[1], dst[2], dst[5]);
                        Path path = new Path();
                        path.addOval(rect, Path.Direction.CCW);
                        canvas.clipPath(path);
                    }
                    if (temp != null) {
                        // The bitmap's corners in the order top-left, top-right, bottom-right,
                        // bottom-left, matched by setPolyToPoly to the same-indexed corners in
                        // dst.
                        src[0] = 0;
                        src[1] = 0;
                        src[2] = temp.getWidth();
                        src[3] = 0;
                        src[4] = temp.getWidth();
                        src[5] = temp.getHeight();
                        src[6] = 0;
                        src[7] = temp.getHeight();
                        Matrix m = new Matrix();
                        m.setPolyToPoly(src, 0, dst, 0, 4);
                        // 毛胚图上覆盖当前bom部件图
                        canvas.setMatrix(m);
                        canvas.drawBitmap(temp, 0, 0, null);
                    }
                    canvas.restore();
                }
            }
        }
    }

    private boolean needHandleRoomOut(String categoryName) {
        // True only when the product is shown in a room and the category is the outdoor photo
        // category.
        return isInRoom && categoryName.equals(MyApplication.getApp().getString(R.string.out_door_photo));
    }

    /**
     * Outlines an area in yellow, then marks its first edge in green and its first point with a
     * radius-10 circle. Needs at least two points.
     */
    private void drawAreaPath(ArrayList<PointF> productAreaPoints, Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        Path path = new Path();
        int k = 0;
        for (PointF point : productAreaPoints) {
            if (k == 0) {
                path.moveTo(point.x, point.y);
            } else if (k == productAreaPoints.size() - 1) {
                path.lineTo(point.x, point.y);
                path.close();
            } else {
                path.lineTo(point.x, point.y);
            }
            k++;
        }
        canvas.drawPath(path, paint);
        // 画出第一条边
        paint.setColor(Color.GREEN);
        canvas.drawLine(productAreaPoints.get(0).x, productAreaPoints.get(0).y,
                productAreaPoints.get(1).x, productAreaPoints.get(1)
                        .y, paint);
        // 画目前的起点0
        canvas.drawCircle(productAreaPoints.get(0).x, productAreaPoints.get(0).y,
                10, paint);
    }

    /**
     * Outlines the four dst corners in red as a closed quadrilateral, in the same order
     * setPolyToPoly uses them.
     */
    private void drawDstPath(Canvas canvas, float[] dst) {
        // 将产品实际待画区域画出来(Dst四个点的红色区域)
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        Path path = new Path();
        path.moveTo(dst[0], dst[1]);
        path.lineTo(dst[2], dst[3]);
        path.lineTo(dst[4], dst[5]);
        path.lineTo(dst[6], dst[7]);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 获取当前画的bomBitmap,可能是替换到格子加载bomBitmap,
     * 也有可能是filter的colorBomBitmap(从给定的relatedBoms中获取,需要根据颜色数据去组装),也有可能是bomBitmap
     *
     * @param bomBitmap
     * @param categoryName
     * @param relatedBoms
     * @param k
     * @param productAreaRect
     * @return
     */
    private Bitmap getDrawBomBitmap(Bitmap bomBitmap, String categoryName, List<Bom> relatedBoms, int k,
                                   RectF productAreaRect) {
        // 注意替换其中的bomBitmap,此时bomBitmap就不是当前选中bom部件的bitmap
        Bitmap relatedBomBitmap = getRelatedBomBitmap(relatedBoms, k, productAreaRect);
        if (relatedBomBitmap != null) {
            bomBitmap = relatedBomBitmap;
        }
        Bitmap colorBomBitmap = null;
        // The color lookup is skipped for the outdoor photo category whether or not isInRoom is
        // set.
        if (!categoryName.equals(MyApplication.getApp().getString(R.string.out_door_photo))) {
            colorBomBitmap = getColorBomBitmap(relatedBoms, k);
        }
        if (colorBomBitmap != null) {
            return colorBomBitmap;
        }
        return bomBitmap;
    }

    /**
     * 画出阻挡层
     *
     * @param canvas
     * @return
     */
    private boolean drawShelter(Canvas canvas) {
        // shelterList holds indexes into the area point lists; an index not below pointList.size()
        // is skipped.
        ArrayList<ArrayList<PointF>> pointList = PointUtils.getProductPoints(proDrawData.productBitmap, proRelatedData.productAreas);
        boolean hasValue = false;
        for (int i = 0; i < proRelatedData.shelterList.size(); i++) {
            int value = proRelatedData.shelterList.get(i);
            if (value < pointList.size()) {
                // Computed before hasValue is set, so it is true only for the first usable
                // shelter.
                boolean first = !hasValue;
                hasValue = true;
                ArrayList<PointF> dst = pointList.get(value);
                Path path = new Path();
                PointF tempPointF = dst.get(0);
                path.moveTo(tempPointF.x, tempPointF.y);
                for (int j = 1; j < dst.size(); j++) {
                    tempPointF = dst.get(j);
                    path.lineTo(tempPointF.x, tempPointF.y);
                }
                tempPointF = dst.get(0);
                path.moveTo(tempPointF.x, tempPointF.y);
                // The first valid shelter intersects the current clip and later ones are added by
                // union, giving their combined area.
                if (first) {
                    canvas.clipPath(path);
                } else {
                    canvas.clipPath(path, Region.Op.UNION);
                }
            }
        }
        // False means no clip was applied, and the caller then skips the base redraw.
        return hasValue;
    }

    /**
     * 获取当前需要画的bom部件在毛胚图的productAreaIndex
     *
     * @param categoryName
     * @return
     */
    public List<Integer> getProductAreaIndex(String categoryName) {
        // Collects the indexes of every area whose name equals the category, then orders them by
        // ProductAreaCompareEntity's compareTo over area and bitmap; the order decides which
        // related bom goes to which area.
        List<Integer> categoryIndexList = new ArrayList<Integer>();
        List<ProductAreaCompareEntity> compareEntities = new ArrayList<ProductAreaCompareEntity>();
        for (int k = 0; k < proRelatedData.productAreas.size(); k++) {
            ProductArea productArea = proRelatedData.productAreas.get(k);
            if (categoryName.equals(productArea.getName())) {
                ProductAreaCompareEntity areaCompareEntity = new ProductAreaCompareEntity(productArea, proDrawData.productBitmap, k);
                compareEntities.add(areaCompareEntity);
            }
        }
        Collections.sort(compareEntities);
        for (ProductAreaCompareEntity areaCompareEntity : compareEntities) {
            categoryIndexList.add(areaCompareEntity.areaIndex);
        }
        return categoryIndexList;
    }

    /**
     * 如果是格子加载，返回格子加载Bitmap
     * 否则返回部件图片
     *
     * @param relatedBoms
     * @param k
     * @param productAreaRect
     * @return
     */
    public Bitmap getRelatedBomBitmap(List<Bom> relatedBoms, int k, RectF productAreaRect) {
        // Returns null for an empty list, for a grid-style bom whose area bounds have zero or
        // negative width or height, or when the image fails to load.
        Bitmap bitmap = null;
        int groupSize = relatedBoms.size();
        if (groupSize != 0) {
            // 多个区域循环使用关联部件
            int index = k % groupSize;
            // With k=5 and two related boms, bom 1 is used.
            Bom bom = relatedBoms.get(index);
            if (!StringUtils.isStringEmpty(bom.getStyleId())) {
                if (!(productAreaRect.width() <= 0 || productAreaRect.height() <= 0)) {
                    List<GridStyle> styles = GridStyleService.getInstance().loadByStyleId(bom.getStyleId());
                    // The grid bitmap is built at the size of the area's bounding rectangle,
                    // truncated to whole pixels.
                    GridStyleManager manager = new GridStyleManager((int) productAreaRect.width(), (int) productAreaRect.height(), bom.getBindBomId());
                    bitmap = manager.getGridStyleBitmap(styles, k);
                }
            }else{
                bitmap = imageLoader.loadImageSync(bom.getFileUrl(), bomOptions);
            }
        }
        return bitmap;
    }

    /**
     * 获取颜色bom部件
     *
     * @param relatedBoms
     * @param k
     * @return
     */
    public Bitmap getColorBomBitmap(List<Bom> relatedBoms, int k) {
        // relatedBoms must be non-empty, or the modulo divides by zero. drawBom ensures this by
        // adding the drawn bom to an empty list.
        Bitmap bomBitmap = null;
        Bom bom = relatedBoms.get(k % relatedBoms.size());
        // Returns null when no bom exists for the same base name with the current color.
        Bom colorBom = getBomByColor(userName, bom.getName(), proDrawData.currColorName);
        if (colorBom != null) {
            bomBitmap = imageLoader.loadImageSync(colorBom.getFileUrl(), bomOptions);
        }
        return bomBitmap;
    }

    /**
     * 根据颜色获取部件bom
     *
     * @param userName
     * @param bomName
     * @param colorName
     * @return
     */
    public static Bom getBomByColor(String userName, String bomName, String colorName) {
        // The color variant's name is the part before the first "--" plus "--" and the color. For
        // example, "Door--Red" with "White" gives "Door--White". A name such as "--" splits into
        // an empty array, and null is returned.
        String[] names = bomName.split("--");
        Bom bom = null;
        if (names.length > 0) {
            String newBomName = names[0] + "--" + colorName;
            bom = BomService.getInstance().loadOneByName(userName, newBomName);
        }
        return bom;
    }

    /**
     * 执行bom部件的覆盖，原对象的productBitmap上挖洞
     */
    private void doBomReplace() {
        // Only boms with isReplace "1" add areas. The loaded areas are keyed by the bom and the
        // current product.
        if (proDrawData.currDrawBoms != null) {
            for (Bom bom : proDrawData.currDrawBoms) {
                // 判断Bom是否需要替换
                if ((bom != null) && "1".equals(bom.getIsReplace())) {
                    List<ProductArea> currCleanArea = ProductAreaService.getInstance().loadByBidAndPid(userName, bom.getSid(), proRelatedData.currProduct.getSid());
                    if (!ListUtil.isListEmpty(currCleanArea)) {
                        for (ProductArea productArea : currCleanArea) {
                            // cleanAreas is never cleared here, so areas found in earlier calls
                            // are erased again in later ones.
                            if (!proDrawData.cleanAreas.contains(productArea)) {
                                proDrawData.cleanAreas.add(productArea);
                            }
                        }
                    }
                }
            }
            // productBitmap is changed in place, so the erased areas stay missing from the base
            // image in every later draw.
            if (!ListUtil.isListEmpty(proDrawData.cleanAreas)) {
                if (proDrawData.productBitmap != null) {
                    cleanProductArea(proDrawData.cleanAreas, proDrawData.productBitmap);
                }
            }
        }
    }

    /**
     * Draws each area's polygon with a transparent fill paint.
     */
    private void cleanProductArea2(List<ProductArea> productAreas, Bitmap productBitmap) {
        ArrayList<ArrayList<PointF>> typeAreaPoints = PointUtils.getProductPoints(productBitmap, productAreas);
        List<Path> paths = new ArrayList<Path>();
        for (ArrayList<PointF> points : typeAreaPoints) {
            Path path = PointUtils.convertPointsToPath(points);
            paths.add(path);
        }
        Canvas canvas = new Canvas(productBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.TRANSPARENT);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Each area is erased as its whole axis-aligned bounding rectangle, not as its polygon. Areas
     * that give no rectangle are skipped.
     */
    private void cleanProductArea(List<ProductArea> productAreas, Bitmap productBitmap) {
        ArrayList<ArrayList<PointF>> typeAreaPoints = PointUtils.getProductPoints(productBitmap, productAreas);
        List<Rect> rects = new ArrayList<>();
        for (ArrayList<PointF> points : typeAreaPoints) {
            Rect rect = PointUtils.convertPointsToRect(points);
            if (rect != null) {
                rects.add(rect);
            }
        }

        for (Rect rect : rects) {
            int width = rect.width();
            int height = rect.height();
            // A fresh int array is all zeros, and a zero pixel is fully transparent; a 10x5
            // rectangle writes 50 such pixels. The bitmap must be mutable and the rectangle must
            // lie inside it.
            int[] pixels = new int[width * height];
            productBitmap.setPixels(pixels, 0, width, rect.left, rect.top, width, height);
        }
    }
}
