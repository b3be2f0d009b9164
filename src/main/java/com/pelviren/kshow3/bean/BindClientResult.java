/*
 * Gson maps the JSON key "return", a Java keyword, onto returnX.
 */
package com.pelviren.kshow3.bean;

import com.google.gson.annotations.SerializedName;

/** 绑定门店结果 {return:"ok"} */
public class BindClientResult {
	@SerializedName("return")
	private String returnX;

	public String getReturnX() {
		return returnX;
	}
}
