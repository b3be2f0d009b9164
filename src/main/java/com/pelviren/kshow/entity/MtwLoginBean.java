/*
 * Public string fields named uid, msg, money and integral.
 */
package com.pelviren.kshow.entity;

public class MtwLoginBean {
	public String uid;
	public String msg;
	public String money;
	public String integral;
}
