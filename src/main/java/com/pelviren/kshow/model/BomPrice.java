/*
 * Serializable holder for a BOM_PRICE row with just an id and a sid. BomPriceDao reads and writes
 * it, and fills in id after an insert.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class BomPrice implements Serializable {

    private Long id;
    private String sid;

    public BomPrice() {
    }

    public BomPrice(Long id, String sid) {
        this.id = id;
        this.sid = sid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
