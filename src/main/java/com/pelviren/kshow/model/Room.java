/*
 * Plain serializable data holder for a room, with a getter and setter per field and no other
 * logic. Apart from the id, every field but isSelect is a string, including those named as counts,
 * so callers that compute with them must parse them. The 17-argument constructor fills everything
 * but pid, and the 18-argument one also sets pid.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Room implements Serializable {

    /**
     * Boxed so it can stay null, as it does after the no-argument constructor.
     */
    private Long id;
    private String sid;
    private String userName;
    private String cid;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    /**
     * Kept as raw text; this class never parses it.
     */
    private String selectArea;
    private String turnOver;
    private String shelterArea;
    private String bounding;
    /**
     * doorCount and doorVcount are strings; a null or non-numeric value reaches callers unchanged.
     */
    private String doorCount;
    private String light;
    private String overlap;
    private String doorVcount;
    private String vmirror;
    /**
     * The only Boolean field; it may be null, and unboxing a null into boolean throws
     * NullPointerException.
     */
    private Boolean isSelect;
    /**
     * Only the 18-argument constructor or setPid fills this; otherwise it stays null.
     */
    private String pid;

    /**
     * Leaves every field null.
     */
    public Room() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public Room(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name; pid is left null.
     */
    public Room(Long id, String sid, String userName, String cid, String name, String thumbUrl, String fileUrl, String selectArea, String turnOver, String shelterArea, String bounding, String doorCount, String light, String overlap, String doorVcount, String vmirror, Boolean isSelect) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.selectArea = selectArea;
        this.turnOver = turnOver;
        this.shelterArea = shelterArea;
        this.bounding = bounding;
        this.doorCount = doorCount;
        this.light = light;
        this.overlap = overlap;
        this.doorVcount = doorVcount;
        this.vmirror = vmirror;
        this.isSelect = isSelect;
    }

    /**
     * Same as the 17-argument constructor plus pid, so every field comes from the arguments.
     */
    public Room(Long id, String sid, String userName, String cid, String name, String thumbUrl, String fileUrl, String selectArea, String turnOver, String shelterArea, String bounding, String doorCount, String light, String overlap, String doorVcount, String vmirror, Boolean isSelect, String pid) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.selectArea = selectArea;
        this.turnOver = turnOver;
        this.shelterArea = shelterArea;
        this.bounding = bounding;
        this.doorCount = doorCount;
        this.light = light;
        this.overlap = overlap;
        this.doorVcount = doorVcount;
        this.vmirror = vmirror;
        this.isSelect = isSelect;
        this.pid = pid;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    /**
     * Returns the stored text as is, with no parsing.
     */
    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public String getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }

    public String getShelterArea() {
        return shelterArea;
    }

    public void setShelterArea(String shelterArea) {
        this.shelterArea = shelterArea;
    }

    public String getBounding() {
        return bounding;
    }

    public void setBounding(String bounding) {
        this.bounding = bounding;
    }

    public String getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(String doorCount) {
        this.doorCount = doorCount;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getOverlap() {
        return overlap;
    }

    public void setOverlap(String overlap) {
        this.overlap = overlap;
    }

    public String getDoorVcount() {
        return doorVcount;
    }

    public void setDoorVcount(String doorVcount) {
        this.doorVcount = doorVcount;
    }

    public String getVmirror() {
        return vmirror;
    }

    public void setVmirror(String vmirror) {
        this.vmirror = vmirror;
    }

    /**
     * May return null, for example after the no-argument constructor.
     */
    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Null unless set through the 18-argument constructor or setPid.
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

}
