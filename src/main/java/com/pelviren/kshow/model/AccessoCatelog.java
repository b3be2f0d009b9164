/*
 * Data holder with the same six fields, constructors and accessors as AccessCatalog, but it is a
 * separate type, so values cannot move between the two without copying each field. No accessor
 * validates or converts anything, and fields that a constructor does not take stay null.
 */
package com.pelviren.kshow.model;

public class AccessoCatelog {

    private Long id;
    private String sid;
    private String name;
    private String fId;
    private String priority;
    private String lId;

    public AccessoCatelog() {
    }

    public AccessoCatelog(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order, and five of them are Strings, so swapping two of them still
     * compiles.
     */
    public AccessoCatelog(Long id, String sid, String name, String fId, String priority, String lId) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.fId = fId;
        this.priority = priority;
        this.lId = lId;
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

    /**
     * JavaBeans naming turns getFId and getLId into properties named FId and LId.
     */
    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getLId() {
        return lId;
    }

    public void setLId(String lId) {
        this.lId = lId;
    }

}
