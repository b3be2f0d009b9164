/*
 * Holds one THREE_DHALL_PHOTO row as a Serializable bean with a Long key, a sid and a file URL,
 * which ThreeDHallPhotoDao fills through the constructor and the setters.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ThreeDHallPhoto implements Serializable {

    private Long id;
    private String sid;
    private String file_url;

    public ThreeDHallPhoto() {
    }

    /**
     * Parameter order matches the column order that ThreeDHallPhotoDao.readEntity passes in.
     */
    public ThreeDHallPhoto(Long id, String sid, String file_url) {
        this.id = id;
        this.sid = sid;
        this.file_url = file_url;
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

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
