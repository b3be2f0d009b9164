/*
 * Wraps a product area with the bounding rectangle of its outline on the product bitmap, so that
 * areas sort left to right and then top to bottom. The constructor runs init, which traces the
 * area's points into a closed path and takes its bounds. compareTo compares the rectangle centers
 * with a tolerance of one twentieth of the bitmap width.
 */
package com.pelviren.kshow.manager.entity;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.util.PointUtils;

import java.util.List;

/**
 * 产品区域
 */

public class ProductAreaCompareEntity implements Comparable<ProductAreaCompareEntity>{
    public ProductArea productArea;
    public int areaIndex;
    public RectF rect;
    public Bitmap productBitmap;
    public int fixedWidth;

    public ProductAreaCompareEntity(ProductArea productArea,Bitmap bitmap,int areaIndex){
        this.productArea  = productArea;
        this.productBitmap = bitmap;
        this.areaIndex = areaIndex;
        init();
    }

    private void init() {
        // A null bitmap leaves rect null and fixedWidth 0, and compareTo then treats the entity as
        // equal to any other.
        if(productBitmap == null) return;
        // For example, a 1000 px wide bitmap gives a 50 px tolerance.
        this.fixedWidth = productBitmap.getWidth()/20;
        List<PointF> pointList  = PointUtils.getProductAreaPoints(productBitmap,productArea);
        Path path = new Path();
        for(int i=0;i<pointList.size();i++){
            PointF tempPointF = pointList.get(i);
            if(i == 0){
                path.moveTo(tempPointF.x,tempPointF.y);
            }else{
                path.lineTo(tempPointF.x,tempPointF.y);
            }
            if(i == pointList.size() -1){
                path.close();
            }
        }
        rect = new RectF();
        path.computeBounds(rect,false);
    }

    @Override
    public int compareTo(ProductAreaCompareEntity another) {
        if(this.rect == null || another.rect == null) return 0;
        PointF pointOne = new PointF(this.rect.centerX(),this.rect.centerY());
        PointF pointTwo = new PointF(another.rect.centerX(),another.rect.centerY());

        //当碰到x轴处于同一个点的时候，比较Y的大小
        if(comparePointDist(pointOne.x,pointTwo.x) == 0){
            return comparePointDist(pointOne.y,pointTwo.y);
        }
        return comparePointDist(pointOne.x,pointTwo.x);
    }
    private int comparePointDist(float a,float b){
        int result = 0;
        //误差
        if(Math.abs(a-b)<= fixedWidth){
            result = 0;
        }else if(a<b){
            result = -1;
        }else{
            result = 1;
        }
        return result;
    }
}
