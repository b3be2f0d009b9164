/*
 * Wraps the brand interface list, where each entry carries only its interface_id string.
 */
package com.pelviren.kshow.entity;

import java.util.List;

/** 品牌界面信息 {data:[{interface_id}]} */
public class GetBrandResult {
	private List<BrandInfo> data;

	public List<BrandInfo> getData() {
		return data;
	}

	public static class BrandInfo {
		private String interface_id;

		public String getInterface_id() {
			return interface_id;
		}
	}
}
