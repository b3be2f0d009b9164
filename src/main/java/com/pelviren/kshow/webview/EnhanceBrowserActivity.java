/*
 * Shows a page in an in-app browser screen. The views come from the activity_webview layout
 * through xUtils injection, and the URL and title arrive as the intent extras "url" and "name".
 * The WebView's callbacks drive a progress bar that appears when a page starts and disappears when
 * it finishes. Going back through history is shared between the hardware back key and the
 * on-screen buttons.
 */
package com.pelviren.kshow.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

public class EnhanceBrowserActivity extends BaseActivity{

	public static final String TAG = EnhanceBrowserActivity.class.getSimpleName();
	@ViewInject(R.id.wv_content)
	private WebView wvContent;
	@ViewInject(R.id.pb)
	private ProgressBar pb;
	/**
	 * The title view's id comes from a different R class than the other views.
	 */
	@ViewInject(com.pelviren.custom.R.id.tv_title)
	private TextView tvTitle;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// 使用第三方框架xUtilsView注入
		ViewUtils.inject(this);
		
		// Must follow the injection, which fills the annotated fields from the inflated layout;
		// until then they are null.
		initWebView();

	}
	
	private void initWebView(){
		wvContent.getSettings().setJavaScriptEnabled(true);
		// 设置WebViewClient，页面加载开始时显示进度条，加载结束时隐藏
		wvContent.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pb.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pb.setVisibility(View.GONE);
			}
			
		});

		// 设置WebView客户端
		wvContent.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 显示页面加载进度
				pb.setProgress(newProgress);
			}
			
		});
		
		// A missing or empty extra is skipped, so the page stays blank or the title keeps its text
		// from the layout.
		String url = getIntent().getStringExtra("url");
		if(!TextUtils.isEmpty(url)){
			wvContent.loadUrl(url);
		}
		String title = getIntent().getStringExtra("name");
		if(!TextUtils.isEmpty(title)){
			tvTitle.setText(title);
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当webview不是处于第一页面时，返回上一个页面
		if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
			wvContent.goBack();
			// Consumes the key so the activity does not close while there is still history to go
			// back through.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@OnClick({ R.id.btn_backward, R.id.btn_forward, R.id.btn_refresh })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_backward:
			if (wvContent.canGoBack()) {
				wvContent.goBack();
			}
			break;
		case R.id.btn_forward:
			if (wvContent.canGoForward()) {
				wvContent.goForward();
			}
			break;
		case R.id.btn_refresh:
			// Reloads unconditionally, with no check on history.
			wvContent.reload();
			break;
		}
	}

}
