/*
 * Runs the login screen. It picks a layout from screen orientation and the custom-version
 * settings, binds the views, restores saved credentials and past accounts, and wires up login, the
 * remember-me box and password recovery. An advert panel can cover the login form. It is shown
 * from a server reply, or at once for one application name, and a 4-second countdown then fades it
 * out and fades the form in. onCreate runs initView, initData and setListener in that order,
 * because initData fills the bound views and creates the spTool and loginBusiness objects that the
 * listeners and onResume use. Each resume restores the saved login, refreshes the photos and logo,
 * may warn about wifi or log in automatically, and fetches the announcement.
 */
package com.pelviren.kshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelviren.kshow.business.LoginBusiness;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.entity.CustomVersionEntity;
import com.pelviren.kshow.entity.ForgetPwdResult;
import com.pelviren.kshow.entity.Roll;
import com.pelviren.kshow.model.AdvImage;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.ExitApp;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.RollViewPager;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.constants.CCJson;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private EditText etPassword;// 密码框
	private AutoCompleteTextView etUserName;// 用户名
	private SharedPreferencesTool spTool;
	private Button btnLogin;
	private ImageView loginImageView;// 登录图片
	private TextView loginTextView;
	private CheckBox ckRemember;
	private ViewGroup loginLayout; // pad login布局
	private TextView tvAdvertisement;
	private TextView tvForgetPassword;// 忘记密码
	/**
	 * Holds whichever advert countdown was started last. The fixed-name branch and the server
	 * branch each build a new timer and overwrite this reference.
	 */
	private CountDownTimer timer;
	private Button btnTime;
	private LoginBusiness loginBusiness;
	private LinearLayout llLoginBottom;
	private LinearLayout llContainerView; // 滚动图片布局
	private RelativeLayout rlAd;
	private LinearLayout llAdvertisement; // 底部广告布局
	private ImageView advImage; // 广告图片
	private String imageUrl;// 图片链接地址
	private String webUrl;// 图片指向的网址
	private TextView tvVersion;


	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The entity is read first, but its layout ids are only used when the build is a custom
		// version.
		CustomVersionEntity entity = CustomVersionUtil
				.getCustomVersionEntity(this);

		// A layout id of 0 means no custom layout for that orientation. For example, a portrait
		// custom build whose mobile layout id is 0 falls through to the default layout.
		if (ScreenUtils.isLandscape()
				&& CustomVersionUtil.isCustomVersion(this)
				&& entity.getLoginResId() != 0) {
			this.setContentView(entity.getLoginResId());
		} else if (ScreenUtils.isPortrait()
				&& CustomVersionUtil.isCustomVersion(this)
				&& entity.getMobileLoginLayoutId() != 0) {
			this.setContentView(entity.getMobileLoginLayoutId());
		} else {
			this.setContentView(R.layout.activity_login_new);
		}

		AppUtils.turnOnAutoRotate(this);

		// The views must be bound before initData writes into the user, password and remember
		// fields, and before setListener attaches to them.
		initView();

		initData();

		setListener();

		// 自定义模块
		initCustomBusiness();

	}

	/**
	 * 根据URL获取图片
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap returnBitMap(String url){
		// Opens a blocking HTTP connection and decodes the body into a Bitmap. The result is null
		// if reading fails or the bytes cannot be decoded. Android rejects network calls on the
		// main thread, so this must run on a worker thread.
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try
		{
			HttpURLConnection conn=(HttpURLConnection)myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is=conn.getInputStream();
			bitmap=BitmapFactory.decodeStream(is);
			is.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return bitmap;
	}

	// 获取PAD图片和广告链接，并显示
	private void getImage() {
		// Large and extra-large screens ask for advert type 3, and all other screens ask for type
		// 2.
		if (isPad(LoginActivity.this)) {
			getData("3");
		} else {
			getData("2");
		}

	}

	private void getData(String type) {
		OkHttpUtils.get().url("http://adv.example/api/product-adv?is_top=1&type=" + type).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int status = jsonObject.getInt("status");
					// Status 0 means an advert is available. The form is hidden, the image is
					// loaded with Glide, and tapping the image opens the advert link in the in-app
					// browser.
					if (status == 0) {
						loginLayout.setVisibility(View.GONE);
						rlAd.setVisibility(View.VISIBLE);
						Gson gson = new Gson();
						AdvImage advImg = gson.fromJson(response, AdvImage.class);
						imageUrl = advImg.getData().getImage();
						webUrl = advImg.getData().getLink();
						Glide.with(LoginActivity.this).load(imageUrl).into(advImage);
						advImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getApplicationContext(), EnhanceBrowserActivity.class);
								intent.putExtra("url", webUrl);
								intent.putExtra("name", "活动");
								startActivity(intent);
							}
						});
						// Ticks about once a second for 4 seconds. The label shows whole seconds
						// by integer division, so 2500 ms left shows 2.
						timer = new CountDownTimer(4000, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								btnTime.setVisibility(View.VISIBLE);
								btnTime.setText("" + millisUntilFinished / 1000);
								// Tapping the counter skips the advert early. The timer keeps
								// running, but the visibility checks in fadeOut and fadeIn make
								// the later onFinish calls do nothing.
								btnTime.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										fadeOut(rlAd);
										fadeIn(loginLayout);
									}
								});
							}

							@Override
							public void onFinish() {
								fadeOut(rlAd);
								fadeIn(loginLayout);
							}
						};
						timer.start();
					} else {
						// Any other status shows the form directly. A JSON parse error leaves both
						// views as they were.
						loginLayout.setVisibility(View.VISIBLE);
						rlAd.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 判断是否为平板设备
	 * 
	 * @param context
	 * @return true:平板,false:手机
	 */
	public static boolean isPad(Context context) {
		// Masks out the size bits of screenLayout, so both the LARGE and XLARGE size classes count
		// as a pad.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 渐显
	 * 
	 * @param view
	 *            控件
	 * @param startAlpha
	 *            开始透明度
	 * @param endAlpha
	 *            结束透明度
	 * @param duration
	 *            动画时间
	 */
	public static void fadeIn(View view, float startAlpha, float endAlpha,
			long duration) {
		// Runs only when the view is not already visible, so repeated calls do not restart the
		// animation.
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			Animation fadeInAnimation = new AlphaAnimation(startAlpha, endAlpha);
			fadeInAnimation.setDuration(duration);
			view.startAnimation(fadeInAnimation);
		}
	}

	/**
	 * 渐显
	 * 
	 * @param view
	 */
	public static void fadeIn(View view) {
		fadeIn(view, 0f, 1f, 1000);
		// Re-enables the view even when it was already visible, which undoes the disabling done by
		// fadeOut.
		view.setEnabled(true);
	}

	/**
	 * 渐隐
	 * 
	 * @param view
	 */
	public static void fadeOut(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			// Disables the view so it stops taking taps while hidden. It is then set GONE straight
			// after the animation starts.
			view.setEnabled(false);
			Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
			fadeOutAnimation.setDuration(1000);
			view.startAnimation(fadeOutAnimation);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化自定义业务逻辑
	 */
	private void initCustomBusiness() {

		// 定制版登录动画
		initODBAnimation();

		// For one application name, the global share option is switched off before the screen is
		// used.
		if (AppUtils.getApplicationName(this).equals("华匠中饰")) {
			AppConstants.Config.showShare = false;
		}

	}

	/**
	 * 提示确认公司信息
	 */
	private void showCompanyConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.company_confirm_info_title)
				.setMessage(R.string.company_confirm_info)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The flag is saved only from the confirm button. A dialog closed any
						// other way leaves it unset, so it shows again on the next create.
						spTool.setHasShowCompanyConfirm(true);
					}
				}).show();

	}

	public void initView() {

		// 广告布局相关
		advImage = (ImageView) findViewById(com.pelviren.custom.R.id.adv_image);
		btnTime = (Button) findViewById(com.pelviren.custom.R.id.btn_time);
		rlAd = (RelativeLayout) findViewById(com.pelviren.custom.R.id.rl_ad);

		etPassword = (EditText) findViewById(com.pelviren.custom.R.id.edit_password);

		loginImageView = (ImageView) findViewById(com.pelviren.custom.R.id.login_logo);

		llLoginBottom = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_login_bottom);

		loginTextView = (TextView) findViewById(com.pelviren.custom.R.id.login_text);
		loginLayout = (ViewGroup) findViewById(com.pelviren.custom.R.id.login_layout);

		llAdvertisement = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_advertisement);
		tvAdvertisement = (TextView) findViewById(com.pelviren.custom.R.id.tv_advertisement);

		llContainerView = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_container);

		etUserName = (AutoCompleteTextView) findViewById(com.pelviren.custom.R.id.edit_user);
		btnLogin = (Button) findViewById(com.pelviren.custom.R.id.btn_login);

		ckRemember = (CheckBox) findViewById(com.pelviren.custom.R.id.ck_remember);

		tvForgetPassword = (TextView) findViewById(com.pelviren.custom.R.id.tv_forget_password);

		tvVersion = (TextView) findViewById((com.pelviren.custom.R.id.tv_version));

		// 定制版广告界面倒计时
		if (AppUtils.getApplicationName(this).equals("芝麻开门")) {
			timer = new CountDownTimer(4000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

					btnTime.setVisibility(View.VISIBLE);
					btnTime.setText(millisUntilFinished / 1000 + "");
					btnTime.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							fadeOut(rlAd);
							fadeIn(loginLayout);
						}
					});
				}

				@Override
				public void onFinish() {
					// 渐隐和渐现的动画
					fadeOut(rlAd);
					fadeIn(loginLayout);

				}
			};
			timer.start();
		}

		// pad 登录时，广告布局
		if (loginLayout != null) {
			if (rlAd != null) {
				// 连接网络，获取图片和链接
				getImage();
			}
		}

	}

	private void initData() {
		// Both helpers are created here, before any listener or onResume can use them.
		spTool = new SharedPreferencesTool(this);
		loginBusiness = new LoginBusiness(this);

		// 创建文件
		loginBusiness.createStorageFile();

		initLoginInfo();

		initAutoCompleteTextView();

		// 提示确认公司信息
		if (!spTool.getHasShowCompanyConfirm()
				&& !CustomVersionUtil.isCustomVersion(this)
				&& !AppUtils.getApplicationName(this).equals("纬度立格")
				&& !AppUtils.getApplicationName(this).equals("木作一点通")
				&& !AppUtils.getApplicationName(this).equals("月亮庄园")) {

			showCompanyConfirmDialog();
		}

		// 更新APP
		if (NetUtil.isWifiActive(this) && app.getUpdateFlag()) {
			app.setUpdateFlag(false);
			loginBusiness.checkUpdater(this);
		}

		if (tvVersion != null) {
			// The label reads "V" plus the version name, for example "V2.3.1".
			tvVersion.setText("V"
					+ com.blankj.utilcode.utils.AppUtils
							.getAppVersionName(this));
		}

	}

	// 初始化LOGO
	private void initLogo() {
		// Looks up the saved user by the name in the field. The logo is then set for non-custom
		// builds, or for one named custom build. A known user gets the logo and text from
		// KshowUtil. Otherwise the image is shown, and the default drawable is used only in
		// non-custom builds.
		User user = loginBusiness.getDefaultUser(etUserName.getText()
				.toString());

		if (!CustomVersionUtil.isCustomVersion(this)
				|| AppUtils.getApplicationName(this).equals("门展绘")) {
			if (user != null) {
				KshowUtil.setLoginLogoWithText(this, user, loginImageView,
						loginTextView, "0");

			} else {
				loginImageView.setVisibility(View.VISIBLE);
				if (!CustomVersionUtil.isCustomVersion(this)) {
					loginImageView.setImageResource(R.drawable.kslogo);
				}

			}
		}

	}

	private void initLoginInfo() {
		dManage = null;
		Map<String, String> map = spTool.getLocalLoginInfoMap();
		// On API 17 and later, the two-argument setText with false fills the name without
		// filtering, so the suggestion drop-down does not open.
		if (Build.VERSION.SDK_INT >= 17) {
			etUserName.setText(map.get("user_name"), false);
		} else {
			etUserName.setText(map.get("user_name"));
		}

		// Remember-me counts as on when the preference has never been stored.
		ckRemember.setChecked(spTool.getBoolean(
				"REMEMBER_LOGIN_USER", true));
		etPassword.setText(map.get("pass_word"));
	}

	// 初始化AutoCompleteTextView，记录已登录帐号
	private void initAutoCompleteTextView() {
		// Every stored account name becomes a drop-down suggestion. The full list is kept so a
		// chosen name can fill in its password.
		final List<User> users = UserService.getInstance().loadAll();
		List<String> data = new ArrayList<String>();
		for (User user : users) {
			data.add(user.getUserName());
		}
		final ArrayAdapter<String> userLoginAdapter = new ArrayAdapter<String>(
				this, R.layout.autocompletetextview_login, data);
		etUserName.setAdapter(userLoginAdapter);
		etUserName.setDropDownBackgroundResource(R.drawable.login_record_div);
		etUserName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String userName = etUserName.getText().toString().trim();
				String localUser = spTool.getString(
						"user_name", null);

				// The password is filled only when a saved user_name exists. If several stored
				// users share the chosen name, the last match in the list wins.
				if (!TextUtils.isEmpty(localUser)) {
					for (User user : users) {
						if (userName.equals(user.getUserName())) {
							etPassword.setText(user.getPassword());
						}
					}

				}

			}
		});

	}

	private void setListener() {

		etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				boolean handled = false;
				// Only the IME "Go" action starts a login. Other actions return false, so the
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					login();
					handled = true;
				}
				return handled;
			}
		});

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});

		// 布局变化时保持原有底部位置
		if (loginLayout != null) {
			loginLayout
					.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

						@Override
						public void onLayoutChange(View v, int left, int top,
								int right, int bottom, int oldLeft,
								int oldTop, int oldRight, int oldBottom) {
							// Puts back the previous bottom edge when it was at least 100 px, so
							// the form does not shrink. For example, oldBottom 1200 with a new
							// bottom of 700 is reset to 1200. An oldBottom under 100, such as 0 on
							// the first layout, keeps the new bottom.
							if (oldBottom >= 100) {
								v.setBottom(oldBottom);
							}
						}
					});
		}

		ckRemember
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The choice is saved at once on every toggle, not at login.
						spTool.putBoolean(
								"REMEMBER_LOGIN_USER",
								isChecked);

					}
				});

		if (tvForgetPassword != null) {
			tvForgetPassword.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleForgetPwd();
				}
			});
		}
	}

	/**
	 * 处理忘记密码
	 */
	private void handleForgetPwd() {
		String username = etUserName.getText().toString();
		// An empty name stops here with a prompt, and no request is sent.
		if(TextUtils.isEmpty(username)){
			ToastUtils.showShortToast("请先输入用户名");
			return;
		}
		String encodedName;
		try {
			// UTF-8 is always supported, so the raw name is only a fallback that the encoder
			// should never reach.
			encodedName = URLEncoder.encode(username, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedName = username;
		}
		VolleyUtil.doGet("http://portal.example/kshow/?r=AppKshow2/index&cmd=getRelatedContactNumber&username="+encodedName, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {

				Gson gson = new Gson();
				ForgetPwdResult result = gson.fromJson(response,ForgetPwdResult.class);

				// A code equal to the fixed failure string means no such user. Otherwise the same
				// three extras go to the full-screen activity in portrait or to the dialog-style
				// activity in landscape.
				if("失败".equals(result.getBaseResponse().getCode())){
					ToastUtils.showShortToast("该用户不存在");
				}else{

					if(ScreenUtils.isPortrait()){
						Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
						intent.putExtra("userType",result.getData().getUser_type());
						intent.putExtra("contactNumber",result.getData().getSuper_user_number());
						intent.putExtra("telephone",result.getData().getContact_number());
						startActivity(intent);
					}else{
						Intent intent = new Intent(LoginActivity.this, ForgetPasswordDialogActivity.class);
						intent.putExtra("userType",result.getData().getUser_type());
						intent.putExtra("contactNumber",result.getData().getSuper_user_number());
						intent.putExtra("telephone",result.getData().getContact_number());
						startActivity(intent);
					}


				}
			}

			@Override
			public void failed(VolleyError error) {
				// Only network or server failures reach this point. A malformed success body is
				// not handled here.
				ToastUtils.showShortToast("服务器异常");
			}
		});




	}

	@Override
	protected void onResume() {
		super.onResume();

		// The saved login is restored on every resume, which replaces anything the user typed
		// before leaving.
		initLoginInfo();

		// Photos and logo are refreshed after the login info so they use the restored user name.
		initLoginPhotos();
		initLogo();
		// Without an active wifi connection, the prompt shows on every resume.
		if (!NetUtil.isWifiActive(this)) {
			setAlterForWifi();
		}
		String point = SharedPreferencesUtil.getInstance(this).getString("ccpoint", "");
		// A stored ccpoint value or the static flag triggers an automatic login. The flag is then
		// set, so later resumes also log in.
		if (CCJson.isCCDesign || !StringUtils.isStringEmpty(point)) {
			CCJson.isCCDesign = true;
			login();
		}
		getAnnouncement();
	}

	private void initLoginPhotos() {
		if (llContainerView != null) {
			// The container's tag holds the roll key of the photos on screen. The pager is rebuilt
			// only when the key for the current user differs. On the first pass there is no tag,
			// so it is built directly.
			Object object = llContainerView.getTag();
			if (object != null) {
				List<Roll> list = loginBusiness.getLoginPhotos(etUserName
						.getText().toString(), 0);
				String rollUnique = loginBusiness.getRollUnique(list);
				String oldRollUnique = (String) object;
				if (!rollUnique.equals(oldRollUnique)) {
					RollViewPager rollViewPager = new RollViewPager(this, list);
					llContainerView.removeAllViews();
					llContainerView.addView(rollViewPager.getView(),
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					llContainerView.setTag(rollUnique);
				}
			} else {
				List<Roll> list = loginBusiness.getLoginPhotos(etUserName
						.getText().toString(), 0);
				RollViewPager rollViewPager = new RollViewPager(this, list);
				llContainerView.addView(rollViewPager.getView(),
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				String rollUnique = loginBusiness.getRollUnique(list);
				llContainerView.setTag(rollUnique);
			}

		}

	}

	/**
	 * 提示连接wifi
	 */
	public void setAlterForWifi() {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.alert))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(getResources().getString(R.string.wifi_alert))
				.setPositiveButton(
						getResources().getString(R.string.comfirm),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Cancel closes the dialog and then exits the app through ExitApp.
								ExitApp.exit();
							}
						}).create().show();

	}

	private void login() {
		String username = etUserName.getText().toString();
		String password = etPassword.getText().toString();
		// The fields are passed as typed, with no trimming or empty check here, and loginBusiness
		// handles the login itself.
		loginBusiness.login(username, password);
	}

	/**
	 * 获取公告消息
	 */
	private void getAnnouncement() {
		String url = "http://notice.example//kphone/index.php?r=PublicNoticeApi/getPublicNotice";
		// The notice request sends a fixed host and project name as form fields.
		final Map<String, String> param = new HashMap<String, String>();
		param.put("host", "http://portal.example");
		param.put("project", "K秀_android");

		VolleyUtil.doPost(url, param, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {

				// A null reply is ignored and leaves the bar as it was.
				if (response != null) {
					try {
						JSONObject object = new JSONObject(response);
						// Status 0 passes the content on. Any other status, or a failed request,
						// hides the bar with GONE, which frees its space.
						if (object.getInt("status") == 0) {
							String context = object.getString("content");

							initAdvertisement(context);
						} else {
							if (llAdvertisement != null) {
								llAdvertisement.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void failed(VolleyError error) {
				if (llAdvertisement != null) {
					llAdvertisement.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * 初始化底部公告
	 * 
	 * @param context
	 */
	private void initAdvertisement(String context) {
		if (llAdvertisement != null) {
			if (StringUtils.isStringEmpty(context)) {
				// Empty content uses INVISIBLE rather than GONE, so the bar still holds its space
				// in the layout.
				llAdvertisement.setVisibility(View.INVISIBLE);
			} else {
				llAdvertisement.setVisibility(View.VISIBLE);
				tvAdvertisement.setText(context);
			}

		}

	}

	/**
	 * 处理定制版LOGO移动动画
	 */
	private void initODBAnimation() {
		// The bottom-bar and logo animations run only when the application name equals the
		// oudengbao string resource.
		if (AppUtils.getApplicationName(this)
				.equals(getString(R.string.oudengbao))) {
			if (llLoginBottom != null) {
				Animation bottomAnimation = AnimationUtils.loadAnimation(this,
						R.anim.oudengbao_login_bottom);
				llLoginBottom.startAnimation(bottomAnimation);
			}

			if (loginImageView != null) {
				Animation logoAnimation = AnimationUtils.loadAnimation(this,
						R.anim.oudengbao_login_logo);
				logoAnimation.setInterpolator(new BounceInterpolator());
				logoAnimation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (llLoginBottom != null) {
									llLoginBottom.clearAnimation();
								}

								loginImageView.clearAnimation();
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
						});

				loginImageView.startAnimation(logoAnimation);
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the screen and ends the process. Repeat events from a held
		// key are ignored, and every key returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			System.exit(0);
		}
		return false;
	}

}
