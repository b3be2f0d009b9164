/*
 * Trial record of a module: module id, trial flag and end date, all read-only strings.
 */
package com.pelviren.kshow.entity;

/** 模块试用记录 */
public class ModuleRecordEntity {
	private String mid;
	private String istrial;
	private String enddate;

	public String getMid() {
		return mid;
	}

	public String getIstrial() {
		return istrial;
	}

	public String getEnddate() {
		return enddate;
	}
}
