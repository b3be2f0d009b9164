/*
 * Holds the bitmaps, boms and file path used while drawing a product image. cleanAreas starts as
 * an empty list, so callers can add to it without a null check.
 */
package com.pelviren.kshow.manager.entity;

import android.graphics.Bitmap;

import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.ProductArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 画图相关数据
 */

public class ProductDrawData {
    public Bitmap outDoorBitmap;
    public Bitmap productBitmap;
    /** 当前画图贴图 */
    public Bitmap[] bomBitmaps;
    /** 背景图、消除所有图 **/
    public List<ProductArea> cleanAreas = new ArrayList<>();
    public Bom []currDrawBoms;
    /** 需要有效缓存 */
    public Bitmap tempBitmap;
    /** 产品默认效果图文件路径 */
    public String proFileUrl;
    /** 当前颜色 */
    public String currColorName;
}
