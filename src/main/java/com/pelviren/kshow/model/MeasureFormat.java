/*
 * A serializable holder for one MEASURE_FORMAT row with sid, name and relatedFid string fields;
 * MeasureFormatDao reads and writes it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MeasureFormat implements Serializable {

    /**
     * Null until MeasureFormatDao inserts the object and writes back the assigned row id.
     */
    private Long id;
    private String sid;
    private String name;
    private String relatedFid;

    public MeasureFormat() {
    }

    /**
     * The argument order matches the column order MeasureFormatDao.readEntity reads.
     */
    public MeasureFormat(Long id, String sid, String name, String relatedFid) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.relatedFid = relatedFid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelatedFid() {
        return relatedFid;
    }

    public void setRelatedFid(String relatedFid) {
        this.relatedFid = relatedFid;
    }
}
