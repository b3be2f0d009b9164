/*
 * Holds the file URL of one company news image, read-only.
 */
package com.pelviren.kshow.entity;

/** 公司新闻图片 */
public class CompanyNewsPhotoPo {
	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}
}
