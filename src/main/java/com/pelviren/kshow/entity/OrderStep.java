/*
 * Public string fields for one step of an order.
 */
package com.pelviren.kshow.entity;

public class OrderStep {
	public String id;
	public String oid;
	public String step;
	public String end_time; //操作成功 为成功时间   配送中为预期时间  
}
