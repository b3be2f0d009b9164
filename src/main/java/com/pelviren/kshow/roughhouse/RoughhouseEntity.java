/*
 * Plain holder pairing a Room with its list of RoomArea entries; the setters store and the getters
 * return the same references, with no copying or null checks.
 */
package com.pelviren.kshow.roughhouse;

import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomArea;

import java.util.List;

public class RoughhouseEntity {
    private Room room;
    private List<RoomArea> roomAreas;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public List<RoomArea> getRoomAreas() {
        return roomAreas;
    }

    public void setRoomAreas(List<RoomArea> roomAreas) {
        this.roomAreas = roomAreas;
    }
}
