/*
 * A plain, serializable holder for one row of the PRODUCT_CATALOG table: a Long key and seven
 * String fields, any of which may be null. ProductCatalogDao builds new instances through the
 * all-argument constructor when reading a cursor. It refills existing instances through the
 * setters and reads values back through the getters when binding insert or update statements.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductCatalog implements Serializable {

    /**
     * Stays null for a new object; after an insert the DAO sets it to the row id SQLite assigned.
     */
    private Long id;
    private String sid;
    private String userName;
    private String lId;
    private String name;
    private String fId;
    private String priority;
    private String shareIds;

    public ProductCatalog() {
    }

    /**
     * Arguments follow the table's column order, which readEntity relies on when it passes cursor
     * values by position.
     */
    public ProductCatalog(Long id, String sid, String userName, String lId, String name, String fId, String priority, String shareIds) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.name = name;
        this.fId = fId;
        this.priority = priority;
        this.shareIds = shareIds;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getShareIds() {
        return shareIds;
    }

    public void setShareIds(String shareIds) {
        this.shareIds = shareIds;
    }
}
