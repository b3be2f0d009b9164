/*
 * Serializable holder for one GROUP_FORMAT_CATEGORY row, filled and read by GroupFormatCategoryDao
 * through the full constructor or the setters. All fields are boxed, so NULL columns become null,
 * and id remains null until an insert stores the generated key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class GroupFormatCategory implements Serializable {

    private Long id;
    private String userName;
    private String fid;
    /**
     * gcid is the only Integer field apart from id; the DAO keeps it in an INTEGER column and
     * reads it with getInt, so it compares numerically in SQL.
     */
    private Integer gcid;
    private String name;
    private String groupName;

    public GroupFormatCategory() {
    }

    /**
     * The parameter order mirrors the cursor columns 0 to 5 that GroupFormatCategoryDao.readEntity
     * reads, so the two must be reordered together.
     */
    public GroupFormatCategory(Long id, String userName, String fid, Integer gcid, String name, String groupName) {
        this.id = id;
        this.userName = userName;
        this.fid = fid;
        this.gcid = gcid;
        this.name = name;
        this.groupName = groupName;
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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public Integer getGcid() {
        return gcid;
    }

    public void setGcid(Integer gcid) {
        this.gcid = gcid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
