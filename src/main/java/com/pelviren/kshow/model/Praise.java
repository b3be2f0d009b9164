/*
 * Entity with only a nullable Long id, read and written by PraiseDao, which stores nothing but
 * that key.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Praise implements Serializable {

    private Long id;

    public Praise() {
    }

    public Praise(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
