/*
 * Plain serializable holder for one ROOM_ACCESSO row. The Long id is null until RoomAccessoDao
 * inserts the object and writes back the generated key. The other four fields are strings stored
 * as TEXT, and any of them may be null.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class RoomAccesso implements Serializable {

    private Long id;
    private String sid;
    private String cid;
    private String name;
    private String thumbUrl;

    public RoomAccesso() {
    }

    /**
     * Parameter order matches the ROOM_ACCESSO column order, because RoomAccessoDao.readEntity
     * passes cursor values to this constructor by position.
     */
    public RoomAccesso(Long id, String sid, String cid, String name, String thumbUrl) {
        this.id = id;
        this.sid = sid;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
