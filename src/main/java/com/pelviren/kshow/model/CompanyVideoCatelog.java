/*
 * Holds one catalog record as a serializable bean with a Long id and the strings cid, name and
 * brand. CompanyVideoCatelogDao builds it through the four-argument constructor and maps each
 * field to one column of COMPANY_VIDEO_CATELOG.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CompanyVideoCatelog implements Serializable {

    private Long id;
    private String cid;
    private String name;
    private String brand;

    public CompanyVideoCatelog() {
    }

    public CompanyVideoCatelog(Long id, String cid, String name, String brand) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.brand = brand;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
