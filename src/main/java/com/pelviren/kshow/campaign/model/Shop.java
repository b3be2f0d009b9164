/*
 * Serializable shop record. The activity end page and the award fragment read it from shared
 * preferences under "shop" and use only its id to build request URLs.
 */
package com.pelviren.kshow.campaign.model;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {
	public String id;
	public String uid;
	public List<String> banner_url;
	public String name;
	public String address;
	public String phone;
	public String file_url;
	public String thumb_url;
	public String server_url;
	public String types;
	public String priority;
	public String db_host;
	public String reserve_times;
	public String factoryphone;
	public String takepercentage;
	public String view_times;
	/**
	 * Local selection flag, separate from the shop's string data.
	 */
	public boolean isCheck;
}
