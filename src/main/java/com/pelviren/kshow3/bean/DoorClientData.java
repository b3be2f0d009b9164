/*
 * Distributor list reply used by BindClientActivity. data holds one DoorClient per entry with id,
 * kshow_id, user_name and phone, all strings. A reply without data leaves it null and the list
 * empty.
 */
package com.pelviren.kshow3.bean;

import java.util.List;

/** 门店绑定 {data:[…]} */
public class DoorClientData {
	private List<DoorClient> data;

	public List<DoorClient> getData() {
		return data;
	}

	public static class DoorClient {
		private String id;
		private String kshow_id;
		private String user_name;
		private String phone;

		public String getId() {
			return id;
		}

		public String getKshow_id() {
			return kshow_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getPhone() {
			return phone;
		}
	}
}
