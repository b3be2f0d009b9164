/*
 * A plain serializable holder for one login entry: the user name, user id, login type, address and
 * time, all kept as strings. LoginRecordDao stores it as a row of LOGIN_RECORD.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class LoginRecord implements Serializable {

    /**
     * Null until the record is inserted through LoginRecordDao, which then writes in the row id
     * SQLite assigned.
     */
    private Long id;
    private String userName;
    private String userId;
    private String loginType;
    private String loginAddress;
    private String loginTime;

    public LoginRecord() {
    }

    /**
     * The parameter order matches the column order LoginRecordDao.readEntity reads, id first.
     */
    public LoginRecord(Long id, String userName, String userId, String loginType, String loginAddress, String loginTime) {
        this.id = id;
        this.userName = userName;
        this.userId = userId;
        this.loginType = loginType;
        this.loginAddress = loginAddress;
        this.loginTime = loginTime;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginAddress() {
        return loginAddress;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
