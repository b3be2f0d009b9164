/*
 * Serializable record for a case catalog that holds a Long id, eleven String fields and a Boolean
 * offline flag behind getters and setters. It also has four public fields that no constructor
 * touches: a check flag, a sub-case count, a list of Cases and a list of child catalogs of the
 * same type. Five constructors each add trailing arguments to the one before, and any field an
 * overload does not take stays null. The nested lists are not transient, so serializing a catalog
 * also writes its cases and its whole tree of child catalogs.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseCatalog implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String lId;
    private String fId;
    private String name;
    private String priority;
    private String clientId;
    private String clientName;
    /**
     * Boxed Boolean, so it is null unless the 11-, 12- or 13-argument constructor or setOffline
     * supplied it; unboxing that null into a boolean throws NullPointerException.
     */
    private Boolean offline;
    private String area;
    /**
     * createTime is kept as text; no parsing or date checks happen here.
     */
    private String createTime;
    private String catelogCover;
    /**
     * These public fields sit outside the accessor set, and no constructor sets them, so they
     * start as false, 0 and null.
     */
    public boolean isChecked;
    /**
     * subCaseCount is stored apart from cases and is never computed from it, so the two agree only
     * if callers keep them in step.
     */
    public int subCaseCount;
    public List<Cases> cases;

    /**
     * Holds child catalogs of this same type, so catalogs can nest to any depth; it starts null
     * rather than empty.
     */
    public ArrayList<CaseCatalog> catelog;

    public CaseCatalog() {
    }

    public CaseCatalog(Long id) {
        this.id = id;
    }

    /**
     * This overload leaves offline, area, createTime and catelogCover null.
     */
    public CaseCatalog(Long id, String sid, String userName, String lId, String fId, String name, String priority, String clientId, String clientName) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.fId = fId;
        this.name = name;
        this.priority = priority;
        this.clientId = clientId;
        this.clientName = clientName;
    }

    /**
     * Adds offline and area; createTime and catelogCover stay null.
     */
    public CaseCatalog(Long id, String sid, String userName, String lId, String fId, String name, String priority, String clientId, String clientName, Boolean offline, String area) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.fId = fId;
        this.name = name;
        this.priority = priority;
        this.clientId = clientId;
        this.clientName = clientName;
        this.offline = offline;
        this.area = area;
    }

    /**
     * Adds createTime; catelogCover stays null.
     */
    public CaseCatalog(Long id, String sid, String userName, String lId, String fId, String name, String priority, String clientId, String clientName, Boolean offline, String area, String createTime) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.fId = fId;
        this.name = name;
        this.priority = priority;
        this.clientId = clientId;
        this.clientName = clientName;
        this.offline = offline;
        this.area = area;
        this.createTime = createTime;
    }

    /**
     * Widest overload and the only constructor that sets catelogCover.
     */
    public CaseCatalog(Long id, String sid, String userName, String lId, String fId, String name, String priority, String clientId, String clientName, Boolean offline, String area, String createTime, String catelogCover) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.fId = fId;
        this.name = name;
        this.priority = priority;
        this.clientId = clientId;
        this.clientName = clientName;
        this.offline = offline;
        this.area = area;
        this.createTime = createTime;
        this.catelogCover = catelogCover;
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

    public String getLId() {
        return lId;
    }

    public void setLId(String lId) {
        this.lId = lId;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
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

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCatelogCover() {
        return catelogCover;
    }

    public void setCatelogCover(String catelogCover) {
        this.catelogCover = catelogCover;
    }
}
