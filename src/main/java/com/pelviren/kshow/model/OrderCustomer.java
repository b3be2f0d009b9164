/*
 * Serializable holder for one ORDER_CUSTOMER row, which carries nothing but its Long key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class OrderCustomer implements Serializable {

    private Long id;

    public OrderCustomer() {
    }

    public OrderCustomer(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
