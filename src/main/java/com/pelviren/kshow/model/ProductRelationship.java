/*
 * Serializable entity for the PRODUCT_RELATIONSHIP table; its only field is the Long row id, null
 * until ProductRelationshipDao inserts it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductRelationship implements Serializable {

    private Long id;

    public ProductRelationship() {
    }

    public ProductRelationship(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
