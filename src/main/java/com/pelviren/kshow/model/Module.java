/*
 * A bean for one MODULE row; its only field is the key, which stays null until ModuleDao inserts
 * the row.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Module implements Serializable {

    private Long id;

    public Module() {
    }

    public Module(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
