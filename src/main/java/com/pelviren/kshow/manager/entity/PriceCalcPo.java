/*
 * Bundles the inputs of a price calculation: width and height as strings, the current color id,
 * product related data and the boms being drawn.
 */
package com.pelviren.kshow.manager.entity;

import com.pelviren.kshow.model.Bom;

/**
 * 价格计算对象
 */

public class PriceCalcPo {
    public String width;
    public String height;
    public Bom [] currDrawBoms;
    public ProductRelatedData proRelatedData;
    public String currColorId;
    public PriceCalcPo(){}
    public PriceCalcPo(String width,String height,String currColorId,ProductRelatedData proRelatedData,Bom[] currDrawBoms){
        this.width = width;
        this.height = height;
        this.currColorId = currColorId;
        this.proRelatedData = proRelatedData;
        this.currDrawBoms = currDrawBoms;
    }
}
