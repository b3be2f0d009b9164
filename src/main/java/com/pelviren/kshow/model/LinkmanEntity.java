/*
 * Holds one LINKMAN_ENTITY row: a generated Long id and a nullable userid string, with plain
 * accessors and no validation.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class LinkmanEntity implements Serializable {

    private Long id;
    /**
     * Text, not a number; stored as-is in the USERID column.
     */
    private String userid;

    public LinkmanEntity() {
    }

    public LinkmanEntity(Long id, String userid) {
        this.id = id;
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
