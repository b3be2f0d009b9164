/*
 * One toolbox module: id, name, type, pay flag, Android and web URLs, icon URL, description and
 * intro, all read-only.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.toolbox.ToolBoxActionType;

/** 工具箱模块（登录返回的 toolbox） */
public class ToolboxEntity {
	/**
	 * Boxed Integer, so the id can be null.
	 */
	private Integer mid;
	private String name;
	private String type;
	private String needpay;
	private String android_url;
	private String web_url;
	private String icon_url;
	private String desp;
	private String intro;
	/**
	 * actionType and trailTime are public fields with no accessors, so other code fills them in
	 * directly.
	 */
	public ToolBoxActionType actionType;
	public Long trailTime;

	public Integer getMid() {
		return mid;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getNeedpay() {
		return needpay;
	}

	public String getAndroid_url() {
		return android_url;
	}

	public String getWeb_url() {
		return web_url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getDesp() {
		return desp;
	}

	public String getIntro() {
		return intro;
	}
}
