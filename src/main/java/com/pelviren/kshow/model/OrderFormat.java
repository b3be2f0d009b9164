/*
 * Holds one ORDER_FORMAT row: a nullable Long key and a user name. It has a no-argument
 * constructor and a full one that OrderFormatDao uses when it reads rows.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class OrderFormat implements Serializable {

    private Long id;
    private String userName;

    public OrderFormat() {
    }

    public OrderFormat(Long id, String userName) {
        this.id = id;
        this.userName = userName;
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
}
