/*
 * Public string fields named flag, note and money.
 */
package com.pelviren.kshow.entity;

public class MtwGetPayResult {
	public String flag;
	public String note;
	public String money;
}
