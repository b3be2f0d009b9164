/*
 * Plain holder for one album-catalog record: every field is a nullable reference, and the getters
 * and setters add no checks. It is Serializable without a serialVersionUID, so changing its fields
 * changes the serialized form.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class AlbumCatalog implements Serializable {

    private Long id;
    private String userName;
    private String aid;
    private String name;
    private String startPage;

    public AlbumCatalog() {
    }

    /**
     * AlbumCatalogDao builds entities through this constructor in column order, so the parameter
     * order id, userName, aid, name, startPage must not change.
     */
    public AlbumCatalog(Long id, String userName, String aid, String name, String startPage) {
        this.id = id;
        this.userName = userName;
        this.aid = aid;
        this.name = name;
        this.startPage = startPage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }
}
