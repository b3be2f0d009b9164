/*
 * Holds one LIBRARY row: a generated id, string fields sid, userName, name, isOpen, thumbUrl and
 * fileUrl, and a nullable Integer priority. Every field may be null and is set only through the
 * constructor or setters, with no checks.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Library implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String name;
    /**
     * Stored as a String, not a boolean; LibraryDao writes it to the TEXT column IS_OPEN
     * unchanged, so any flag meaning is decided by callers.
     */
    private String isOpen;
    private String thumbUrl;
    private String fileUrl;
    /**
     * Boxed so a missing priority stays null; LibraryDao reads a NULL PRIORITY column back as
     * null, not 0.
     */
    private Integer priority;

    public Library() {
    }

    public Library(Long id, String sid, String userName, String name, String isOpen, String thumbUrl, String fileUrl, Integer priority) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.name = name;
        this.isOpen = isOpen;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
