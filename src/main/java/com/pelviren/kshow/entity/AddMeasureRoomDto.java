/*
 * Pairs one measured room with its list of measure lines so both can be passed together as a
 * single object.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;

import java.util.List;

public class AddMeasureRoomDto {
	public MeasureRoom measureRoom;
	public List<MeasureLine> measureLines;
	
	public AddMeasureRoomDto(MeasureRoom measureRoom, List<MeasureLine> measureLines) {
		this.measureRoom = measureRoom;
		this.measureLines = measureLines;
	}
}
