/*
 * Holds search history strings in one public list.
 */
package com.pelviren.kshow.entity;

import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryBean {
	public List<String> historys;
}
