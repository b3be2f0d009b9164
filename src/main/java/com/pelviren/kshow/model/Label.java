/*
 * Holds one LABEL row: a Long id plus userName, name and type strings, all nullable and set
 * without checks; Serializable so instances can pass through Java serialization.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Label implements Serializable {

    /**
     * Null until the row is inserted; LabelDao then writes the generated key here.
     */
    private Long id;
    private String userName;
    private String name;
    private String type;

    public Label() {
    }

    public Label(Long id, String userName, String name, String type) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.type = type;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
