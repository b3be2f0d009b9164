/*
 * Serializable holder for one FRIEND_INFO row, which FriendInfoDao fills through the full
 * constructor or the setters. Every field is a boxed type, so a NULL column arrives as Java null,
 * and id stays null until an insert writes the generated key back.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class FriendInfo implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String libs;
    private String phone;

    public FriendInfo() {
    }

    /**
     * The parameter order must match the order in which FriendInfoDao.readEntity passes cursor
     * columns 0 to 4, because a swap here would quietly put one column's value into another field.
     */
    public FriendInfo(Long id, String sid, String userName, String libs, String phone) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.libs = libs;
        this.phone = phone;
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

    public String getLibs() {
        return libs;
    }

    public void setLibs(String libs) {
        this.libs = libs;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
