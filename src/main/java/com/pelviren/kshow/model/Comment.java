/*
 * Entity holding only a nullable Long id, which CommentDao stores as the single column of the
 * COMMENT table.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class Comment implements Serializable {

    private Long id;

    public Comment() {
    }

    public Comment(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
