/*
 * Serializable record of one company video. It holds a nullable Long id, text fields for the user
 * name, name, file and thumbnail URLs, cid and netFileUrl, and a primitive isDownload flag. Three
 * constructors differ only in how many trailing fields they set; the rest keep their defaults.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CompanyVideo implements Serializable {

    private Long id;
    private String userName;
    private String name;
    private String fileUrl;
    private String thumbUrl;
    /**
     * A primitive, so it is never null and is false after the no-argument constructor.
     */
    private boolean isDownload;
    private String cid;
    /**
     * Stored separately from fileUrl; nothing here keeps the two in step.
     */
    private String netFileUrl;

    public CompanyVideo() {
    }

    public CompanyVideo(Long id, String userName, String name, String fileUrl, String thumbUrl, boolean isDownload, String cid, String netFileUrl) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.isDownload = isDownload;
        this.cid = cid;
        this.netFileUrl = netFileUrl;
    }

    /**
     * Leaves cid and netFileUrl null; use the eight-argument form when both are known.
     */
    public CompanyVideo(Long id, String userName, String name, String fileUrl, String thumbUrl, boolean isDownload) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.isDownload = isDownload;
    }

    /**
     * Sets cid but leaves netFileUrl null.
     */
    public CompanyVideo(Long id, String userName, String name, String fileUrl, String thumbUrl, boolean isDownload, String cid) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.isDownload = isDownload;
        this.cid = cid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Returns the flag as stored; it is false unless a constructor or setIsDownload set it.
     */
    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNetFileUrl() {
        return netFileUrl;
    }

    public void setNetFileUrl(String netFileUrl) {
        this.netFileUrl = netFileUrl;
    }
}
