/*
 * Holds one USER row as a Serializable bean: a Long key and seventeen String fields, which UserDao
 * maps one-to-one onto TEXT columns. All non-key values, including hasKey and editProductPrice,
 * are kept as strings, and the class does no parsing or checking of them. UserDao builds instances
 * through the all-fields constructor when it loads rows and calls the setters when it refreshes an
 * existing one.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Null in a new instance until UserDao inserts the row and writes the assigned row id back.
     */
    private Long id;
    private String sid;
    private String userName;
    private String name;
    private String password;
    private String brand;
    /**
     * Stored per record in SERVER_URL, so each saved user carries its own value.
     */
    private String serverUrl;
    private String uid;
    private String type;
    private String fid;
    private String fuid;
    private String fname;
    /**
     * A String, not a boolean, so its value is whatever text is stored in HAS_KEY.
     */
    private String hasKey;
    private String padId;
    private String libs;
    private String phone;
    private String orderType;
    /**
     * Stored as text like every other non-key field; UserDao binds it at parameter 18.
     */
    private String editProductPrice;

    /**
     * Used with the setters and leaves every field null until it is set.
     */
    public User() {
    }

    /**
     * The seventeen String parameters follow the USER column order that UserDao.readEntity passes,
     * from sid at column 1 to editProductPrice at column 17. Because they share one type, a
     * reordered argument would still compile and would silently put values in the wrong fields.
     */
    public User(Long id, String sid, String userName, String name, String password, String brand, String serverUrl, String uid, String type, String fid, String fuid, String fname, String hasKey, String padId, String libs, String phone, String orderType, String editProductPrice) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.name = name;
        this.password = password;
        this.brand = brand;
        this.serverUrl = serverUrl;
        this.uid = uid;
        this.type = type;
        this.fid = fid;
        this.fuid = fuid;
        this.fname = fname;
        this.hasKey = hasKey;
        this.padId = padId;
        this.libs = libs;
        this.phone = phone;
        this.orderType = orderType;
        this.editProductPrice = editProductPrice;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getHasKey() {
        return hasKey;
    }

    public void setHasKey(String hasKey) {
        this.hasKey = hasKey;
    }

    public String getPadId() {
        return padId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getEditProductPrice() {
        return editProductPrice;
    }

    public void setEditProductPrice(String editProductPrice) {
        this.editProductPrice = editProductPrice;
    }
}
