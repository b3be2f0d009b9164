/*
 * Plain serializable holder for one DMANAGE_USER row; DManageUserDao fills it from cursors through
 * the five-argument constructor or the setters, and reads it back through the getters when binding
 * statements.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class DManageUser implements Serializable {

    /**
     * Stays null until the row is inserted, and then DManageUserDao writes the generated row id
     * back here; a null id is left unbound on insert, so SQLite assigns a new one.
     */
    private Long id;
    private String factory_id;
    private String men_id;
    private String ip;
    private String path;

    public DManageUser() {
    }

    /**
     * The argument order matches cursor columns 0 to 4 as DManageUserDao.readEntity reads them, so
     * reordering the parameters silently swaps the stored values.
     */
    public DManageUser(Long id, String factory_id, String men_id, String ip, String path) {
        this.id = id;
        this.factory_id = factory_id;
        this.men_id = men_id;
        this.ip = ip;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public String getMen_id() {
        return men_id;
    }

    public void setMen_id(String men_id) {
        this.men_id = men_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
