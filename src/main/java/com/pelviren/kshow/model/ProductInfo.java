/*
 * Holds one row of the PRODUCT_INFO table as a Serializable object with a Long id and four
 * nullable String fields. ProductInfoDao builds it through the five-argument constructor from
 * cursor columns 0 to 4, and reads the getters when it binds a statement.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ProductInfo implements Serializable {

    /**
     * Null until the row is inserted; ProductInfoDao then stores the assigned row id here.
     */
    private Long id;
    private String sid;
    private String pid;
    private String labelId;
    private String defaultCid;

    public ProductInfo() {
    }

    /**
     * Parameters follow the table's column order, id, SID, PID, LABEL_ID, DEFAULT_CID, which
     * readEntity uses positionally.
     */
    public ProductInfo(Long id, String sid, String pid, String labelId, String defaultCid) {
        this.id = id;
        this.sid = sid;
        this.pid = pid;
        this.labelId = labelId;
        this.defaultCid = defaultCid;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getDefaultCid() {
        return defaultCid;
    }

    public void setDefaultCid(String defaultCid) {
        this.defaultCid = defaultCid;
    }
}
