/*
 * Plain serializable holder for one BOM_CATALOG row, which BomCatalogDao fills from cursors and
 * reads back when binding statements.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class BomCatalog implements Serializable {

    /**
     * Null until the row is inserted; BomCatalogDao leaves a null id unbound so SQLite assigns
     * _id, then writes the new value back here.
     */
    private Long id;
    private String sid;
    private String userName;
    private String name;
    private String fid;

    public BomCatalog() {
    }

    /**
     * Argument order id, sid, userName, name, fid is the column order BomCatalogDao.readEntity
     * passes values in.
     */
    public BomCatalog(Long id, String sid, String userName, String name, String fid) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.name = name;
        this.fid = fid;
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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
