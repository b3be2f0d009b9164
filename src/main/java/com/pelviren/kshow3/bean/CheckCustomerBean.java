/*
 * Read-only summary of one customer's orders. Count, total money and order ids stay as the strings
 * received. Serializable lets the whole object travel inside an intent extra.
 */
package com.pelviren.kshow3.bean;

import java.io.Serializable;

/** 查单：按客户汇总 */
public class CheckCustomerBean implements Serializable {
	private String buyer;
	private String date_time;
	private String num;
	private String oids;
	private String sum_money;

	public String getBuyer() {
		return buyer;
	}

	public String getDate_time() {
		return date_time;
	}

	public String getNum() {
		return num;
	}

	public String getOids() {
		return oids;
	}

	public String getSum_money() {
		return sum_money;
	}
}
