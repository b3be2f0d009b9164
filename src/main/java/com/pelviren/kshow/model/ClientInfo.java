/*
 * Holds a CLIENT_INFO row, whose only value is its generated key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    private Long id;

    public ClientInfo() {
    }

    public ClientInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
