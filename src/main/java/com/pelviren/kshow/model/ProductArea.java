/*
 * Holds one PRODUCT_AREA row as a plain bean that ProductAreaDao fills from and writes to the
 * database. Every field is a reference type, so each one can be null and is then stored as SQL
 * NULL. Nothing here validates or converts values.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductArea implements Serializable {

    /**
     * Leaving this null for a new row lets SQLite assign it; ProductAreaDao then sets it to the
     * row id after the insert.
     */
    private Long id;
    private String sid;
    private String userName;
    private String pid;
    private String name;
    /**
     * selectArea, shelterArea, ellipse, horizontal, vertical and rotate are all kept as raw text,
     * and this class never parses them.
     */
    private String selectArea;
    private String shelterArea;
    private String bids;
    private String type;
    private String ellipse;
    private String horizontal;
    private String vertical;
    /**
     * The only numeric field apart from id; it is an Integer so that an unset priority stays null
     * rather than 0.
     */
    private Integer priority;
    private String defaultBid;
    private String rotate;

    public ProductArea() {
    }

    /**
     * Parameter order equals the table column order, which ProductAreaDao.readEntity depends on
     * when it passes cursor values by position. Swapping two String parameters would still compile
     * but would silently exchange their values.
     */
    public ProductArea(Long id, String sid, String userName, String pid, String name, String selectArea, String shelterArea, String bids, String type, String ellipse, String horizontal, String vertical, Integer priority, String defaultBid, String rotate) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.pid = pid;
        this.name = name;
        this.selectArea = selectArea;
        this.shelterArea = shelterArea;
        this.bids = bids;
        this.type = type;
        this.ellipse = ellipse;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.priority = priority;
        this.defaultBid = defaultBid;
        this.rotate = rotate;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public String getShelterArea() {
        return shelterArea;
    }

    public void setShelterArea(String shelterArea) {
        this.shelterArea = shelterArea;
    }

    public String getBids() {
        return bids;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEllipse() {
        return ellipse;
    }

    public void setEllipse(String ellipse) {
        this.ellipse = ellipse;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDefaultBid() {
        return defaultBid;
    }

    public void setDefaultBid(String defaultBid) {
        this.defaultBid = defaultBid;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }
}
