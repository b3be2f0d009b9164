/*
 * Holds one record of twenty properties as a mutable bean: an id, an Integer priority and eighteen
 * String values, filled either through the all-argument constructor or through the setters and
 * read back through the matching getters. No method here checks, converts or derives any value, so
 * whatever a caller stores, null included, is returned unchanged.
 */
package com.pelviren.kshow.model;

/**
 * No equals or hashCode is declared, so two instances compare by identity even when every field,
 * id included, holds the same value, and collections keyed on instances treat them as distinct.
 */
public class GridStyle {

    /**
     * Boxed Long, so it stays null for objects made with the no-argument constructor until setId
     * is called.
     */
    private Long id;
    // Fields    

    private String gsid;
    /**
     * Every field from here to thumbUrl except priority is a String kept exactly as given; any
     * parsing is left to the code that reads it.
     */
    private String groupIndex;
    private String styleId;
    private String typeEx;
    private String gridWidth;
    private String selectArea;
    private String name;
    /**
     * Boxed Integer that defaults to null; unboxing it into an int before it has been set throws a
     * NullPointerException.
     */
    private Integer priority;
    private String bomId;
    private String horizontal;
    private String vertical;
    private String lineEnd1;
    private String lineEnd2;
    private String setsIndex;
    private String rotate;
    private String catelog;
    private String price;
    private String fileUrl;
    private String thumbUrl;

    // Constructors

    /**
     * default constructor
     */
    public GridStyle() {
    }

    /**
     * minimal constructor
     */
    public GridStyle(Long id) {
        // Sets only id; the other nineteen fields keep their null defaults.
        this.id = id;
    }

    /**
     * full constructor
     */
    public GridStyle(Long id, String gsid, String groupIndex, String styleId,
                     String typeEx, String gridWidth, String selectArea, String name,
                     Integer priority, String bomId, String horizontal,
                     String vertical, String lineEnd1, String lineEnd2, String setsIndex,
                     String rotate, String catelog, String price, String fileUrl,
                     String thumbUrl) {
        // Arguments map one to one, in declaration order, onto the fields; since eighteen of them
        // are Strings, swapping two adjacent String arguments still compiles and stores each value
        // in the other field.
        this.id = id;
        this.gsid = gsid;
        this.groupIndex = groupIndex;
        this.styleId = styleId;
        this.typeEx = typeEx;
        this.gridWidth = gridWidth;
        this.selectArea = selectArea;
        this.name = name;
        this.priority = priority;
        this.bomId = bomId;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.lineEnd1 = lineEnd1;
        this.lineEnd2 = lineEnd2;
        this.setsIndex = setsIndex;
        this.rotate = rotate;
        this.catelog = catelog;
        this.price = price;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
    }

    // Property accessors


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGsid() {
        return gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getTypeEx() {
        return typeEx;
    }

    public void setTypeEx(String typeEx) {
        this.typeEx = typeEx;
    }

    public String getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(String gridWidth) {
        this.gridWidth = gridWidth;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Accepts null, which puts priority back to its unset state.
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getBomId() {
        return bomId;
    }

    public void setBomId(String bomId) {
        this.bomId = bomId;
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

    public String getLineEnd1() {
        return lineEnd1;
    }

    public void setLineEnd1(String lineEnd1) {
        this.lineEnd1 = lineEnd1;
    }

    public String getLineEnd2() {
        return lineEnd2;
    }

    public void setLineEnd2(String lineEnd2) {
        this.lineEnd2 = lineEnd2;
    }

    public String getSetsIndex() {
        return setsIndex;
    }

    public void setSetsIndex(String setsIndex) {
        this.setsIndex = setsIndex;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getCatelog() {
        return catelog;
    }

    public void setCatelog(String catelog) {
        this.catelog = catelog;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the text unchanged; no format or range is enforced.
     */
    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Like every setter here, this only replaces one reference; nothing else in the object
     * changes.
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

}
