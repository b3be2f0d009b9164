/*
 * Holds one CLIENT_PRODUCT_PRICE row as a plain mutable bean that ClientProductPriceDao reads from
 * cursors and binds into statements. Any field may be null, and id stays null until an insert
 * stores the generated key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ClientProductPrice implements Serializable {

    private Long id;
    private String clientId;
    private String pid;
    /**
     * Kept as text, exactly as in the PRICE column, without parsing or checks.
     */
    private String price;

    public ClientProductPrice() {
    }

    public ClientProductPrice(Long id, String clientId, String pid, String price) {
        this.id = id;
        this.clientId = clientId;
        this.pid = pid;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
