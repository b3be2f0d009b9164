/*
 * Gathers the price figures and order parameters for placing an album in a shopping cart. The
 * constructor runs init, which first resolves the album's product through the album's areas and
 * fills priceCalcResult, and only then builds orderValues. This order is required because
 * getOrderValues reads the product field, which the price lookup sets as a side effect. If no area
 * carries a product id, or the product cannot be loaded, product stays null, the prices keep their
 * PriceCalcResult defaults, and orderValues has no unit entry.
 */
package com.pelviren.kshow.album;

import android.text.TextUtils;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.AlbumAreaService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.util.NumberUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumShopCarHelper {
    public Product product;
    public PriceCalcResult priceCalcResult;
    public Map<String, String> orderValues;
    private String albumId;

    public AlbumShopCarHelper(String albumId, String userName) {
        init(albumId, userName);
    }

    private void init(String albumId, String userName) {
        this.albumId = albumId;
        // Must run before getOrderValues, because it assigns product.
        priceCalcResult = getPriceCalcResult(albumId, userName);
        orderValues = getOrderValues();
    }

    private Map<String, String> getOrderValues() {
        // A LinkedHashMap keeps insertion order: unit (when present), then commodityType, then
        // commodityId.
        Map<String, String> orderValues = new LinkedHashMap<String, String>();
        if (product != null) {
            orderValues.put("unit", product.getUnit());
        }

        orderValues.put("commodityType", "2");
        orderValues.put("commodityId", albumId);
        return orderValues;
    }

    private PriceCalcResult getPriceCalcResult(String albumId, String userName) {
        PriceCalcResult result = new PriceCalcResult();
        List<AlbumArea> albumAreas = AlbumAreaService.getInstance()
                .loadByAid(userName, albumId);
        String pid = null;
        // The first area with a non-empty pid wins. If no area has one, pid ends as the last
        // area's empty value, or as null for an empty list, and the check below skips the product
        // lookup.
        for (AlbumArea albumArea : albumAreas) {
            pid = albumArea.getPid();
            if (!TextUtils.isEmpty(pid)) {
                break;
            }
        }

        if (!TextUtils.isEmpty(pid)) {
            Product product = ProductService.getInstance().loadOneProduct(pid,
                    userName);
            if (product != null) {
                this.product = product;
                // One retail price string feeds both squareClientPrice and totalPrice, so the
                // total starts equal to that single price.
                String squareClientPrice = KshowDataCenter.getRetailProductPrice(product);
                result.squareClientPrice = NumberUtil.parseFloat(squareClientPrice);
                result.totalPrice = NumberUtil.parseFloat(squareClientPrice);
                result.basePrice = NumberUtil.parseFloat(product.getBasePrice());
                result.squarePrice = NumberUtil.parseFloat(product.getPrice());
            }
        }
        return result;
    }

}
