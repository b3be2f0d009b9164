/*
 * Serializable holder for one NEW_ORDER_FORMAT_DETAIL row. NewOrderFormatDetailDao fills it from a
 * cursor and binds its fields into insert and update statements, and a null in any field is stored
 * as SQL NULL.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class NewOrderFormatDetail implements Serializable {

    /**
     * Stays null for a new object until an insert, when the DAO writes the generated row id here.
     */
    private Long id;
    private String sid;
    private String fid;
    private String text;
    private String image;

    public NewOrderFormatDetail() {
    }

    /**
     * Argument order follows column positions 0 to 4, which readEntity depends on.
     */
    public NewOrderFormatDetail(Long id, String sid, String fid, String text, String image) {
        this.id = id;
        this.sid = sid;
        this.fid = fid;
        this.text = text;
        this.image = image;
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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
