/*
 * Holds one row of the FORMAT_CATEGORY table as six nullable fields plus an Integer priority,
 * which FormatCategoryDao copies to and from SQLite.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class FormatCategory implements Serializable {

    /**
     * Stays null until the row is inserted; the DAO then writes the generated row id here.
     */
    private Long id;
    private String userName;
    private String fid;
    private String fcid;
    private String name;
    private String groupName;
    /**
     * A boxed Integer, so a NULL PRIORITY column reads back as null; a caller that unboxes it gets
     * NullPointerException for such rows.
     */
    private Integer priority;

    public FormatCategory() {
    }

    /**
     * Parameter order matches the order in which FormatCategoryDao.readEntity passes columns;
     * swapping the String parameters would still compile but misplace data.
     */
    public FormatCategory(Long id, String userName, String fid, String fcid, String name, String groupName, Integer priority) {
        this.id = id;
        this.userName = userName;
        this.fid = fid;
        this.fcid = fcid;
        this.name = name;
        this.groupName = groupName;
        this.priority = priority;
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

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
