/*
 * Dealer store with a client id and a door URL, both read-only.
 */
package com.pelviren.kshow.entity;

/** 经销商门店（地图） */
public class ClientInfoPo {
	private String clientId;
	private String doorUrl;

	public String getClientId() {
		return clientId;
	}

	public String getDoorUrl() {
		return doorUrl;
	}
}
