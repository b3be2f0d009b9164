/*
 * Holds one row of the VIEW_RECORD table as ViewRecordDao reads and writes it. Every column except
 * the key is a String, so readTime and statCount arrive as text and any parsing falls to the
 * caller. The full constructor and the setters are the two ways the DAO fills an instance.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ViewRecord implements Serializable {

    /**
     * Mirrors the _id column; null until the DAO inserts the record and writes the generated row
     * id back here.
     */
    private Long id;
    private String userName;
    private String uid;
    private String type;
    private String typeId;
    private String name;
    private String readTime;
    private String statCount;

    public ViewRecord() {
    }

    /**
     * Arguments follow column positions 0 to 7, the same order in which ViewRecordDao.readEntity
     * reads cursor columns and passes them in.
     */
    public ViewRecord(Long id, String userName, String uid, String type, String typeId, String name, String readTime, String statCount) {
        this.id = id;
        this.userName = userName;
        this.uid = uid;
        this.type = type;
        this.typeId = typeId;
        this.name = name;
        this.readTime = readTime;
        this.statCount = statCount;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getStatCount() {
        return statCount;
    }

    public void setStatCount(String statCount) {
        this.statCount = statCount;
    }
}
