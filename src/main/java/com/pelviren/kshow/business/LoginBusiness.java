/*
 * Runs the sign-in flow for an Android activity. login records the credentials, then checks them
 * against locally stored users when there is no network, or sends them to the login API when there
 * is. On success, onLineLogin writes server URL, uid, brand, cookie, module settings and a User
 * row to preferences and the database. It then passes control to resetPassword, whose password
 * dialog or fee notice ends in gotoMain. gotoMain fetches the library version id and opens either
 * InitActivity or the main activity. checkUpdater and getLoginPhotos work on their own, and all
 * paths share the application object, its SharedPreferencesTool and the static
 * KshowDataCenter.userName.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.DManageService;
import com.pelviren.kshow.dao.FriendInfoService;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.dao.ModuleForbidService;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.dialog.VersionErrDialog;
import com.pelviren.kshow.download.DownloadThreadManager;
import com.pelviren.kshow.download.ParseDataUtil;
import com.pelviren.kshow.entity.CustomVersionEntity;
import com.pelviren.kshow.entity.Modulars;
import com.pelviren.kshow.entity.PayNoticeInfo;
import com.pelviren.kshow.entity.Roll;
import com.pelviren.kshow.manager.DataMemoryCache;
import com.pelviren.kshow.model.DManageUser;
import com.pelviren.kshow.model.FriendInfo;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.model.ModuleForbid;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.setting.InitActivity;
import com.pelviren.kshow.update.UpdateManager;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.KshopLoginUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.MD5Util;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.MCheckOrderMainActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback in this class reports to the activity held here, through dialogs, toasts
 * or startActivity, so responses are only useful while that activity is showing.
 */
public class LoginBusiness {

	private MyApplication app;
	private SharedPreferencesTool spTool;
	/**
	 * Used by the login chain for toasts, dialogs and starting activities; checkUpdater uses the
	 * activity passed to it instead.
	 */
	private Activity context;

	/**
	 * The application singleton and its preference tool are fetched once here, and every later
	 * method reads them without a null check.
	 */
	public LoginBusiness(Activity context) {
		this.context = context;
		app = MyApplication.getApp();
		spTool = app.getSpTool();
	}

	/**
	 * Custom builds take the update URL from their CustomVersionEntity, while standard builds
	 * build a query with the stored uid; a null URL skips the request. A failed request does
	 * nothing, so login never waits on this check.
	 */
	public void checkUpdater(final Activity mContext) {//检查更新
		String uid = spTool.getUid();
		String url;
		if (CustomVersionUtil.isCustomVersion(mContext)) {
			url = CustomVersionUtil.getCustomVersionEntity(mContext).getUpdateUrl();
		} else {
			url = AppConstants.KshowWebsiteApiUrl.CHECK_UPDATE + "&name=kshow2&type=2&uid=" + uid;
		}
		if (url != null) {
			VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
				@Override
				public void success(String response) {
					try {
						// Starts from the default package URL, which is switched to the beta
						// package only when the response has istest equal to "yes".
						String updateUrl = "http://files.vendor.example/mobile/android/kshow.apk";
						String serverVersion = null;
						String content = null;
						JSONObject jsonObject = new JSONObject(response);
						if (!jsonObject.toString().equals("[]")) {
							serverVersion = (String) jsonObject.getString("version");
							try {
								// A missing info key is not fatal; the generic update text from
								// resources is shown instead.
								content = (String) jsonObject.getString("info");
							} catch (JSONException e) {
								content = mContext.getString(R.string.software_update);
							}
							try {
								String isTest = (String) jsonObject.getString("istest");
								if ("yes".equals(isTest)) {
									updateUrl = "http://files.vendor.example/mobile/android/kshow_beta.apk";
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// UpdateManager only runs when a version string came back and StringUtils
						// reports it numeric; otherwise the response is ignored.
						if (!StringUtils.isStringEmpty(serverVersion) && StringUtils.isNumeric(serverVersion)) {
							UpdateManager updateManager = new UpdateManager(mContext, content, updateUrl);
							updateManager.checkUpdate(serverVersion);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void failed(VolleyError error) {
				}
			});

		}
	}

	/**
	 * Creates the whole storage path when it is missing; the result of mkdirs is not checked.
	 */
	public void createStorageFile() {
		File destDir = new File(app.getStorageUrl());
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
	}

	public void login(final String userName, final String password) {
		// The progress dialog opened here stays up until a later step dismisses it, in the
		// response handlers, offLineLogin, isForbid, CheckOnePhoneUse or gotoRealMain.
		DialogUtil.showSweetProgressDialog(context, context.getString(R.string.logining), Color.parseColor("#ff6000"));
		// The remember flag defaults to true, so the password is kept unless the user turned it
		// off; the user name is stored in both cases.
		if (spTool.getBoolean("REMEMBER_LOGIN_USER", true)) {// 记录用户名
			spTool.rememberLoginInfo(userName, password);
		} else {
			spTool.rememberLoginInfo(userName, "");
		}
		if (!NetUtil.hasNet(context)) {
			offLineLogin(userName, password);
		} else {
			// The stored phone is cleared before going online so that onLineLogin writes a fresh
			// value for either account type.
			spTool.setUserPhone("");
			getLoginInfo(userName, password);
		}
	}

	/**
	 * Sources are added in priority order: user settings, then custom-build resources, then
	 * bundled defaults. Each filler skips a type already present, so the first source to supply a
	 * type wins. Example: standard build, landscape, type 0, user has only a main background:
	 * getSettingRolls adds the main roll, getDefaultRolls adds the default login roll, and
	 * filtering returns just that login roll.
	 */
	public List<Roll> getLoginPhotos(String userName, int type) {
		List<Roll> photos = new ArrayList<>();

		if (!CustomVersionUtil.isCustomVersion(context)) {
			getSettingRolls(userName, photos);
		} else {
			// Custom builds use the user's configured backgrounds only when
			// CustomMainBusiness.canChangeBg allows it.
			if (CustomMainBusiness.canChangeBg()) {
				getCustomSettingRolls(userName, photos);
			}
			getCustomRolls(photos);
		}
		getDefaultRolls(photos);
		photos = filterRolls(type, photos);
		// In portrait the list built above is thrown away and replaced by the single mobile roll
		// for this type.
		if (ScreenUtils.isPortrait()) {
			photos = getMobileRolls(type);
		}

		// One specific app name rebuilds the list from scratch, overriding both the landscape and
		// the portrait result.
		if ("门展绘".equals(AppUtils.getAppName(context))) {
			photos = getMengzhanHuiRolls(userName);
			photos = filterRolls(type, photos);
		}

		return photos;
	}

	/**
	 * User backgrounds come first, and any type still missing is filled from the custom entity's
	 * mobile or landscape resource, depending on orientation.
	 */
	private List<Roll> getMengzhanHuiRolls(String userName) {
		List<Roll> photos = new ArrayList<>();
		getCustomSettingRolls(userName, photos);
		CustomVersionEntity customVersionEntity = CustomVersionUtil.getCustomVersionEntity(context);
		if (!hasRoll(0, photos)) {
			if (ScreenUtils.isPortrait()) {
				photos.add(new Roll("drawable://" + customVersionEntity.getMobileLoginResId(), 0));
			} else {
				photos.add(new Roll("drawable://" + customVersionEntity.getLoginBackgroundId(), 0));
			}
		}
		if (!hasRoll(1, photos)) {
			if (ScreenUtils.isPortrait()) {
				photos.add(new Roll("drawable://" + customVersionEntity.getMobileMainResId(), 1));
			} else {
				photos.add(new Roll("drawable://" + customVersionEntity.getMainBackgroundId(), 1));
			}
		}
		return photos;
	}

	/**
	 * Fills whichever types are still missing with bundled drawables, so both type 0 and type 1
	 * are present after this call. The login image depends on AppConstants.Config.isShowVersion.
	 */
	private void getDefaultRolls(List<Roll> photos) {
		if (!hasRoll(0, photos)) {
			if (AppConstants.Config.isShowVersion) {
				photos.add(new Roll("drawable://2131231794", 0));
			} else {
				photos.add(new Roll("drawable://2131231468", 0));
			}
		}
		if (!hasRoll(1, photos)) {
			photos.add(new Roll("drawable://2131231501", 1));
		}
	}

	/**
	 * A resource id of 0 means the entity has none configured. The real-main resource is only used
	 * when the main background id was 0, because otherwise hasRoll(1) is already true. Example:
	 * main id 0 and real-main id non-zero adds the real-main drawable as type 1.
	 */
	private void getCustomRolls(List<Roll> photos) {
		int loginBackgroundUrl = CustomVersionUtil.getCustomVersionEntity(context).getLoginBackgroundId();
		if (loginBackgroundUrl != 0 && !hasRoll(0, photos)) {
			String bg = "drawable://" + loginBackgroundUrl;
			photos.add(new Roll(bg, 0));
		}
		int mainBackgroundUrl = CustomVersionUtil.getCustomVersionEntity(context).getMainBackgroundId();
		if (mainBackgroundUrl != 0 && !hasRoll(1, photos)) {
			String bg = "drawable://" + mainBackgroundUrl;
			photos.add(new Roll(bg, 1));
		}
		int realMainBackgroundUrl = CustomVersionUtil.getCustomVersionEntity(context).getRealMainResId();
		if (realMainBackgroundUrl != 0 && !hasRoll(1, photos)) {
			String bg = "drawable://" + realMainBackgroundUrl;
			photos.add(new Roll(bg, 1));
		}
	}

	/**
	 * KshowUtil.setLoginRollBg returns the "login" and "main" URLs; an entry counted empty by
	 * isImageUrlEmpty adds nothing, and with no known user nothing is added at all.
	 */
	private void getSettingRolls(String userName, List<Roll> photos) {
		User user = getDefaultUser(userName);
		if (user != null) {
			Map<String, String> setLoginRollBg = KshowUtil.setLoginRollBg(context, user);
			String loginBackgroundUrl = setLoginRollBg.get("login");
			String mainBackgroundUrl = setLoginRollBg.get("main");
			if (!KshowUtil.isImageUrlEmpty(loginBackgroundUrl)) {
				photos.add(new Roll(loginBackgroundUrl, 0));
			}
			if (!KshowUtil.isImageUrlEmpty(mainBackgroundUrl)) {
				photos.add(new Roll(mainBackgroundUrl, 1));
			}
		}
	}

	/**
	 * Always returns exactly one roll. Type 0 gives a login roll, and any other value gives a main
	 * roll of type 1. A null entity or a zero id falls back to the bundled drawable.
	 */
	private List<Roll> getMobileRolls(int type) {
		List<Roll> photos = new ArrayList<>();
		CustomVersionEntity customVersionEntity = CustomVersionUtil.getCustomVersionEntity(context);
		if (type == 0) {
			if (customVersionEntity != null && customVersionEntity.getMobileLoginResId() != 0) {
				photos.add(new Roll("drawable://" + customVersionEntity.getMobileLoginResId(), 0));
			} else {
				photos.add(new Roll("drawable://2131231467", 0));
			}
		} else {
			if (customVersionEntity != null && customVersionEntity.getMobileMainResId() != 0) {
				photos.add(new Roll("drawable://" + customVersionEntity.getMobileMainResId(), 1));
			} else {
				photos.add(new Roll("drawable://2131231498", 1));
			}
		}


		return photos;
	}

	private void getCustomSettingRolls(String userName, List<Roll> photos) {
		User user = getDefaultUser(userName);
		if (user != null) {
			Map<String, String> setLoginRollBg = KshowUtil.setLoginRollBg(context, user);
			String loginBackgroundUrl = setLoginRollBg.get("login");
			String mainBackgroundUrl = setLoginRollBg.get("main");
			if (!KshowUtil.isImageUrlEmpty(loginBackgroundUrl)) {
				photos.add(new Roll(loginBackgroundUrl, 0));
			}
			if (!KshowUtil.isImageUrlEmpty(mainBackgroundUrl)) {
				photos.add(new Roll(mainBackgroundUrl, 1));
			}
		}
	}

	/**
	 * True when at least one roll has this type; a filtered copy is built on every call.
	 */
	private boolean hasRoll(int type, List<Roll> photos) {
		return !ListUtil.isListEmpty(filterRolls(type, photos));
	}

	/**
	 * Returns a new list in the original order and leaves the input untouched.
	 */
	private List<Roll> filterRolls(int type, List<Roll> photos) {
		List<Roll> photosResult = new ArrayList<>();
		for (Roll mRoll : photos) {
			if (mRoll.type == type) {
				photosResult.add(mRoll);
			}
		}
		return photosResult;
	}

	/**
	 * Concatenates the bg strings in list order before hashing, so the same backgrounds in a
	 * different order give a different key.
	 */
	public String getRollUnique(List<Roll> photos) {
		StringBuilder uniqueStr = new StringBuilder();
		for (Roll roll : photos) {
			uniqueStr.append(roll.bg);
		}
		return MD5Util.getMD5Str(uniqueStr.toString());
	}

	/**
	 * Prefers the user already held by the application, then the first database row stored for
	 * this name; returns null when neither exists.
	 */
	public User getDefaultUser(String userName) {
		User user = app.getUser_2();
		if (user == null) {
			List<User> users = UserService.getInstance().queryUser(userName);
			if (!ListUtil.isListEmpty(users)) {
				user = users.get(0);
			}
		}
		return user;
	}

	/**
	 * 在线登录请求
	 */
	private void getLoginInfo(final String userName, final String password) {
		// Both name and password go through NetUtil.encode before being placed into the path
		// segments of the template.
		String name = NetUtil.encode(userName);
		// The placeholders are filled, in order, with the name, the password, platform code 2, the
		// app version name and, after the semicolon, the account type flag.
		String appUrl = "http://api.vendor.example/KS_Common/login/login/%s/%s/%s/%s;%s";
		String type = "1";

		// Standard builds and one named custom app send "0"; every other custom build sends "1".
		if (!CustomVersionUtil.isCustomVersion(context) || "好多门".equals(AppUtils.getAppName(context))) {
			type = "0";
		}
		appUrl = String.format(appUrl, name, NetUtil.encode(password), Integer.valueOf(2), AppUtils.getAppVersionName(context), type);

		BaseStringRequest stringRequest1 = new BaseStringRequest(appUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						// Dismissed before parsing, so later steps such as gotoMain run without
						// the login spinner unless they open their own UI.
						DialogUtil.dismissProgressDialog();
						try {
							JSONObject jsonObject = new JSONObject(result);

							// Status 1 is success, and "data" holds a JSON string that is parsed
							// again as an object. Statuses -2 and -6 show the server message and
							// stop. Status -5 opens VersionErrDialog. Any other status retries the
							// same credentials against the second service in loginFromCircle.
							if (jsonObject.getInt("status") == 1) {
								JSONObject innerJsonObj = new JSONObject(jsonObject.getString("data"));
								onLineLogin(innerJsonObj, userName, password);
							} else if (jsonObject.getInt("status") == -2 || jsonObject.getInt("status") == -6) {
								ToastUtil.showToast(context, jsonObject.getString("msg"));
							} else if (jsonObject.getInt("status") == -5) {
								context.startActivity(new Intent(context, VersionErrDialog.class));
							} else {
								loginFromCircle(userName, password);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							offLineLogin(userName, password);
						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				DialogUtil.dismissProgressDialog();
				String noti = context.getString(R.string.login_time_out_notice);
				Toast.makeText(context, noti, Toast.LENGTH_SHORT).show();
				offLineLogin(userName, password);
			}
		});
		stringRequest1.setLogin(true);
		// Allows 30 seconds per attempt and keeps Volley's default retry count and backoff
		// multiplier.
		stringRequest1.setRetryPolicy(new DefaultRetryPolicy(
				30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		app.addToRequestQueue(stringRequest1);
	}

	/**
	 * On return 0, the nested "data" string is parsed and its factory id and internal member id
	 * are stored. deleteAll runs before save so the table keeps a single DManageUser, and the
	 * order-check screen is opened. Other return codes show the server error. A response without
	 * "return", bad JSON or a failed request does nothing.
	 */
	private void loginFromCircle(final String userName, final String psd) {
		String url = "http://circle.vendor.example/kcircle/public/user/login_verify";
		Map<String, String> params = new HashMap<>();
		params.put("user_name", userName);
		params.put("user_pwd", psd);
		VolleyUtil.doPost(url, params, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject object = new JSONObject(response);
					if (object.has("return")) {
						if (object.getInt("return") == 0) {
							JSONObject jsonObject = new JSONObject(object.getString("data"));
							DManageUser us = new DManageUser();
							us.setFactory_id(jsonObject.getString("men_factory_id"));
							us.setMen_id(jsonObject.getString("men_id_internal"));
							DManageService.getInstance().deleteAll();
							DManageService.getInstance().save(us);

							context.startActivity(new Intent(context, MCheckOrderMainActivity.class));
						} else {
							ToastUtil.showToast(context, object.getString("error"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
	}

	/**
	 * 离线登录，校验本地保存的用户名和密码
	 */
	private void offLineLogin(String userName, String password) {
		// The first query only checks that the name exists; both failure cases show the same
		// loginError toast and close the progress dialog.
		List<User> users = UserService.getInstance().queryUser(userName);
		if (users.size() == 0) {
			Toast.makeText(context, R.string.loginError, Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgressDialog();
		} else {
			// The second query matches name and password together, and the first match becomes the
			// current user.
			users = UserService.getInstance().queryUser(userName, password);
			if (users.size() == 0) {
				Toast.makeText(context, R.string.loginError, Toast.LENGTH_SHORT).show();
				DialogUtil.dismissProgressDialog();
			} else {
				app.setUser(users.get(0));
				KshowDataCenter.userName = userName;
				// When the name differs from the last stored user name, the download flag is
				// cleared and a LibraryVersion row with version "0" is saved for this user before
				// entering the main flow.
				if (!userName.equals(spTool.getUserName())) {// 下一用户不为上一下用户
					spTool.setDownloadFlag(false);
					LibraryVersion libraryVersion = new LibraryVersion(null, "0", userName, new Date().toString());
					app.setVersionId("0");
					LibraryVersionService.getInstance().save(libraryVersion);
				}
				gotoMain();
			}
		}
	}

	/**
	 * 在线账号登录
	 */
	private void onLineLogin(JSONObject loginJson, String userName, String password) {
		// A payload without "id" only shows loginError; the progress dialog was already dismissed
		// by the caller.
		if (loginJson != null && loginJson.has("id")) {
			String id = null;
			try {
				id = loginJson.getString("id");
				// An empty id falls back to checking the saved local credentials.
				if (!id.isEmpty()) {
					MobclickAgent.onProfileSignIn(userName);// 友盟统计账号

					String backgroundVersion = loginJson.getString("background_version");

					String serverUrl1 = loginJson.getString("server_url");
					// The server URL is replaced by one built from host and background_version
					// when those fields allow it (see checkHost).
					String serverUrl = checkHost(loginJson, backgroundVersion, serverUrl1);
					spTool.putString("serverUrl", serverUrl);

					String type = loginJson.getString("type");
					String uid = loginJson.getString("uid");
					spTool.setUid(uid);
					String brand = loginJson.getString("brand");
					String name = loginJson.getString("name");
					spTool.setBrand(brand);
					String version = loginJson.getString("kshow_version");
					spTool.setVersion(version);
					// getString throws when a key is missing, and the outer catch only logs, so
					// every later step, including saving the user and navigating, is skipped.
					String PHPSESSID = loginJson.getString("PHPSESSID");

					//拼cookie放到sp中
					handleCookie(PHPSESSID);


					String fid = "", fuid = "", fname = "", hasKey = "", padId = "", is_start = "";
					String editProductPrice = loginJson.getString("edit_product_price");
					String orderType = "0";
					String loginTimes = loginJson.getString("login_times");

					String payFlag;

					// Module lists, client count and toolbox data are stored before the account
					// checks below, so they are written even when the account is later blocked.
					getCustomizeModulars(loginJson);

					parseModuleForbidData(loginJson);
					parseModuleRecordData(loginJson);

					saveClientCount(loginJson);
					handleToolboxData(loginJson.getString("toolbox"));

					// The order type stays "0" unless the account, or for sub-accounts the
					// factory, supplies one.
					if (loginJson.has("order_type")) {
						orderType = loginJson.getString("order_type");
					}

					// If is_kshop_active is missing, "0" is stored and is_start stays empty, which
					// isForbid treats as enabled.
					try {
						String isKshopActive = loginJson.getString("is_kshop_active");
						spTool.putString("isKshopActive", isKshopActive);
						is_start = loginJson.getString("is_start");
					} catch (Exception r) {
						r.printStackTrace();
						spTool.putString("isKshopActive", "0");
					}

					// Type "1" is a sub-account. The first element of "friends" is its factory,
					// whose phone, db host, pay flag and server URL replace the account's own.
					if (type.equals("1")) {// 子账号处理部分
						JSONArray jsonArray = loginJson.getJSONArray("friends");
						JSONObject factoryJson = jsonArray.getJSONObject(0);
						fid = factoryJson.getString("id");
						fuid = factoryJson.getString("uid");
						fname = factoryJson.getString("name");

						String folder = factoryJson.getString("phone");
						payFlag = factoryJson.getString("not_pay_for_server");
						spTool.setUserPhone(folder);

						String dbHost = factoryJson.getString("db_host");
						spTool.setDbHost(dbHost);
						hasKey = loginJson.getString("has_key");
						padId = loginJson.getString("pad_id");
						// Only the first of a comma-separated list is used; for example "a,b"
						// gives "a", which then goes through checkHost with the factory's fields.
						serverUrl = factoryJson.getString("server_url").split(",")[0];
						serverUrl = checkHost(factoryJson, backgroundVersion, serverUrl);
						spTool.putString("serverUrl", serverUrl);
						String libs = loginJson.getString("libs");
						String phone = loginJson.getString("phone");

						if (factoryJson.has("order_type")) {
							orderType = factoryJson.getString("order_type");
						}

						// When the account itself is enabled, the factory's f_start decides; a
						// missing f_start keeps the account's value.
						if ("1".equals(is_start)) {
							try {
								String factory_is_start = factoryJson.getString("f_start");
								is_start = factory_is_start;
							} catch (JSONException r) {
								r.printStackTrace();
							}
						}
						FriendInfo friendInfo = new FriendInfo(null, id, userName, libs, phone);
						FriendInfoService.getInstance().save(friendInfo);// 保存friendInfo
						// The device binding check can end the login here, after the FriendInfo
						// row is saved but before any User is saved.
						if (CheckOnePhoneUse(id, hasKey, padId))
							return;// 同一台手机使登陆
					} else {
						String phone = loginJson.getString("phone");
						spTool.setUserPhone(phone);
						String dbHost = loginJson.getString("db_host");
						spTool.setDbHost(dbHost);
						payFlag = loginJson.getString("not_pay_for_server");
					}

					// If the account is enabled, globals are reset when switching users and the
					// User is saved and made current. Push registration and the login record
					// follow, and resetPassword then leads to the main screen.
					if (!isForbid(is_start)) {//启用停用
						resetGlobalVariable(userName);
						User user = new User(null, id, userName, name, password, brand, serverUrl, uid, type, fid, fuid,
								fname, hasKey, padId, "", "", orderType, editProductPrice);
						UserService.getInstance().save(user);
						app.setUser(user);
						KshowDataCenter.userName = userName;
						KshopLoginUtil.login();

						initXGPush();
						postLoginInfo(uid);//上传登录信息
						resetPassword(loginTimes, uid, payFlag);
					}
				} else {
					offLineLogin(userName, password);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, R.string.loginError, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stores a cookie string of the form PHPSESSID=<value>;path=/ under the "Cookie" key.
	 */
	private void handleCookie(String PHPSESSID) {
		spTool.putString("Cookie", "PHPSESSID=" + PHPSESSID + ";path=/");
	}

	/**
	 * "0" means no clients and any other value means clients exist; a missing key leaves the
	 * previously stored flag as it was.
	 */
	private void saveClientCount(JSONObject loginJson) {
		try {
			String clientCount = loginJson.getString("client_count");
			if ("0".equals(clientCount)) {
				spTool.saveHasClient(false);//没有客户
			} else {
				spTool.saveHasClient(true);//有客户
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The raw toolbox JSON string is stored as received, without parsing.
	 */
	private void handleToolboxData(String toolboxData) {
		spTool.putToolBoxData(toolboxData);
	}

	/**
	 * Only the exact value "0" blocks login; an empty or any other value lets it continue.
	 */
	private boolean isForbid(String is_start) {//是否已被停用
		if (is_start.equals("0")) {
			DialogUtil.dismissProgressDialog();
			Toast.makeText(context, R.string.id_forbidden, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * Applies only when has_key is "1". An empty pad_id registers this device's id through a GET
	 * with no callback and allows login. A different stored id blocks login with a toast, and a
	 * matching id allows it.
	 */
	private boolean CheckOnePhoneUse(String id, String hasKey, String padId) {
		if (hasKey.equals("1")) {// 同一台手机使登陆
			String localAndroidId = loginLimit();
			if (padId.equals("")) {
				VolleyUtil.doGet(AppConstants.KshowWebsiteApiUrl.UPDATE_PAD_ID + "&id=" + id + "&pad_id=" + localAndroidId, null);
			} else {
				if (!localAndroidId.equals(padId)) {
					Toast.makeText(context, R.string.only_one_phone, Toast.LENGTH_SHORT).show();
					DialogUtil.dismissProgressDialog();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * An empty background version, or one holding two single quotes, becomes "1.0.1". The URL is
	 * only replaced when host is non-empty, not "null", starts with "http" and programe_version is
	 * non-empty. Hosts containing the main site address map to the fixed API base; any other host
	 * gets "KS_Mobile/" plus the version appended directly, for example host + "KS_Mobile/1.0.1".
	 * A missing key returns the input unchanged.
	 */
	private String checkHost(JSONObject jsonO, String backgroundVersion, String serverUrl1) {
		if (TextUtils.isEmpty(backgroundVersion) || "''".equals(backgroundVersion)) {
			backgroundVersion = "1.0.1";
		}

		try {
			String host = jsonO.getString("host");
			String programeVersion = jsonO.getString("programe_version");
			if (!TextUtils.isEmpty(host) && !"null".equals(host) && host.startsWith("http") && !TextUtils.isEmpty(programeVersion)) {//如果新的字段不为空
				serverUrl1 = host;
				if (serverUrl1.contains("http://www.vendor.example") || TextUtils.isEmpty(backgroundVersion)) {
					serverUrl1 = "http://api.vendor.example/KS_Mobile/" + backgroundVersion;
				} else {
					serverUrl1 = serverUrl1 + "KS_Mobile/" + backgroundVersion;
				}
			}
		} catch (Exception r) {
			r.printStackTrace();
		}
		return serverUrl1;
	}

	/**
	 * The ANDROID_ID hash becomes the high 64 bits, and the device id and SIM serial hashes are
	 * packed into the low 64 bits. The "" prefix turns a null value into "null", so the same
	 * device and SIM give the same string on every call.
	 */
	private String loginLimit() {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();

		androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	private void resetGlobalVariable(String userName) {
		// Runs only when a previous user is in memory under a different name; a first login in
		// this process skips all of these resets.
		if (app.getUser_2() != null && !userName.equals(app.getUser_2().getUserName())) {// 下一用户不为上一下用户
			spTool.setDownloadFlag(false);
			LibraryVersion libraryVersion = new LibraryVersion(null, "0", userName, new Date().toString());
			LibraryVersionService.getInstance().save(libraryVersion);
			KshowDataCenter.userName = userName;
			app.setProCatalogId(null);
			app.setRoomCatalogId(null);
			MyApplication.getApp().getSpTool().putBoolean("showPrice", false);
			if (app.getDownloadProgressMap() != null)
				app.getDownloadProgressMap().clear();
			// Raises the static exit flag read by DownloadThreadManager so downloads started for
			// the previous user can stop.
			DownloadThreadManager.exitThreadFlag = true;

			spTool.putBean("advertisement", null);
			DataMemoryCache.clearBomRelationShipCache();// 清空上一个登录的iBom相关的形态关系
		}
	}

	/**
	 * Each entry is copied field by field into a Modulars object, and the list is stored under
	 * "modulars". An empty array stores null. A missing array or field throws, and the exception
	 * is only logged, leaving the previous stored value in place.
	 */
	private void getCustomizeModulars(JSONObject loginJson) {
		try {
			JSONArray modularsArray = loginJson.getJSONArray("modulars");
			if (modularsArray != null && modularsArray.length() > 0) {
				List<Modulars> modularsList = new ArrayList<>();
				for (int i = 0; i < modularsArray.length(); i++) {
					JSONObject modularsObject = modularsArray.getJSONObject(i);
					Modulars modulars = new Modulars();

					modulars.setId(modularsObject.getString("id"));
					modulars.setUid(modularsObject.getString("uid"));
					modulars.setModular_name(modularsObject.getString("modular_name"));
					modulars.setModular_value(modularsObject.getString("modular_value"));
					modulars.setPriority(modularsObject.getString("priority"));
					modulars.setType(modularsObject.getString("type"));
					modulars.setFile_url(modularsObject.getString("file_url"));

					modularsList.add(modulars);
				}
				spTool.putBean("modulars", modularsList);
			} else {
				spTool.putBean("modulars", null);
			}
		} catch (Exception c) {
			c.printStackTrace();
		}
	}

	/**
	 * 保存modeRecord
	 */
	private void parseModuleRecordData(JSONObject loginJson) {
		// The array is passed to putModuleRecord unchanged; if the key is missing, the exception
		// is only logged.
		try {
			JSONArray modularsArray = loginJson.getJSONArray("modulerecord");
			spTool.putModuleRecord(modularsArray);
		} catch (Exception c) {
			c.printStackTrace();
		}
	}


	private void parseModuleForbidData(JSONObject loginJson) {
		// The table is cleared before parsing, so a missing or empty "moduleforbid" leaves it
		// empty, and an exception inside the loop saves none of the entries.
		ModuleForbidService.getInstance().deleteAll();
		try {
			JSONArray modularsArray = loginJson.getJSONArray("moduleforbid");
			if (modularsArray != null && modularsArray.length() > 0) {
				List<ModuleForbid> modulesList = new ArrayList<>();

				for (int i = 0; i < modularsArray.length(); i++) {
					JSONObject modularsObject = modularsArray.getJSONObject(i);
					ModuleForbid module = new ModuleForbid();
					module.setId(modularsObject.getLong("id"));
					module.setFid(modularsObject.getString("fid"));

					String mid = modularsObject.getString("mid");
					module.setMid(mid);
					modulesList.add(module);
				}
				ModuleForbidService.getInstance().saveList(modulesList);
			}
		} catch (Exception c) {
			c.printStackTrace();
		}
	}


	/**
	 * Registers under the uid that onLineLogin saved, so it must run after setUid and app.setUser;
	 * factory accounts (type "0") also get the "factory" tag.
	 */
	private void initXGPush() {
		XGPushConfig.enableDebug(context, true);// 开启信鸽调试
		XGPushManager.registerPush(context, spTool.getUid());// 注册信鸽
		if (app.getUser_2() != null && app.getUser_2().getType().equals("0")) {// 如果是厂家帐号
			XGPushManager.setTag(context, "factory");// 设置厂家标签
		}
	}

	/**
	 * Sends the login record to the current user's server URL with no callback, so its result is
	 * never checked.
	 */
	private void postLoginInfo(String uid) {// 每次登录上传登录信息
		VolleyUtil.doGet(app.getUser_2().getServerUrl() + "/?r=AppKshowActivity/index&cmd=rememberLoginRecord&type=2&uid=" + uid, null);
	}

	/**
	 * Online, the library version check decides between InitActivity and the main screen, and one
	 * named app also fetches background music alongside it; offline goes straight to the main
	 * screen.
	 */
	private void gotoMain() {
		if (NetUtil.hasNet(context)) {

			getLibVersion();
			if (com.blankj.utilcode.utils.AppUtils.getAppName(context).equals("凯达门业")) {
				initMusic();
			}

		} else {
			gotoRealMain();
		}
	}

	/**
	 * Stores file_url from the first array element; an empty array or missing key is only logged.
	 */
	private void initMusic() {
		String url = app.getUser_2().getServerUrl() + "/?r=AppKshow2Data/index&cmd=getBackgroundMusic";
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				System.out.print(response);
				try {
					JSONArray jsonArray = new JSONArray(response);
					JSONObject object = ((JSONObject) jsonArray.get(0));
					String file_url = object.getString("file_url");
					spTool.putString("music_url", file_url);
				} catch (Exception r) {
					r.printStackTrace();
				}
			}

			@Override
			public void failed(VolleyError error) {
				error.printStackTrace();
			}
		});
	}

	/**
	 * Saves the server's library version id on the application, then lets judgeDownloadInfo choose
	 * the screen; a parse error or failed request goes straight to the main screen.
	 */
	private void getLibVersion() {// 版本控制获取版本ID
		String versionUrl = app.getUser_2().getServerUrl() + "/?r=AppAndroidKshow/index&cmd=loadOne";
		VolleyUtil.doGet(versionUrl, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				try {
					JSONObject jsonObj = new JSONObject(response);
					if (jsonObj != null) {
						String libVersion = jsonObj.getString("id");
						if (libVersion != null) {
							app.setVersionId(libVersion);
						}
						judgeDownloadInfo(libVersion);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					gotoRealMain();
				}
			}

			@Override
			public void failed(VolleyError error) {
				System.out.println();
				gotoRealMain();
			}
		});
	}

	/**
	 * Opens InitActivity when no LibraryVersion row matches this user and version and
	 * ParseDataUtil.serverUrl is set; otherwise opens the main screen.
	 */
	private void judgeDownloadInfo(String libVersion) {// 判断是否已下载材料信息,若未下载跳转到InitActivity
		if (!TextUtils.isEmpty(libVersion)) {
			List<LibraryVersion> libraryVersions = LibraryVersionService.getInstance().loadOne(app.getUser_2().getUserName(), libVersion);
			if (libraryVersions.size() == 0 && ParseDataUtil.serverUrl != null) {// 数据表中未找到，需要下载，跳转到initActivity
				Intent intent = new Intent(context, InitActivity.class);
				context.startActivity(intent);
			} else {
				gotoRealMain();
			}
		}
	}

	/**
	 * Records the time of entry in milliseconds and closes the login progress dialog after
	 * starting the main activity.
	 */
	private void gotoRealMain() {
		com.pelviren.kshow.util.AppUtils.startMainActivity(context);
		spTool.setTimeDate(System.currentTimeMillis());
		DialogUtil.dismissProgressDialog();
	}


	/**
	 * 密码重置
	 */
	private void resetPassword(String loginTimes, final String uid, String payFlag) {
		// The password prompt takes priority. Otherwise factory accounts check their own annual
		// fee and sub-accounts check their factory's.
		if (needModifyPwd(loginTimes)) {
			showResetPasswordDialog(uid);
		} else if (isFactory()) {
			getPayNoticeInfo2();
		} else {//客户提示
			getClientPayNoticeInfo2();
		}
	}

	/**
	 * Account type "0" marks a factory account, in this method and in initXGPush.
	 */
	private boolean isFactory() {
		return "0".equals(app.getUser_2().getType());
	}

	/**
	 * 获取支付提示信息
	 */
	private void getPayNoticeInfo() {
		String url = AppConstants.KshowWebsiteApiUrl.LOAD_CHARGE_TIP_TEXT + "&fid=" + app.getUser_2().getFid();
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle(context.getResources().getString(R.string.tips));
				dialog.setMessage(response);
				dialog.setPositiveButton(context.getResources().getString(R.string.comfirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						gotoMain();
					}
				}).show();
			}

			@Override
			public void failed(VolleyError error) {
				gotoMain();
			}
		});
	}

	/**
	 * need_remind shows a dialog built from the tip text, or from the expiring-soon text when
	 * payment is not yet required, plus expiry, fee and contact phone, and saves the expiry time.
	 * Cancel only proceeds to the main screen when payment is not required. No reminder, a parse
	 * error or a failed request goes to the main screen.
	 */
	private void getPayNoticeInfo2() {
		String url = "http://api.vendor.example/kshow/?r=appKshow2Pay/index&cmd=needPayKshowAnnualFee&uid=" + app.getUser_2().getUid();
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					PayNoticeInfo payNoticeInfo = new Gson().fromJson(response, PayNoticeInfo.class);
					if (payNoticeInfo.isNeed_remind()) {//需要提醒
						AlertDialog.Builder dialog = new AlertDialog.Builder(context);
						dialog.setTitle(context.getResources().getString(R.string.tips));
						String tip_text = payNoticeInfo.getTip_text();
						if (!payNoticeInfo.isNeed_pay()) {//到了提升阶段
							tip_text = payNoticeInfo.getOvertime_soon_tip();
						}
						tip_text = tip_text + "\n";
						tip_text = tip_text + "\n到期时间：" + payNoticeInfo.getExpiration_time();
						tip_text = tip_text + "\n空间费用：" + payNoticeInfo.getAnnual_fee();
						tip_text = tip_text + "\n联系电话：" + payNoticeInfo.getContact_phone();

						spTool.putString("expire_time", payNoticeInfo.getExpiration_time());
						dialog.setMessage(tip_text);
						dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								if (!payNoticeInfo.isNeed_pay()) {
									gotoMain();
								}
							}
						});
						dialog.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								gotoPay2();
							}
						}).show();
					} else {//不需要提醒
						gotoMain();
					}
				} catch (Exception s) {
					s.printStackTrace();
					gotoMain();
				}
			}

			@Override
			public void failed(VolleyError error) {
				gotoMain();
			}
		});
	}

	/**
	 * Queries with the factory uid (fuid). When payment is due, only a toast is shown and the user
	 * stays on the login screen; any other outcome proceeds to the main screen.
	 */
	private void getClientPayNoticeInfo2() {
		String url = "http://api.vendor.example/kshow/?r=appKshow2Pay/index&cmd=needPayKshowAnnualFee&uid=" + app.getUser_2().getFuid();
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					PayNoticeInfo payNoticeInfo = new Gson().fromJson(response, PayNoticeInfo.class);
					if (payNoticeInfo.isNeed_pay()) {//需要提醒
						ToastUtils.showShortToastSafe("厂家帐号已到期！");
					} else {//不需要提醒
						gotoMain();
					}
				} catch (Exception s) {
					s.printStackTrace();
					gotoMain();
				}
			}

			@Override
			public void failed(VolleyError error) {
				gotoMain();
			}
		});
	}

	private void gotoPay() {
		String url = "http://api.vendor.example/kshow/?r=appKshow2Pay/index&cmd=payKshowAnnualFee&uid=" + app.getUser_2().getUid();
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					JSONObject object = new JSONObject(response);
					String pay_url = object.getString("pay_url");
					Intent intent = new Intent(context, EnhanceBrowserActivity.class);
					intent.putExtra("url", pay_url);
					intent.putExtra("name", "支付界面");
					context.startActivity(intent);
				} catch (Exception r) {
					r.printStackTrace();
				}
			}

			@Override
			public void failed(VolleyError error) {
				gotoMain();
			}
		});
	}

	/**
	 * Opens the payment page in an external viewer with the user's sid appended to the path.
	 */
	private void gotoPay2() {
		String pay_url = "http://circle.vendor.example/kment/public/pay/kshow/" + app.getUser_2().getSid();
		Uri uri = Uri.parse(pay_url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

	/**
	 * 检查是否需要修改密码
	 */
	private boolean needModifyPwd(String loginTimes) {
		// Never prompts once the user chose no-remind. Otherwise it prompts on a first login
		// (login_times "0") or for a factory account still using a fixed default password.
		return !spTool.getNoRemindForResetPassword()
				&& ("0".equals(loginTimes)
				||
				(isFactory() && "123456".equals(app.getUser_2().getPassword())));
	}

	/**
	 * Dialog提示用户修改密码
	 */
	private void showResetPasswordDialog(final String uid) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before setContentView because AlertDialog builds its own content
		// during show; setting the layout afterwards replaces it.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_edit_pasword2);

		// Clearing this flag lets the soft keyboard open for the EditTexts inside the AlertDialog.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		final EditText etModifyPassword = (EditText) window.findViewById(R.id.et_password);
		final EditText etModifyPasswordConfirm = (EditText) window.findViewById(R.id.et_confirm_password);
		etModifyPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etModifyPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etModifyPassword.setHint(R.string.new_password);
		etModifyPasswordConfirm.setHint(R.string.confirm_password);
		Button btnCancle = (Button) window.findViewById(R.id.btn_cancel);
		Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
		Button btnNoRemind = (Button) window.findViewById(R.id.btn_no_remind);
		// Cancel leaves the password unchanged and continues to the main screen; the prompt
		// appears again on the next login.
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				gotoMain();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = etModifyPassword.getText().toString();
				String pwdConfirm = etModifyPasswordConfirm.getText().toString();
				// The check runs on the raw text, but the trimmed value is sent; the dialog stays
				// open until the server accepts it.
				if (checkForPwd(pwd, pwdConfirm)) {
					resetPasswordFromNet(uid, pwd.trim(), dialog);
				}
			}
		});
		// Persists the no-remind choice so needModifyPwd returns false from now on, then continues
		// to the main screen.
		btnNoRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spTool.setNoRemindForResetPassword(true);
				dialog.dismiss();
				gotoMain();
			}
		});
	}

	/**
	 * 校验两个密码是否一致
	 */
	private boolean checkForPwd(String pwd, String pwdConfirm) {
		boolean needConfirm = false;
		String toastText = "";
		// Returns true only when both fields are non-empty and equal. For example "abc" and "abd"
		// shows the mismatch toast and returns false.
		if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
			toastText = "有密码为空";
		} else if (pwd.equals(pwdConfirm)) {
			needConfirm = true;

		} else {
			toastText = "两个密码不一致";
		}
		if (!needConfirm) {
			Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
		}
		return needConfirm;
	}

	/**
	 * A response containing "yes" counts as success: the stored user and the "pass_word"
	 * preference are updated, the dialog closes and the main screen opens. Any other response or a
	 * network failure shows a toast and leaves the dialog open for another try.
	 */
	private void resetPasswordFromNet(String uid, final String password, final AlertDialog dialog) {
		String url = AppConstants.KshowWebsiteApiUrl.MODIFY_PASSWORD + "&uid=" + uid + "&new_p=" + NetUtil.encode(password);
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				if (response != null && response.contains("yes")) {
					User user = app.getUser_2();
					user.setPassword(password);
					UserService.getInstance().save(user);
					Toast.makeText(context, context.getString(R.string.password_success), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					spTool.putString("pass_word", password);
					gotoMain();
				} else {
					Toast.makeText(context, context.getString(R.string.password_failed), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void failed(VolleyError error) {
				Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
