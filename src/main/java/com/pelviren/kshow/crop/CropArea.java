/*
 * Builds one square touch target per crop point, so the side rectWid is the scaled value of 50.
 * chooseArea is a flat array of x, y pairs, and the list of squares is kept in the same order as
 * the points.
 */
package com.pelviren.kshow.crop;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pelviren.kshow.MyApplication;

import java.util.ArrayList;
import java.util.List;

/** 裁剪边框 */
public class CropArea {
    /** 触摸区域 */
    public List<RectF> touchRectFs;
    /** 当前选中区域 */
    public int recFlag = -1;
    public static float rectWid = 50 * MyApplication.getApp().getScale();
    /** 裁剪区域坐标，依次为各点的 x、y */
    public float[] chooseArea;
    public CropArea(float[] chooseArea) {
        this.chooseArea = chooseArea;
        init();
    }

    private void init() {
        touchRectFs = new ArrayList<RectF>();
        // Integer division makes one rectangle per x, y pair; if the array has an odd length, the
        // trailing value is ignored.
        for(int i = 0;i < chooseArea.length / 2;i++){
            RectF rectF = new RectF();
            touchRectFs.add(rectF);
        }
        setPressedLoc();
    }

    /**设置每个矩形区域触摸区域*/
    public void setPressedLoc(){
        float halfRectWid = rectWid / 2;
        for (int i = 0; i < touchRectFs.size(); i++) {
            PointF pointF = new PointF(chooseArea[i * 2], chooseArea[i * 2 + 1]);
            RectF rectF = touchRectFs.get(i);
            // Centres a square of side rectWid on the point; with rectWid 50, the point (100, 200)
            // gives the rectangle (75, 175, 125, 225).
            rectF.set(pointF.x - halfRectWid, pointF.y - halfRectWid, pointF.x + halfRectWid, pointF.y + halfRectWid);
        }
    }
}
