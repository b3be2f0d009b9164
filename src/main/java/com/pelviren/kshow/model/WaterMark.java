/*
 * Holds one row of WATER_MARK as WaterMarkDao reads and writes it. Every column but the key is a
 * String, including fontSize, fontColor, transparent, located and using. Converting those to
 * numbers, colours or flags is therefore left to whoever reads them, and a malformed value shows
 * up only at that point. The full constructor takes the columns in table order; the no-argument
 * constructor with setters is the other way an instance gets filled.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class WaterMark implements Serializable {

    /**
     * Mirrors _id; null until the DAO inserts the row and writes the generated key back.
     */
    private Long id;
    private String sid;
    private String userName;
    private String type;
    private String content;
    private String fontSize;
    private String fontColor;
    private String transparent;
    private String located;
    private String using;

    public WaterMark() {
    }

    /**
     * Argument order equals column positions 0 to 9 as WaterMarkDao.readEntity passes them;
     * swapping two String parameters here would still compile but would silently move values
     * between fields.
     */
    public WaterMark(Long id, String sid, String userName, String type, String content, String fontSize, String fontColor, String transparent, String located, String using) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.type = type;
        this.content = content;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.transparent = transparent;
        this.located = located;
        this.using = using;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    public String getLocated() {
        return located;
    }

    public void setLocated(String located) {
        this.located = located;
    }

    public String getUsing() {
        return using;
    }

    public void setUsing(String using) {
        this.using = using;
    }
}
