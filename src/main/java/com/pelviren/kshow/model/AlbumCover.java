/*
 * Holds one album-cover record as plain fields with getters and setters and no validation. The
 * Integer fields uid and priority may be null, so callers must check before unboxing them to int.
 * It is Serializable without a serialVersionUID, so adding, removing or retyping a field changes
 * the computed id and older serialized copies no longer load.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class AlbumCover implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    /**
     * uid is an Integer while userName and uname are Strings; keep each type, since AlbumCoverDao
     * reads uid with getInt and userName with getString.
     */
    private Integer uid;
    private String uname;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    private String mark;
    private Integer priority;

    public AlbumCover() {
    }

    /**
     * Takes ten arguments in column order; AlbumCoverDao calls this when reading a row, and
     * because several String parameters sit next to each other, a swap still compiles.
     */
    public AlbumCover(Long id, String sid, String userName, Integer uid, String uname, String name, String thumbUrl, String fileUrl, String mark, Integer priority) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.uid = uid;
        this.uname = uname;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.mark = mark;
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

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
