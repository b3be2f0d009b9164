/*
 * Serializable entity for one row of CASE_PHOTO, holding a nullable Long id plus five String
 * fields; CasePhotoDao reads and writes it only through the constructors and accessors below.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CasePhoto implements Serializable {

    /**
     * Null means no key yet; CasePhotoDao sets it from the generated row id after insert.
     */
    private Long id;
    private String sid;
    private String userName;
    private String cid;
    private String thumbUrl;
    private String fileUrl;

    public CasePhoto() {
    }

    /**
     * CasePhotoDao.readEntity calls this constructor with arguments in column order, so the
     * parameter order must stay id, sid, userName, cid, thumbUrl, fileUrl.
     */
    public CasePhoto(Long id, String sid, String userName, String cid, String thumbUrl, String fileUrl) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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
}
