/*
 * Holds one row of the PRODUCT_DETAIL table as a plain Serializable object: a Long id plus seven
 * nullable String fields, used only through the getters and setters. ProductDetailDao builds a new
 * one with the eight-argument constructor when it reads a cursor. It fills an existing one through
 * the setters when refreshing, and reads the getters when binding an insert or update.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductDetail implements Serializable {

    /**
     * Stays null until the row is inserted, and ProductDetailDao then stores the assigned row id
     * here; a null id lets SQLite's AUTOINCREMENT choose the key.
     */
    private Long id;
    private String sid;
    private String userName;
    private String pid;
    private String fileUrl;
    private String thumbUrl;
    private String content;
    private String priority;

    public ProductDetail() {
    }

    /**
     * Argument order matches the table's column order, which ProductDetailDao.readEntity relies on
     * when it passes cursor columns 0 to 7 by position.
     */
    public ProductDetail(Long id, String sid, String userName, String pid, String fileUrl, String thumbUrl, String content, String priority) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.pid = pid;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.content = content;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
