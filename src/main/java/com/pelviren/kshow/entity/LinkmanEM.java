/*
 * Holds a contact's kshow id, hx id and hx password as strings, behind getters and setters whose
 * names differ from the field names.
 */
package com.pelviren.kshow.entity;

public class LinkmanEM {
	private String kshow_id;

	public String getKshowId() {
		return kshow_id;
	}

	public void setKshowId(String userName) {
		this.kshow_id = userName;
	}

	private String hx_id;

	public String getHxId() {
		return hx_id;
	}

	public void setHxId(String hxid) {
		this.hx_id = hxid;
	}

	private String hx_pwd;

	public String getHxpwd() {
		return hx_pwd;
	}

	public void setHxpwd(String hxpwd) {
		this.hx_pwd = hxpwd;
	}

}
