/*
 * Pairs the string rid with a list of MeasureLine entries. The no-argument constructor leaves both
 * fields null, and the other constructor sets both.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.MeasureLine;

import java.util.List;

public class UpdateMeasureRoomDto {

    public String rid;
    public List<MeasureLine> measureLines;

    public UpdateMeasureRoomDto() {
    }

    public UpdateMeasureRoomDto(String rid, List<MeasureLine> measureLines) {
        this.rid = rid;
        this.measureLines = measureLines;
    }
}
