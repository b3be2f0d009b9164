/*
 * Holds one NEW_ORDER_ATTR row as a Serializable bean: a nullable Long id and five nullable
 * Strings. NewOrderAttrDao builds it through the six-argument constructor and reads the fields
 * back through the getters to write them.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class NewOrderAttr implements Serializable {

    /**
     * Null until the row is inserted, after which NewOrderAttrDao sets it to the new row id.
     */
    private Long id;
    private String oid;
    private String fid;
    private String label;
    private String value;
    private String detailId;

    public NewOrderAttr() {
    }

    /**
     * Argument order follows the column order 0 to 5 that NewOrderAttrDao.readEntity passes in.
     * All arguments but id are Strings, so a swap would compile and would silently misplace data.
     */
    public NewOrderAttr(Long id, String oid, String fid, String label, String value, String detailId) {
        this.id = id;
        this.oid = oid;
        this.fid = fid;
        this.label = label;
        this.value = value;
        this.detailId = detailId;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
