/*
 * An entity whose only data is its generated id; each instance stands for one row of
 * WEI_XING_SCAN.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class WeiXingScan implements Serializable {

    private Long id;

    public WeiXingScan() {
    }

    public WeiXingScan(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
