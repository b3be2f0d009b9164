/*
 * Holds one stored text entry (its content, font, colour and relative position) and turns those
 * stored strings into values for Android graphics. getTextSize, getTextColor and getPoint parse
 * their field again on every call. When the field is null or malformed, each returns a fixed
 * default instead of throwing.
 */
package com.pelviren.kshow.model;

import android.graphics.Color;
import android.graphics.PointF;
import java.io.Serializable;

public class AlbumDesp implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String aid;
    private String content;
    private String selectArea;
    private String font;
    private String color;

    public AlbumDesp() {
    }

    /**
     * The argument order matches AlbumDespDao's column order, which its readEntity relies on.
     * Seven of the eight arguments are Strings, so swapping two still compiles.
     */
    public AlbumDesp(Long id, String sid, String userName, String aid, String content, String selectArea, String font, String color) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.aid = aid;
        this.content = content;
        this.selectArea = selectArea;
        this.font = font;
        this.color = color;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    // "Lato,32" --> 32
    public int getTextSize() {
        try {
            // "Lato,32" splits to ["Lato", "32"], and index 1 parses to 32. A font of just "Lato"
            // (index out of range), "Lato,big" (not a number) or a null font all return 32.
            return Integer.parseInt(font.split(",")[1]);
        } catch (Exception e) {
            return 32;
        }
    }

    // "#FF8000" --> color
    public int getTextColor() {
        try {
            // Color.parseColor takes forms such as "#RRGGBB" and "#AARRGGBB". A null or
            // unrecognised string throws, and the method then returns Color.BLACK.
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    // "0.5,0.25" on 800 x 600 --> (400, 150)
    public PointF getPoint(int width, int height) {
        try {
            // Every ";t" is removed before splitting, so "0.5,0.25;t" and "0.5,0.25" give the same
            // fractions. Only the first two parts are used, each scaled by width or height. A null
            // area or a bad number returns (0, 0).
            String[] points = selectArea.replace(";t", "").split(",");
            return new PointF(Float.parseFloat(points[0]) * width, Float.parseFloat(points[1]) * height);
        } catch (Exception e) {
            return new PointF(0, 0);
        }
    }
}
