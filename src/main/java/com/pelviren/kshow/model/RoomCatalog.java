/*
 * Plain serializable holder for one ROOM_CATALOG row. The Long id stays null until RoomCatalogDao
 * inserts the object and writes the generated key back. All other fields, priority included, are
 * nullable strings stored as TEXT. The accessors for lId and fId are named getLId, setLId, getFId
 * and setFId, which are the names RoomCatalogDao calls.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class RoomCatalog implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String lId;
    private String name;
    private String fId;
    private String priority;

    public RoomCatalog() {
    }

    /**
     * Parameter order matches the ROOM_CATALOG column order, because RoomCatalogDao.readEntity
     * passes cursor values here by position.
     */
    public RoomCatalog(Long id, String sid, String userName, String lId, String name, String fId, String priority) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.lId = lId;
        this.name = name;
        this.fId = fId;
        this.priority = priority;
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

    /**
     * The getter capitalises the l of lId; the DAO depends on this exact method name.
     */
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
}
