/*
 * Serializable entity for a row of CASES, with a nullable Long id, String fields and the primitive
 * flags isSelect and offline. CasesDao builds instances through the twenty-argument constructor
 * and the setters, and reads them back through the getters, so the constructor's argument order
 * must match the column order there. The primitive booleans default to false and can never be
 * null, which is why CasesDao declares their columns NOT NULL. The public isChecked field has no
 * column in CasesDao and is therefore never stored or restored.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Cases implements Serializable {

    /**
     * Null until insertion, after which CasesDao.updateKeyAfterInsert sets it to the generated row
     * id.
     */
    private Long id;
    private String sid;
    private String userName;
    private String cid;
    private String pid;
    private String city;
    private String address;
    private String createTime;
    private String info;
    /**
     * viewTimes and count are kept as Strings, so any numeric use requires parsing.
     */
    private String viewTimes;
    private String hide;
    private String count;
    private String thumbUrl;
    private String fileUrl;
    /**
     * Persisted in IS_SELECT as 1 or 0.
     */
    private boolean isSelect;
    private String clientId;
    private String clientName;
    /**
     * Persisted in OFFLINE as 1 or 0; unlike the nullable Boolean in CaseCatalogDao, it has no
     * unknown state.
     */
    private boolean offline;
    /**
     * fid and name are the two fields that only the twenty-argument constructor sets.
     */
    private String fid;
    private String name;
    /**
     * Public and unmapped, so a Cases loaded through CasesDao always starts with isChecked false.
     */
    public boolean isChecked;

    public Cases() {
    }

    /**
     * Full constructor used by CasesDao.readEntity; its parameters follow the CASES column order
     * from id through name.
     */
    public Cases(Long id, String sid, String userName, String cid, String pid, String city, String address, String createTime, String info, String viewTimes, String hide, String count, String thumbUrl, String fileUrl, boolean isSelect, String clientId, String clientName, boolean offline, String fid, String name) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.pid = pid;
        this.city = city;
        this.address = address;
        this.createTime = createTime;
        this.info = info;
        this.viewTimes = viewTimes;
        this.hide = hide;
        this.count = count;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.isSelect = isSelect;
        this.clientId = clientId;
        this.clientName = clientName;
        this.offline = offline;
        this.fid = fid;
        this.name = name;
    }

    /**
     * Shorter constructor that leaves fid and name null; an object built this way and then
     * inserted writes NULL to FID and NAME.
     */
    public Cases(Long id, String sid, String userName, String cid, String pid, String city, String address, String createTime, String info, String viewTimes, String hide, String count, String thumbUrl, String fileUrl, boolean isSelect, String clientId, String clientName, boolean offline) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.pid = pid;
        this.city = city;
        this.address = address;
        this.createTime = createTime;
        this.info = info;
        this.viewTimes = viewTimes;
        this.hide = hide;
        this.count = count;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.isSelect = isSelect;
        this.clientId = clientId;
        this.clientName = clientName;
        this.offline = offline;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(String viewTimes) {
        this.viewTimes = viewTimes;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
     * getIsSelect and getOffline are the names CasesDao calls, so renaming them stops the DAO from
     * compiling.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public boolean getOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
