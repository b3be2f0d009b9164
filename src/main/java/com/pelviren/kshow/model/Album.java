/*
 * Holds one album record as plain fields with getters and setters and no logic. It is Serializable
 * without a declared serialVersionUID, so adding, removing or retyping a field changes the
 * computed id and older serialized copies stop loading.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Album implements Serializable {

    /**
     * The id is a nullable Long, so it holds null until it is set, not 0.
     */
    private Long id;
    private String sid;
    private String userName;
    private String aid;
    private String thumbUrl;
    private String fileUrl;
    /**
     * priority is an Integer and may be null, so callers that unbox it must check first.
     */
    private Integer priority;
    private String tagids;

    public Album() {
    }

    /**
     * Arguments are assigned in the order id, sid, userName, aid, thumbUrl, fileUrl, priority,
     * tagids; swapping two String arguments still compiles.
     */
    public Album(Long id, String sid, String userName, String aid, String thumbUrl, String fileUrl, Integer priority, String tagids) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.aid = aid;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.priority = priority;
        this.tagids = tagids;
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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getTagids() {
        return tagids;
    }

    public void setTagids(String tagids) {
        this.tagids = tagids;
    }
}
