/*
 * Shows a titled web page whose URL and title come from the launching intent, or from a
 * push-notification click payload when one is present. onCreate finds the views and sets up the
 * WebView, then reads the data, and only then loads the page and sets the title. onNewIntent
 * repeats the data and view steps for each new intent. mUrl and mName are the state the data step
 * fills and the view step uses.
 */
package com.pelviren.kshow.customize;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushClickedResult;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义界面
 */
public class CustomizeActivity extends BaseActivity {
    /** 模块名称 */
    private TextView mTitle;
    /** 展示内容的Webview */
    private WebView mWebView;
    /** 传进来的模块跳转URL */
    private String mUrl;
    /** 传进来的模块名称 */
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        initView();
        initData();
        setView();
    }

    /**
     * 初始化控件 (initialized the views).
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.id_cstomize_title);
        mWebView = (WebView) findViewById(R.id.id_cstomize_webview);
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled( true );
        mWebView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                view.loadUrl( url );
                return true;
            }
        } );
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean onKeyDown;
        // Back first steps through the page history and only falls through to the default handling
        // when no earlier page exists.
        if ( keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack() ) {
            mWebView.goBack();
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown( keyCode, event );
        }

        return onKeyDown;
    }

    /**
     * 初始化数据 （initialized the data ).
     */
    private void initData() {
        mUrl = getIntent().getStringExtra( "url" );
        mName = getIntent().getStringExtra( "name" );
        initDataForXgPush();
    }

    /**
     * 从信鸽推送的点击结果中初始化数据
     */
    private void initDataForXgPush() {
        Bundle b = getIntent().getExtras();
        if ( b == null || b.isEmpty() ) {
            return;
        }
        // The click result is read from the extras under the push library's key; when it is
        // absent, the values taken from the intent stay in effect.
        XGPushClickedResult click = (XGPushClickedResult) b.get( "tag.tpush.NOTIFIC" );

        if ( click != null ) {
            String content = click.getCustomContent();

            try {
                JSONObject json = new JSONObject( content );
                // Both keys must be present and non-null, otherwise the intent values are kept.
                // Malformed JSON is only printed and also leaves them unchanged.
                if ( !json.isNull( "url" ) && !json.isNull( "webName" ) ) {
                    mUrl = json.getString( "url" ) + "&clientuid=" + getUser_2().getUid();
                    mName = json.getString( "webName" );
                }

            } catch ( JSONException e ) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置界面数据 (setting the view data).
     */
    private void setView() {
        mWebView.loadUrl( mUrl );
        mTitle.setText( mName );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // setIntent has to come first so that initData reads the new intent's extras rather than
        // those of the intent that created the activity.
        setIntent( intent );
        initData();
        setView();
    }

}
