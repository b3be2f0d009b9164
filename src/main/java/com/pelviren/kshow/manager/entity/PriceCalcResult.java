/*
 * Price figures from one calculation, held as floats, along with a list of per-item price info.
 */
package com.pelviren.kshow.manager.entity;

import com.pelviren.kshow.model.ProductPriceInfo;

import java.util.List;

public class PriceCalcResult {
    public float basePrice;
    public float totalPrice;
    public float squarePrice;
    public float entityPrice;
    public float entityClientPrice;
    public float squareClientPrice;
    public List<ProductPriceInfo> productPriceInfoList;
}
