/*
 * Response shape like BaseEntity, but with result held as a single string.
 */
package com.pelviren.kshow.entity;

public class BaseEntity2 {
	
	public String status;
	public String msg;
	public String result;
}
