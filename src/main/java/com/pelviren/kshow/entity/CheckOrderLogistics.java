/*
 * Read-only record of one shipment: order and item ids, carrier, delivery code, send and arrival
 * dates, count, phone and picture URL, all kept as strings. It is Serializable, so it can be put
 * in an Intent or a Bundle.
 */
package com.pelviren.kshow.entity;

import java.io.Serializable;

/** 查单：物流单 */
public class CheckOrderLogistics implements Serializable {
	private String order_id;
	/**
	 * Several ids are held as one string here, not as a list.
	 */
	private String oids;
	private String company;
	private String delivery_code;
	private String delivery_date;
	private String reach_date;
	private String num;
	private String telephone;
	private String pic_url;

	public String getOrder_id() {
		return order_id;
	}

	public String getOids() {
		return oids;
	}

	public String getCompany() {
		return company;
	}

	public String getDelivery_code() {
		return delivery_code;
	}

	public String getDelivery_date() {
		return delivery_date;
	}

	public String getReach_date() {
		return reach_date;
	}

	public String getNum() {
		return num;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getPic_url() {
		return pic_url;
	}
}
