/*
 * Generic response shape: status and msg strings plus a list of results of type T.
 */
package com.pelviren.kshow.entity;

import java.util.List;

public class BaseEntity<T> {
	
	public String status;
	public String msg;
	public List<T> result;
}
