/*
 * Plain data holder linking a client_id String to a coefficient String under a Long id and a sid,
 * with bare getters and setters. The empty and id-only constructors leave the Strings null, and
 * the four-argument constructor sets every field.
 */
package com.pelviren.kshow.model;

public class ClientCoefficient {

    private Long id;
    private String sid;
    private String client_id;
    /**
     * The coefficient is stored as text, not a number, and is null until set, so any arithmetic
     * needs parsing and a null check first.
     */
    private String coefficient;

    public ClientCoefficient() {
    }

    public ClientCoefficient(Long id) {
        this.id = id;
    }

    public ClientCoefficient(Long id, String sid, String client_id, String coefficient) {
        this.id = id;
        this.sid = sid;
        this.client_id = client_id;
        this.coefficient = coefficient;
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

    /**
     * The accessors keep the underscore, so under JavaBeans naming the property is client_id.
     */
    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

}
