/*
 * Holds one row of the COLOR table as a serializable object: a nullable Long key plus ten text
 * columns. ColorDao builds instances through the eleven-argument constructor when loading rows. It
 * fills existing instances through the setters when refreshing, and reads every field back through
 * the getters when binding an insert or update. The key stays null until an insert, when
 * ColorDao.updateKeyAfterInsert stores the new row id.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Color implements Serializable {

    /**
     * Null before the first insert; ColorDao leaves a null id unbound, so SQLite assigns the next
     * row id.
     */
    private Long id;
    private String sid;
    private String cid;
    private String userName;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    private String fromType;
    private String unit;
    /**
     * Kept as text like every column except the key, so no numeric check or conversion happens on
     * the way in or out.
     */
    private String price;
    private String isChanging;

    public Color() {
    }

    /**
     * Argument order matches the column order ColorDao.readEntity reads, id first and isChanging
     * last; since ten parameters share the String type, reordering them still compiles but
     * silently shifts values between fields.
     */
    public Color(Long id, String sid, String cid, String userName, String name, String thumbUrl, String fileUrl, String fromType, String unit, String price, String isChanging) {
        this.id = id;
        this.sid = sid;
        this.cid = cid;
        this.userName = userName;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.fromType = fromType;
        this.unit = unit;
        this.price = price;
        this.isChanging = isChanging;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsChanging() {
        return isChanging;
    }

    public void setIsChanging(String isChanging) {
        this.isChanging = isChanging;
    }
}
