/*
 * Public string fields for a name, a uid and two counts.
 */
package com.pelviren.kshow.entity;

public class MeasureUserInfo {
	public String name;
	public String uid;
	public String count;
	public String todayCount;
}
