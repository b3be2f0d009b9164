/*
 * A Serializable value object holding a nullable Long id and two String fields, roomId and
 * labelId. RoomInfoDao stores it in the ROOM_INFO table, and a null id means no row key has been
 * assigned yet.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    private Long id;
    private String roomId;
    private String labelId;

    public RoomInfo() {
    }

    public RoomInfo(Long id, String roomId, String labelId) {
        this.id = id;
        this.roomId = roomId;
        this.labelId = labelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
