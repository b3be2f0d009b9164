/*
 * Carries one kshow_id string, set by the constructor.
 */
package com.pelviren.kshow3.bean;

	public class UnBindClientData {
	public String kshow_id;
	public UnBindClientData(String kShow_id) {
		super();
		this.kshow_id = kShow_id;
	}
}
