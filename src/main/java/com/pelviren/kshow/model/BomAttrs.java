package com.pelviren.kshow.model;

import java.io.Serializable;

/**
 * Carries a single nullable Long id, the only column BomAttrsDao reads and writes.
 */
public class BomAttrs implements Serializable {

    private Long id;

    public BomAttrs() {
    }

    public BomAttrs(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
