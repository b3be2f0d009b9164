/*
 * Shows a guide web page in a WebView and keeps a progress bar visible while each page loads.
 * onViewCreated binds the views, configures the WebView, then loads the page chosen by the
 * is_new_character argument. reloadData switches pages on an existing view, so onViewCreated must
 * already have run. onResume and onPause forward to the WebView so that its work pauses with the
 * fragment.
 */
package com.pelviren.kshow.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow2.R;

public class UserGuideFragment extends BaseFragment {

	private WebView wvUserGuide;
	public static final String GUIDE_URL = "http://www.vendor.example/kshow/main/hardware?typeId=1";
	private static final String NEW_CHARACTER_URL = "http://www.vendor.example/kshow/main/announce/1";
	private ProgressBar pb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_guide, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		wvUserGuide.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		wvUserGuide.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		WebSettings settings = wvUserGuide.getSettings();
		settings.setDefaultTextEncodingName("utf-8"); // 设置编码
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		wvUserGuide.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url); // 当点击链接时,继续在WebView显示。
				// Returning true marks the load as handled here, so links are not handed to
				// another app.
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pb.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pb.setVisibility(View.INVISIBLE);
			}
		});
		// With no arguments or a false flag, the general guide page is loaded.
		if (getArguments() != null && getArguments().getBoolean("is_new_character")){
			wvUserGuide.loadUrl(NEW_CHARACTER_URL); // 加载需要显示的网页
		} else {
			wvUserGuide.loadUrl(GUIDE_URL); // 加载需要显示的网页
		}
	}

	/**
	 * Uses wvUserGuide directly, so it works only once the view exists; SettingActivity calls it
	 * only while the fragment is visible.
	 */
	public void reloadData(boolean isCharacter) {
		if (isCharacter){
			wvUserGuide.loadUrl(NEW_CHARACTER_URL); // 加载需要显示的网页
		} else {
			wvUserGuide.loadUrl(GUIDE_URL); // 加载需要显示的网页
		}
	}

	private void initView(View view) {
		wvUserGuide = (WebView) view.findViewById(R.id.wv_user_guide);
		pb = (ProgressBar) view.findViewById(R.id.pb);
	}

}
