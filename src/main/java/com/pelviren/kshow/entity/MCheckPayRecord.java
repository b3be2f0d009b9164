/*
 * One received-payment record: trade code, customer, amount, receiving bank and creation time, all
 * read-only strings.
 */
package com.pelviren.kshow.entity;

/** 查单：收款记录 */
public class MCheckPayRecord {
	private String trade_code;
	private String customer;
	/**
	 * The amount stays text; a caller must convert it to get a number.
	 */
	private String money;
	private String to_bank;
	private String create_time;

	public String getTrade_code() {
		return trade_code;
	}

	public String getCustomer() {
		return customer;
	}

	public String getMoney() {
		return money;
	}

	public String getTo_bank() {
		return to_bank;
	}

	public String getCreate_time() {
		return create_time;
	}
}
