/*
 * Displays a web page whose URL and optional title arrive as intent extras under KEY_URL and
 * KEY_TITLE; initView configures the WebView before initData loads the page, and the back control
 * closes the screen.
 */
package com.pelviren.kshow.campaign;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

/**
 * 浏览
 */
public class WebViewActivity extends BaseActivity {
    public static final String KEY_TITLE = "Title";
    public static final String KEY_URL = "Url";
    WebView webView;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_wb);

        initView();
        initData();
    }

    public void initView() {
        webView = (WebView) findViewById(R.id.wb);
        tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 访问Assets和资源文件
        settings.setAllowContentAccess(true);
        // Content-provider access stays on while file-scheme access is turned off.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        // 设置页面允许加载图片
        settings.setBlockNetworkImage(false);
        // Android 5.0+
        if (Build.VERSION.SDK_INT >= 21) {
            //开启混合模式,允许https、http内容相互加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public void initData() {
        // An empty or absent title leaves the layout's own title text in place.
        String titile = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(titile))
            tvTitle.setText(titile);
        String url = getIntent().getStringExtra(KEY_URL);
        webView.loadUrl(url);
    }


    /**
     * Overrides the base back handler so it only closes this screen.
     */
    @Override
    public void backClick(View view) {
        finish();
    }
}
