/*
 * Reports a module page view by sending a GET with the user's uid and the URL-encoded module name,
 * ignoring the result.
 */
package com.pelviren.kshow.util;

import com.android.volley.VolleyError;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.net.VolleyUtil;

/**
 * 模块页面统计请求
 */
public class ModuleStatisticsRequest {
	/**
	 * 统计
	 */
	public static void statistics(String moduleName) {
		String url = AppConstants.KshowWebsiteApiUrl.MODULE_STATISTICS+"&uid=%s&os=android&is_phone=0&name=%s";
		
		url = String.format(url,MyApplication.getApp().getUser_2().getUid(),NetUtil.encode(moduleName));
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			
			@Override
			public void success(String response) {
				// Both callbacks only print a blank line, so failures are not retried or surfaced.
				System.out.println();
			}
			
			@Override
			public void failed(VolleyError e) {
				System.out.println();
			}
		});
	}
}
