/*
 * Holds one album-area record as plain nullable fields with getters and setters. It is
 * Serializable with no declared serialVersionUID, so changing its fields breaks reading older
 * serialized copies.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class AlbumArea implements Serializable {

    private Long id;
    private String userName;
    private String aid;
    private String pid;
    private String selectArea;

    public AlbumArea() {
    }

    /**
     * AlbumAreaDao.readEntity calls this with cursor columns in this same order, so the parameter
     * order must stay id, userName, aid, pid, selectArea.
     */
    public AlbumArea(Long id, String userName, String aid, String pid, String selectArea) {
        this.id = id;
        this.userName = userName;
        this.aid = aid;
        this.pid = pid;
        this.selectArea = selectArea;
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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }
}
