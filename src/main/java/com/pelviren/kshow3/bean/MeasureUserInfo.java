/*
 * Holds a user's name, uid and two counts, all as strings.
 */
package com.pelviren.kshow3.bean;

public class MeasureUserInfo {

	public MeasureUserInfo() {
		super();
	}
	public String name;
	public String uid;
	public String count;
	public String todayCount;

}
