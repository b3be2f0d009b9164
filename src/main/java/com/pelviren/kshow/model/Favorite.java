/*
 * Holds one row of the FAVORITE table as plain mutable fields that FavoriteDao fills from a cursor
 * and reads back when binding insert and update statements. The class is Serializable, so every
 * field is a String or boxed type, and any field added later must be serializable too.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Favorite implements Serializable {

    /**
     * Stays null until the row is inserted; FavoriteDao.updateKeyAfterInsert then writes the
     * generated row id here.
     */
    private Long id;
    private String sid;
    private String userName;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    private String rid;
    private String pid;
    private String colorId;
    private String bomIds;
    /**
     * Boolean rather than boolean so that a NULL column survives the round trip: a stored NULL
     * reads back as null, not as false.
     */
    private Boolean isSelect;
    private Boolean isProduct;

    public Favorite() {
    }

    /**
     * Parameter order must match the order in which FavoriteDao.readEntity passes columns;
     * swapping two String parameters would still compile but would put values in the wrong fields.
     */
    public Favorite(Long id, String sid, String userName, String name, String thumbUrl, String fileUrl, String rid, String pid, String colorId, String bomIds, Boolean isSelect, Boolean isProduct) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.rid = rid;
        this.pid = pid;
        this.colorId = colorId;
        this.bomIds = bomIds;
        this.isSelect = isSelect;
        this.isProduct = isProduct;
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

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getBomIds() {
        return bomIds;
    }

    public void setBomIds(String bomIds) {
        this.bomIds = bomIds;
    }

    /**
     * May return null, so a caller that unboxes it directly throws NullPointerException for rows
     * saved without a value.
     */
    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Boolean getIsProduct() {
        return isProduct;
    }

    public void setIsProduct(Boolean isProduct) {
        this.isProduct = isProduct;
    }
}
