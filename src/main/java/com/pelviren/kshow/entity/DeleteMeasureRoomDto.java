/*
 * Carries mids as one string value.
 */
package com.pelviren.kshow.entity;

public class DeleteMeasureRoomDto {
	public String mids;
}
