package com.pelviren.kshow.model;

import java.io.Serializable;

/**
 * A bean for one MODULE_FORBID row: a key that ModuleForbidDao sets on insert, plus the fid and
 * mid strings. Both strings are nullable and stored as TEXT.
 */
public class ModuleForbid implements Serializable {

    private Long id;
    private String fid;
    private String mid;

    public ModuleForbid() {
    }

    /**
     * The arguments follow the column order, so ModuleForbidDao.readEntity can pass cursor columns
     * straight through.
     */
    public ModuleForbid(Long id, String fid, String mid) {
        this.id = id;
        this.fid = fid;
        this.mid = mid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
