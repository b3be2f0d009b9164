/*
 * An order inside a shipment, with id, code, order time, amount, delivery and customer note kept
 * as strings.
 */
package com.pelviren.kshow.entity;

/** 查单：物流中的订单 */
public class MLogisticsOrderInfo {
	private String id;
	private String order_code;
	private String order_time;
	private String money;
	private String delivery;
	private String customer_note;
	/**
	 * This class has no setter for it, so it starts as false.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public String getOrder_code() {
		return order_code;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getMoney() {
		return money;
	}

	public String getDelivery() {
		return delivery;
	}

	public String getCustomer_note() {
		return customer_note;
	}

	public boolean isSelect() {
		return select;
	}
}
