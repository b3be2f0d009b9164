/*
 * Hosts the settings screen: a radio group swaps fragments into one container, and buttons handle
 * logout, going back and opening guide pages in a browser activity. onCreate binds the views,
 * fills the version and user name texts, then wires the listeners. The listener must be attached
 * before the initial check, or the first fragment would never load. Each fragment is created on
 * its first selection and then reused. The guide fragment serves two selections, which pick its
 * page through its arguments or reloadData, and after each selection the title copies the checked
 * button's text.
 */
package com.pelviren.kshow.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private RadioGroup rgSettings;
	private DownloadFragment downloadFrag;
	private TextView tvTitle;
	private Button btnExit;
	private TextView tvVersion;
	private Button rbtnUserGuide;
	private TextView tvUserName;
	private ClientPriceFragment clientPriceFrag;
	/**
	 * Shared by the new-character and user-guide selections; its arguments bundle carries which
	 * page to show.
	 */
	private UserGuideFragment userGuideFrag;
	private Button rbtnNewCharacter;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		initData();
		setListener();
	}

	private void initData() {
		String versionFormat = getResources().getString(
				R.string.setting_version);
		String version = String.format(versionFormat,
				AppUtils.getVersion(this));
		tvVersion.setText(version);
		String nameFormat = getResources()
				.getString(R.string.setting_user_name);
		String name = String.format(nameFormat, app.getUser_2().getUserName());
		tvUserName.setText(name);
	}

	private void setListener() {
		rgSettings.setOnCheckedChangeListener(this);
		// The caller can preselect a tab through the checkBtnId extra; without it the normal
		// setting tab opens. Because the listener is already attached, check fires
		// onCheckedChanged and loads that tab's fragment.
		int checkBtnId = getIntent().getIntExtra("checkBtnId",
				R.id.rbtn_normal_setting);
		rgSettings.check(checkBtnId);
		btnExit.setOnClickListener(this);
		rbtnUserGuide.setOnClickListener(this);
		rbtnNewCharacter.setOnClickListener(this);
		// The listener is attached only when the layout actually contains iv_back.
		if (ivBack != null){
			ivBack.setOnClickListener(this);
		}
	}

	private void initView() {
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		tvVersion = (TextView) findViewById(com.pelviren.custom.R.id.tv_version);
		rgSettings = (RadioGroup) findViewById(R.id.rg_settings);
		tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
		btnExit = (Button) findViewById(R.id.btn_exit);
		rbtnUserGuide = (Button) findViewById(R.id.rbtn_user_guide);
		rbtnNewCharacter = (Button) findViewById(R.id.rbtn_new_character);
		// Hides the user guide button when the application name equals one of the three listed
		// names.
		if (AppUtils.getApplicationName(this).equals("法卡迪家居")
				|| AppUtils.getApplicationName(this).equals("纬度立格")
				|| AppUtils.getApplicationName(this).equals("月亮庄园")) {
			rbtnUserGuide.setVisibility(View.GONE);
		}
		// These custom business variants, and an app named after the muzuo string, hide both guide
		// buttons.
		if (CustomBusiness.isDayang() || CustomBusiness.isFandiluo() ||CustomBusiness.isMenZhanHui()){
			rbtnUserGuide.setVisibility(View.GONE);
			rbtnNewCharacter.setVisibility(View.GONE);
		}
		if (AppUtils.getApplicationName(this).equals(getString(R.string.muzuo))){
			rbtnUserGuide.setVisibility(View.GONE);
			rbtnNewCharacter.setVisibility(View.GONE);
		}
		ivBack = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbtn_client_price:
			if (clientPriceFrag == null) {
				clientPriceFrag = new ClientPriceFragment();
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, clientPriceFrag).commit();
			break;
		// Both guide buttons share one fragment. A visible fragment just switches page; otherwise
		// each branch sets is_new_character for its page, and replace rebuilds the view from it.
		case R.id.rbtn_new_character:
			if (userGuideFrag == null) {
				userGuideFrag = new UserGuideFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_new_character", true);
				userGuideFrag.setArguments(bundle);
			}
			if (userGuideFrag.isVisible()){
				userGuideFrag.reloadData(true);
			} else {
				userGuideFrag.getArguments().putBoolean("is_new_character", true);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fl_container, userGuideFrag).commit();
			}
			break;
		case R.id.rbtn_normal_setting:
			if (downloadFrag == null) {
				downloadFrag = new DownloadFragment();
			}
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, downloadFrag).commit();
			break;
		case R.id.rbtn_user_guide:
			if (userGuideFrag == null) {
				userGuideFrag = new UserGuideFragment();
				userGuideFrag.setArguments(new Bundle());
			}
			if (userGuideFrag.isVisible()){
				userGuideFrag.reloadData(false);
			} else {
				userGuideFrag.getArguments().putBoolean("is_new_character", false);
				getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_container, userGuideFrag).commit();
			}
			break;
		}
		setTvTitle(checkedId);
	}

	private void setTvTitle(int checkedId) {
		// RadioGroup reports -1 when its selection is cleared; findViewById then returns null and
		// the title is left unchanged.
		RadioButton rbtn = (RadioButton) findViewById(checkedId);
		if (rbtn != null) {
			tvTitle.setText(rbtn.getText());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exit:
			// Stops the download fragment's worker only if that tab was ever opened, then resets
			// the app-wide client-price-entered flag.
			if (downloadFrag != null) {
				downloadFrag.interruptThread();
			}
			MyApplication.getApp().setClientPriceEntered(false);
			Intent intent = new Intent(SettingActivity.this,
					LoginActivity.class);
			// If a LoginActivity is already in the task, CLEAR_TOP closes every activity above it,
			// this one included, rather than stacking a second login screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MobclickAgent.onProfileSignOff();// 统计退出登录事件
			// Called right after startActivity so the slide animation applies to this transition.
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		case R.id.rbtn_user_guide:
			// A click on either guide button opens its page in a separate browser activity,
			// passing the address and a title through the url and name extras.
			Intent intent2 = new Intent(this, EnhanceBrowserActivity.class);
			intent2.putExtra("url", UserGuideFragment.GUIDE_URL);
			intent2.putExtra("name", getString(R.string.user_guide));
			startActivity(intent2);
			break;
		case R.id.rbtn_new_character:
			Intent intent3 = new Intent(this, EnhanceBrowserActivity.class);
			intent3.putExtra("url", "http://www.vendor.example/kshow/main/announce/1");
			intent3.putExtra("name", getString(R.string.version_new_character));
			startActivity(intent3);
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

}
