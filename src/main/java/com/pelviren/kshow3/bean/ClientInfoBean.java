/*
 * Client list reply in which data holds one ClientInfo per client; data stays null when the input
 * has none.
 */
package com.pelviren.kshow3.bean;

import java.io.Serializable;
import java.util.List;

/** 经销商列表 {data:[…]} */
public class ClientInfoBean {
	private List<ClientInfo> data;

	public List<ClientInfo> getData() {
		return data;
	}

	/**
	 * Serializable so that a ClientInfo can be passed in an intent extra, as BindClientActivity
	 * does when it reads "ClientInfo".
	 */
	public static class ClientInfo implements Serializable {
		private String id;
		private String clientid;
		private String username;
		private String telephone;
		private String password;
		private String address;
		private String brand;
		/**
		 * An int, unlike the other fields, and settable, so a screen can change this flag on the
		 * object without reloading the list.
		 */
		private int is_start;
		private String view_times;
		private String login_times;
		private String last_active;
		/**
		 * Defaults to false. Only setBindState changes it, so it holds whatever state the caller
		 * last set.
		 */
		private boolean bindState;

		public String getId() {
			return id;
		}

		public String getClientid() {
			return clientid;
		}

		public String getUsername() {
			return username;
		}

		public String getTelephone() {
			return telephone;
		}

		public String getPassword() {
			return password;
		}

		public String getAddress() {
			return address;
		}

		public String getBrand() {
			return brand;
		}

		public int getIs_start() {
			return is_start;
		}

		public void setIs_start(int is_start) {
			this.is_start = is_start;
		}

		public String getView_times() {
			return view_times;
		}

		public String getLogin_times() {
			return login_times;
		}

		public String getLast_active() {
			return last_active;
		}

		public boolean isBindState() {
			return bindState;
		}

		public void setBindState(boolean bindState) {
			this.bindState = bindState;
		}
	}
}
