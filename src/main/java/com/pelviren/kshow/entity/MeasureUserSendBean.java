/*
 * Wraps an array of MeasureUser in a single public field.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.MeasureUser;

public class MeasureUserSendBean {
	public MeasureUser[] measureUsers;
}
