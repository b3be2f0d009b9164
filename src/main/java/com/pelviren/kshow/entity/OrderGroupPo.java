/*
 * A group of orders: numeric id, customer id and name, status and payment status, creation time,
 * images and logistics text. Only logistics_info can be changed through a method.
 */
package com.pelviren.kshow.entity;

import java.io.Serializable;

/** 订单组 */
public class OrderGroupPo implements Serializable {
	private int id;
	private String cid;
	private String customer;
	private String status;
	private String pay_status;
	private String create_time;
	/**
	 * getImages returns this array itself, so writing into the returned array changes this object.
	 */
	private String[] images;
	private String logistics_info;
	/**
	 * orderstatus and proname are public fields with no accessors.
	 */
	public String[] orderstatus;
	public String proname;

	public int getId() {
		return id;
	}

	public String getCid() {
		return cid;
	}

	public String getCustomer() {
		return customer;
	}

	public String getStatus() {
		return status;
	}

	public String getPay_status() {
		return pay_status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String[] getImages() {
		return images;
	}

	public String getLogistics_info() {
		return logistics_info;
	}

	public void setLogistics_info(String logistics_info) {
		this.logistics_info = logistics_info;
	}
}
