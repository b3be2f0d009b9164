/*
 * Holds one grid bom record as six fields: a Long id plus five strings. It has no logic; getters
 * and setters read and write the fields directly. The three constructors build an empty object,
 * one with only the id, or a fully populated one.
 */
package com.pelviren.kshow.model;

public class GridBom {

    /**
     * Boxed rather than a primitive long, so it can be null until a value is assigned.
     */
    private Long id;
    private String gbid;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    private String catelog;

    public GridBom() {
    }

    public GridBom(Long id) {
        this.id = id;
    }

    public GridBom(Long id, String gbid, String name, String thumbUrl, String fileUrl, String catelog) {
        this.id = id;
        this.gbid = gbid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.catelog = catelog;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGbid() {
        return gbid;
    }

    public void setGbid(String gbid) {
        this.gbid = gbid;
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

    public String getCatelog() {
        return catelog;
    }

    public void setCatelog(String catelog) {
        this.catelog = catelog;
    }

}
