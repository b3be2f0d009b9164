/*
 * Holds the text and the link URL of one notice, both read-only.
 */
package com.pelviren.kshow.entity;

/** 首页公告（loadOtherData 的 advertisement） */
public class Advertisement {
	private String content;
	private String url;

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
