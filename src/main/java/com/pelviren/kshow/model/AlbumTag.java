/*
 * Plain serializable holder for one ALBUM_TAG row as AlbumTagDao reads and writes it: a nullable
 * Long id that stays null until the row is inserted, and four strings.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class AlbumTag implements Serializable {

    private Long id;
    private String sid;
    private String userName;
    private String tid;
    private String name;

    public AlbumTag() {
    }

    /**
     * The argument order follows AlbumTagDao's column order, which its readEntity uses. The four
     * arguments after id are all Strings, so a swap still compiles.
     */
    public AlbumTag(Long id, String sid, String userName, String tid, String name) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.tid = tid;
        this.name = name;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
