/*
 * Serializable entity holding only a nullable Long id, which BomSalePriceDao maps to the _id
 * column of BOM_SALE_PRICE.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class BomSalePrice implements Serializable {

    private Long id;

    public BomSalePrice() {
    }

    public BomSalePrice(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
