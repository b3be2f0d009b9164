/*
 * Holds a title, a subtitle and an int field named ivResId for one pay type entry.
 */
package com.pelviren.kshow.entity;

public class PayType {
	public String payTitle;
	public String paySubTitle;
	public int ivResId;
}
