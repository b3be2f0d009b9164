/*
 * A serializable holder pairing a user name and a cids string with a price kept as a string;
 * MaterialPriceDao stores it as a row of MATERIAL_PRICE.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MaterialPrice implements Serializable {

    /**
     * Null until MaterialPriceDao inserts the object and writes back the row id SQLite assigned.
     */
    private Long id;
    private String userName;
    private String cids;
    private String price;

    public MaterialPrice() {
    }

    public MaterialPrice(Long id, String userName, String cids, String price) {
        this.id = id;
        this.userName = userName;
        this.cids = cids;
        this.price = price;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
