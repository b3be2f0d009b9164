/*
 * Plain bean of payment-notice fields with getters and setters that store whatever they are given.
 * The two booleans default to false until set, and the strings default to null. Nothing here
 * derives one field from another; whether to pay or remind is carried in need_pay and need_remind
 * as given.
 */
package com.pelviren.kshow.entity;

public class PayNoticeInfo {

	/**
	 * 到期时间
	 */
	private String expiration_time;


	/**
	 * 所需费用
	 */
	private String annual_fee;

	/**
	 * 今日是否需要提醒支付
	 */
	private boolean need_pay;

	/**
	 * 是否及时提醒消息
	 */
	private boolean need_remind;

	public String getExpiration_time() {
		return expiration_time;
	}

	public void setExpiration_time(String expiration_time) {
		this.expiration_time = expiration_time;
	}

	public String getAnnual_fee() {
		return annual_fee;
	}

	public void setAnnual_fee(String annual_fee) {
		this.annual_fee = annual_fee;
	}

	public boolean isNeed_pay() {
		return need_pay;
	}

	public void setNeed_pay(boolean need_pay) {
		this.need_pay = need_pay;
	}

	/**
	 * Returns tip_text as stored; the field is declared lower down, below the accessors.
	 */
	public String getTip_text() {

		return tip_text;
	}

	public void setTip_text(String tip_text) {
		this.tip_text = tip_text;
	}

	public boolean isNeed_remind() {
		return need_remind;
	}

	public void setNeed_remind(boolean need_remind) {
		this.need_remind = need_remind;
	}

	/**
	 * Returns the stored overtime_soon_tip text unchanged; the class never fills it from
	 * expiration_time.
	 */
	public String getOvertime_soon_tip() {
		return overtime_soon_tip;
	}

	public void setOvertime_soon_tip(String overtime_soon_tip) {
		this.overtime_soon_tip = overtime_soon_tip;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	/**
	 * 要提醒的话
	 */

	private String tip_text;

	/**
	 * 即将过期的提醒
	 */
	private String overtime_soon_tip;

	/**
	 * 工作人员队列
	 */
	private String contact_phone;
}
