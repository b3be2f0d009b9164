/*
 * Forgot-password lookup result with two parts: a status block that carries a code string, and a
 * data block with the user type, the super-user number and the contact number.
 */
package com.pelviren.kshow.entity;

/** 忘记密码：联系人查询结果 */
public class ForgetPwdResult {
	private BaseResponse baseResponse;
	private Data data;

	public BaseResponse getBaseResponse() {
		return baseResponse;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Shared status holder that GetCodeResult also uses.
	 */
	public static class BaseResponse {
		private String code;

		public String getCode() {
			return code;
		}
	}

	public static class Data {
		private String user_type;
		private String super_user_number;
		private String contact_number;

		public String getUser_type() {
			return user_type;
		}

		public String getSuper_user_number() {
			return super_user_number;
		}

		public String getContact_number() {
			return contact_number;
		}
	}
}
