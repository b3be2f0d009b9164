/*
 * Holds one CLIENT_BOM_PRICE row as a plain mutable bean that ClientBomPriceDao fills from cursor
 * rows and binds back into statements. Any field may be null, and id stays null until an insert
 * writes the generated row id back.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ClientBomPrice implements Serializable {

    private Long id;
    private String clientId;
    private String bid;
    /**
     * Kept as text exactly as stored in the PRICE column; nothing here parses it.
     */
    private String price;

    public ClientBomPrice() {
    }

    public ClientBomPrice(Long id, String clientId, String bid, String price) {
        this.id = id;
        this.clientId = clientId;
        this.bid = bid;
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

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
