/*
 * One news item with id, title, content, image URL and creation time, all strings. It is
 * Serializable, so it can go into an Intent extra.
 */
package com.pelviren.kshow.entity;

import java.io.Serializable;

/** 公司新闻 */
public class CompanyNewsPo implements Serializable {
	private String id;
	private String title;
	private String content;
	private String fileUrl;
	/**
	 * Kept as the string received; nothing here parses it.
	 */
	private String createTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getCreateTime() {
		return createTime;
	}
}
