/*
 * Serializable entity for the PRODUCT_PRICE table; its only field is the Long row id, null until
 * ProductPriceDao inserts it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductPrice implements Serializable {

    private Long id;

    public ProductPrice() {
    }

    public ProductPrice(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
