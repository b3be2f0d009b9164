/*
 * Holds one COLOR_SETTING row: a nullable Long key and seven text columns. ColorSettingDao reads
 * the getters to bind inserts and updates. It builds instances through the eight-argument
 * constructor when loading and fills existing ones through the setters when refreshing.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ColorSetting implements Serializable {

    /**
     * Null until an insert; ColorSettingDao then stores the row id SQLite assigned.
     */
    private Long id;
    private String sid;
    private String userName;
    private String pid;
    private String colorId;
    private String thumbUrl;
    private String fileUrl;
    private String isChanging;

    public ColorSetting() {
    }

    /**
     * Parameter order matches the offsets 0 to 7 in ColorSettingDao.readEntity; seven String
     * parameters in a row mean a swap compiles but shifts columns.
     */
    public ColorSetting(Long id, String sid, String userName, String pid, String colorId, String thumbUrl, String fileUrl, String isChanging) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.pid = pid;
        this.colorId = colorId;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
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

    public String getIsChanging() {
        return isChanging;
    }

    public void setIsChanging(String isChanging) {
        this.isChanging = isChanging;
    }
}
