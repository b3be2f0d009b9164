/*
 * A serializable holder for one MEASURE_FORMAT_ATTR row with the strings oid, fid and value;
 * MeasureFormatAttrDao reads and writes it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MeasureFormatAttr implements Serializable {

    /**
     * Null until MeasureFormatAttrDao inserts the object and writes back the assigned row id.
     */
    private Long id;
    private String oid;
    private String fid;
    private String value;

    public MeasureFormatAttr() {
    }

    /**
     * The argument order matches the column order MeasureFormatAttrDao.readEntity reads.
     */
    public MeasureFormatAttr(Long id, String oid, String fid, String value) {
        this.id = id;
        this.oid = oid;
        this.fid = fid;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
