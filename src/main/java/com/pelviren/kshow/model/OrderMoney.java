/*
 * Entity with only a nullable Long id, persisted by OrderMoneyDao; the key is its only stored
 * value.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class OrderMoney implements Serializable {

    private Long id;

    public OrderMoney() {
    }

    public OrderMoney(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
