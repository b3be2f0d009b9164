/*
 * Holds one CLIENT_COLOR_PRICE row as a plain mutable bean, read and written by
 * ClientColorPriceDao. Every field may be null, and id is null until an insert assigns the
 * generated key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ClientColorPrice implements Serializable {

    private Long id;
    private String clientId;
    private String cid;
    /**
     * Stored and returned as text; no numeric form or validation is kept here.
     */
    private String price;

    public ClientColorPrice() {
    }

    public ClientColorPrice(Long id, String clientId, String cid, String price) {
        this.id = id;
        this.clientId = clientId;
        this.cid = cid;
        this.price = price;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
