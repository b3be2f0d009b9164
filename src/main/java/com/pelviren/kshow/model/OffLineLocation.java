/*
 * Serializable holder for one OFF_LINE_LOCATION row, a generated Long key and a uid string, read
 * and written by OffLineLocationDao; the DAO fills in the key after insert.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class OffLineLocation implements Serializable {

    private Long id;
    private String uid;

    public OffLineLocation() {
    }

    public OffLineLocation(Long id, String uid) {
        this.id = id;
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
