/*
 * Wraps an Access with its RoomAccesso link, a display name and a priority, and orders instances
 * by priority so that sorting puts lower values first.
 */
package com.pelviren.kshow.manager.entity;

import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.model.RoomAccesso;

public class RoomAccessoPo implements Comparable<RoomAccessoPo> {
    private Access access;
    private int priority;
    private String accessName;
    private RoomAccesso roomAccesso;

    public Access getAccess() {
        return access;
    }

    public void setAccess(Access access) {
        this.access = access;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public RoomAccesso getRoomAccesso() {
        return roomAccesso;
    }

    public void setRoomAccesso(RoomAccesso roomAccesso) {
        this.roomAccesso = roomAccesso;
    }

    @Override
    public int compareTo(RoomAccessoPo another) {
        // Uses explicit comparisons instead of subtraction, so extreme values such as
        // Integer.MIN_VALUE against 1 still give the correct sign.
        return getPriority()<another.getPriority()?-1:getPriority()==another.getPriority()?0:1;
    }
}
