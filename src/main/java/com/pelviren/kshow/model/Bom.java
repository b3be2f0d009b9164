/*
 * Holds one record of fifteen fields, an optional Long id and fourteen Strings, with a
 * full-argument constructor and one getter and setter per field. It contains no other logic. Every
 * value, including the price and the is-prefixed fields, is kept as text, so nothing is checked or
 * converted here and any numeric or flag meaning must be parsed wherever the values are read.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Bom implements Serializable {

    /**
     * A Long rather than a long, so a record can exist with no id.
     */
    private Long id;
    private String sid;
    private String userName;
    private String name;
    private String cid;
    private String thumbUrl;
    private String fileUrl;
    private String fromType;
    /**
     * Stored as a String, not a boolean, so any text is accepted and its meaning depends on the
     * code that compares it.
     */
    private String isUnder;
    /**
     * The price is text, so arithmetic or comparisons need parsing first, and a malformed price is
     * not rejected by this class.
     */
    private String price;
    private String unit;
    private String isReplace;
    private String styleId;
    private String bindBomId;
    private String isChanging;

    public Bom() {
    }

    /**
     * Fifteen positional arguments, fourteen of them Strings: the compiler cannot catch two
     * swapped arguments, so callers must follow the field order exactly.
     */
    public Bom(Long id, String sid, String userName, String name, String cid, String thumbUrl, String fileUrl, String fromType, String isUnder, String price, String unit, String isReplace, String styleId, String bindBomId, String isChanging) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.name = name;
        this.cid = cid;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.fromType = fromType;
        this.isUnder = isUnder;
        this.price = price;
        this.unit = unit;
        this.isReplace = isReplace;
        this.styleId = styleId;
        this.bindBomId = bindBomId;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getIsUnder() {
        return isUnder;
    }

    public void setIsUnder(String isUnder) {
        this.isUnder = isUnder;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(String isReplace) {
        this.isReplace = isReplace;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getBindBomId() {
        return bindBomId;
    }

    public void setBindBomId(String bindBomId) {
        this.bindBomId = bindBomId;
    }

    public String getIsChanging() {
        return isChanging;
    }

    public void setIsChanging(String isChanging) {
        this.isChanging = isChanging;
    }
}
