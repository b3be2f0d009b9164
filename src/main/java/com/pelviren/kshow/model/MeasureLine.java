/*
 * A serializable holder for one MEASURE_LINE row with name, rid and points strings and an offline
 * flag; MeasureLineDao stores and restores it.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MeasureLine implements Serializable {

    /**
     * Null until MeasureLineDao inserts the object and writes back the row id.
     */
    private Long id;
    private String name;
    private String rid;
    private String points;
    /**
     * Primitive, so it starts as false and can never be null; MeasureLineDao always binds it into
     * a NOT NULL column.
     */
    private boolean isOffline;

    public MeasureLine() {
    }

    public MeasureLine(Long id, String name, String rid, String points, boolean isOffline) {
        this.id = id;
        this.name = name;
        this.rid = rid;
        this.points = points;
        this.isOffline = isOffline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
}
