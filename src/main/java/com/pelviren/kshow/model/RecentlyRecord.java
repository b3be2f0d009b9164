/*
 * Serializable holder with a Long id, six String fields and an Integer count, all nullable and
 * accessed only through plain getters and setters. No method here checks or derives any value. The
 * time and lastActive values are kept as strings, so any parsing or comparison happens in callers.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class RecentlyRecord implements Serializable {

    private Long id;
    private String userName;
    private String uid;
    private String cid;
    private String name;
    private String time;
    private String lastActive;
    /**
     * Declared as Integer rather than int, so it can be null; callers must check it before
     * unboxing, which would otherwise throw a NullPointerException.
     */
    private Integer count;

    public RecentlyRecord() {
    }

    /**
     * Arguments are assigned in the declared field order, with count last, and none is checked for
     * null.
     */
    public RecentlyRecord(Long id, String userName, String uid, String cid, String name, String time, String lastActive, Integer count) {
        this.id = id;
        this.userName = userName;
        this.uid = uid;
        this.cid = cid;
        this.name = name;
        this.time = time;
        this.lastActive = lastActive;
        this.count = count;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
