/*
 * Read-only record of one customer order. Every field, money and status included, is kept as the
 * string received, so any arithmetic or comparison must parse the text first. CheckOrderDetailBean
 * uses this type for its order header list.
 */
package com.pelviren.kshow3.bean;

/** 查单：客户订单 */
public class CheckCustomerOrderBean {
	private String id;
	private String order_code;
	private String order_time;
	private String product_name;
	private String color;
	private String money;
	private String status;
	private String buyer_address;
	private String buyer_phone;
	private String work_note;

	public String getId() {
		return id;
	}

	public String getOrder_code() {
		return order_code;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getColor() {
		return color;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus() {
		return status;
	}

	public String getBuyer_address() {
		return buyer_address;
	}

	public String getBuyer_phone() {
		return buyer_phone;
	}

	public String getWork_note() {
		return work_note;
	}
}
