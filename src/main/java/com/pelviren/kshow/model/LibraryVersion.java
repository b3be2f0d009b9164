/*
 * Holds one LIBRARY_VERSION row: a generated id with sid, userName and updateTime strings, all
 * nullable and set without checks.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class LibraryVersion implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    /**
     * Kept as plain text with no parsing or format check; LibraryVersionDao stores it unchanged in
     * a TEXT column.
     */
    private String updateTime;

    public LibraryVersion() {
    }

    public LibraryVersion(Long id, String sid, String userName, String updateTime) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.updateTime = updateTime;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
