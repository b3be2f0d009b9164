/*
 * Serializable record of one company photo: a nullable Long id and eight text fields, including
 * file and thumbnail URLs, a type, a name and a brand name. CompanyPhotoDao stores them as columns
 * 0 to 8 of COMPANY_PHOTO in the order declared here.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CompanyPhoto implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String type;
    /**
     * fileUrl and thumbUrl are separate strings; nothing here derives one from the other or checks
     * that either is a valid URL.
     */
    private String fileUrl;
    private String thumbUrl;
    private String name;
    private String brandName;
    private String cid;

    public CompanyPhoto() {
    }

    /**
     * Full constructor used by CompanyPhotoDao.readEntity; its parameter order must match the
     * DAO's column offsets, since values are passed positionally.
     */
    public CompanyPhoto(Long id, String sid, String userName, String type, String fileUrl, String thumbUrl, String name, String brandName, String cid) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.type = type;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.brandName = brandName;
        this.cid = cid;
    }

    /**
     * Same as the full constructor but leaves cid null, so a photo built this way is stored with a
     * NULL CID column.
     */
    public CompanyPhoto(Long id, String sid, String userName, String type, String fileUrl, String thumbUrl, String name, String brandName) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.type = type;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.brandName = brandName;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
