/*
 * Groups the lists of measure users, measure rooms and measure lines into one public-field
 * container.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;

import java.util.List;

public class MeasureInfoBean {
	public List<MeasureUser> measureUser;
	public List<MeasureRoom> measureRoom;
	public List<MeasureLine> measureLine;
}
