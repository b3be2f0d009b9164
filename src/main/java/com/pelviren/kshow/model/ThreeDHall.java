/*
 * Holds one THREE_DHALL row as a Serializable bean: a Long key, a sid, a user name, an Integer
 * type and a URL. ThreeDHallDao reads and writes it through the getters, the setters and the
 * all-fields constructor.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ThreeDHall implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private Integer type;
    private String url;

    public ThreeDHall() {
    }

    /**
     * Argument order matches the column order that ThreeDHallDao.readEntity passes in; the three
     * String parameters would be swapped silently if they were reordered.
     */
    public ThreeDHall(Long id, String sid, String userName, Integer type, String url) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.type = type;
        this.url = url;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
