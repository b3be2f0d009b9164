/*
 * A Serializable value object with a nullable Long id and three Strings: sid, name and priority.
 * RoughHouseCatalogDao persists it in ROUGH_HOUSE_CATALOG, and a null id marks an object that has
 * not yet been given a row key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class RoughHouseCatalog implements Serializable {

    private Long id;
    private String sid;
    private String name;
    private String priority;

    public RoughHouseCatalog() {
    }

    /**
     * The parameter order matches the column order RoughHouseCatalogDao.readEntity reads in.
     */
    public RoughHouseCatalog(Long id, String sid, String name, String priority) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.priority = priority;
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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
