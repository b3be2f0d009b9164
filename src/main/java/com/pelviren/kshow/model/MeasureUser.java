/*
 * Holds one MEASURE_USER row as a serializable bean. MeasureUserDao builds it through the
 * thirteen-argument constructor when reading a row, and reads every field except select through
 * the getters when binding an insert or update. The id is the table key; it stays null until an
 * insert assigns it. The boolean flags are stored as 1 or 0, and completed is plain text like the
 * other string fields. select is never stored, so it lives only in memory and in serialized
 * copies.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MeasureUser implements Serializable {

    /**
     * Boxed so that null means "not stored yet". MeasureUserDao.updateKeyAfterInsert fills it with
     * the new row id.
     */
    private Long id;
    private String name;
    private String phone;
    private String address;
    private String fileUrl;
    private String createTime;
    private String uid;
    /**
     * These flags map to NOT NULL integer columns, so they always have a stored value, unlike the
     * string fields, which may be NULL.
     */
    private boolean isOffline;
    private boolean isDelete;
    private boolean isModify;
    /**
     * Kept as a String and stored in a TEXT column, so no boolean conversion happens for it in the
     * DAO.
     */
    private String completed;
    private String city;
    private String note;
    /**
     * After every DAO read it is false, because no column feeds it.
     */
    private boolean select;

    public MeasureUser() {
    }

    /**
     * The argument order is the table's column order, 0 to 12, so MeasureUserDao.readEntity can
     * pass cursor columns straight through.
     */
    public MeasureUser(Long id, String name, String phone, String address, String fileUrl, String createTime, String uid, boolean isOffline, boolean isDelete, boolean isModify, String completed, String city, String note) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.fileUrl = fileUrl;
        this.createTime = createTime;
        this.uid = uid;
        this.isOffline = isOffline;
        this.isDelete = isDelete;
        this.isModify = isModify;
        this.completed = completed;
        this.city = city;
        this.note = note;
    }

    /**
     * Leaves isDelete and isModify false and completed, city and note null.
     */
    public MeasureUser(Long id, String name, String phone, String address, String fileUrl, String createTime, String uid, boolean isOffline) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.fileUrl = fileUrl;
        this.createTime = createTime;
        this.uid = uid;
        this.isOffline = isOffline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The getIs prefix is the name MeasureUserDao calls, so renaming it means changing the DAO as
     * well.
     */
    public boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getIsModify() {
        return isModify;
    }

    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
