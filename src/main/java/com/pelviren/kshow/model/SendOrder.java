/*
 * A Serializable object whose only state is a nullable Long id, filled in when SendOrderDao
 * inserts it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class SendOrder implements Serializable {

    private Long id;

    public SendOrder() {
    }

    public SendOrder(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
