/*
 * Carries a men_id and kshow_id string pair, both set by the constructor, in public fields.
 */
package com.pelviren.kshow3.bean;

	public class BindClientData {
	/**
		"men_id": "10068"
			"kshow_id":""
	 */
	public String men_id;
	public String kshow_id;
	public BindClientData(String men_id,String kshow_id) {
		super();
		this.men_id = men_id;
		this.kshow_id = kshow_id;
	}
}
