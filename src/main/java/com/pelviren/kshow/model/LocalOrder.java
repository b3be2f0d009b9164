/*
 * Holds a LOCAL_ORDER row, which has nothing but its generated Long id.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class LocalOrder implements Serializable {

    private Long id;

    public LocalOrder() {
    }

    public LocalOrder(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
