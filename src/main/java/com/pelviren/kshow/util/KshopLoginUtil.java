/*
 * Fetches the shop account for the user returned by getUser_2 and hands it to the rest of the app.
 * A type "0" user goes through a POST login with the user name sent as phone; any other type goes
 * through a GET keyed by sid and fuid. Both replies reach processLogin, which stores the shop info
 * and posts the parsed entity on the default EventBus. Failed requests do nothing. Calls return at
 * once, and results arrive in the xUtils callbacks.
 */
package com.pelviren.kshow.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.UserShopEntity;
import com.pelviren.kshow.model.User;

import de.greenrobot.event.EventBus;

public class KshopLoginUtil {
	public static void login() {
		User user = MyApplication.getApp().getUser_2();
		// The user and its type must be non-null here.
		if (user.getType().equals("0")) {
			loadDataForFactory();
		} else {
			loadDataForClient();
		}
	}

	private static void loadDataForClient() {
		User user = MyApplication.getApp().getUser_2();
		HttpUtils httpUtils = new HttpUtils();
		// sid and fuid become path segments of the request.
		String url = "http://test.shop.example/slim_kshop/1.0.0/common/info/" + user.getSid() + "/" + user.getFuid();
		RequestParams params = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				processLogin(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	/**
	 * 企业登录
	 */
	public static void loadDataForFactory() {
		HttpUtils httpUtils = new HttpUtils();
		String url = "http://www.shop.example/slim_kshop/1.0.0/login/klink_login";
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", MyApplication.getApp().getUser_2().getUserName());
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				processLogin(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	/**
	 * Only a reply with a non-null data object is stored and posted; invalid JSON is printed and
	 * dropped.
	 */
	private static void processLogin(String result) {
		try {
			UserShopEntity userBean = new Gson().fromJson(result, UserShopEntity.class);
			if (null != userBean && null != userBean.data) {
				SharedPreferencesTool sp = new SharedPreferencesTool(MyApplication.getApp());
				sp.putBean("shop", userBean.data.shop_info);

				// The shop info is saved before the post, so it is already stored when subscribers
				// receive userBean.
				EventBus.getDefault().post(userBean);
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

}
