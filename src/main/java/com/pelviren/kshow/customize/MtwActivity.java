/*
 * Hosts a partner site's pages in a WebView with progress, back, forward and refresh controls, and
 * reacts to certain URLs the pages reach. On start it loads the URL passed as the "goToUrl" extra,
 * or else a login URL built from the current user's encoded name and password. After the login
 * page finishes, it loads the home URL. A page URL containing "over" starts fetching and saving
 * library data, and a link matching the show-list URL leaves for the show list screen.
 */
package com.pelviren.kshow.customize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.entity.LibraryData;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow2.R;

/**
 * 访问合作网站的h5页面，具体展示怎样的页面由服务器确定，客户端不管
 */
public class MtwActivity extends BaseActivity {

    public static final String TAG = MtwActivity.class.getSimpleName();

    /**
     * This is the home page. It is loaded after login, and back navigation is disabled on it in
     * both the button state and the back key.
     */
    public static final String MTW_URL = "http://www.partner.example/index.php?from=kshow";

    /**
     * 新角色的网页
     */
    public static final String NEW_CHARACTER_URL = "http://www.vendor.example/kshow/main/announce/1";

    /**
     * 支付金额的页面
     */
    public static final String PAY_MONEY = "http://www.partner.example/payTestProducts";

    /**
     * 获取支付金额
     */
    public static final String GET_PAY_MONEY = "http://www.partner.example/getTestPayMoney";
    /**
     * 充值URL
     */
    public static final String GO_TO_RECHARGE = "http://www.partner.example/ksRecharge/%s/%s";
    /** 登陆URL */
    public static final String MTW_LOGIN = "http://www.partner.example/kShowLogin?";

    /** 进入展示列表的URL */
    public static final String GO_TO_KSHOW = "http://www.partner.example/userInfo_kshow";

    /** 给点的URL */
    public static final String MTW_GIVE_POINT = "http://www.partner.example/checkActivity/";

    /** 登陆的参数格式 */
    public static final String LOGIN_PARAM_FORMAT = "username=%s&password=%s&type=1";
    /**
     * 更新充值成功的文件库的URL
     */
    public static final String UPDATE_PRODUCT_NOTINTRIAL = "/?r=AppKshow2/index&cmd=updateProductNotInTrial";

    @ViewInject(R.id.wv_content)
    private WebView wvContent;

    @ViewInject(R.id.pb)
    private ProgressBar pb;

    @ViewInject(R.id.btn_backward)
    private Button btnBackward;

    @ViewInject(R.id.btn_forward)
    private Button btnForward;
    @ViewInject(R.id.login_view)
    private View loginView;

    /**
     * Set once from the intent in initWebView; when it is empty, the login URL is loaded instead.
     */
    private String goToUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtw);
        // Injection must run before initWebView, because initWebView uses the injected views.
        ViewUtils.inject(this);
        initWebView();
        // Passes this module's display name string to the module statistics request.
        ModuleStatisticsRequest.statistics(getResources().getString(R.string.mentuwang));
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        WebSettings webSettings = wvContent.getSettings();

        webSettings.setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A show-list link replaces this screen with the show list, flagged to select the
                // recent import. Every other URL stays in this view, and returning true keeps the
                // system from handling it.
                if (url.contains(GO_TO_KSHOW)) {
                    Intent intent = new Intent(getApplicationContext(), ShowListActivity.class);
                    intent.putExtra("selectRecentImport", true);

                    startActivity(intent);
                    finish();
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pb.setVisibility(View.VISIBLE);
                // The login overlay is shown only while a login page loads, and it is hidden once
                // any other page finishes.
                if (url.contains("kShowLogin")) {
                    loginView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Progress and overlay stay visible after the login page so that they cover the
                // chained load of the home page.
                if (url.contains("kShowLogin")) {// 如果是登陆，登陆完之后才能展示用户
                    wvContent.loadUrl(MTW_URL);
                } else {
                    pb.setVisibility(View.GONE);
                    loginView.setVisibility(View.GONE);
                }

                if (url.contains("over")) {// 购买成功，自动下载所有符合条件的素材文件库
                    loadLibraryData();
                }

                // Button state is refreshed after every finished page because the history changes
                // with each load.
                resetBtnState(url);
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
            }

        });

        goToUrl = this.getIntent().getStringExtra("goToUrl");

        if (!TextUtils.isEmpty(goToUrl)) {
            wvContent.loadUrl(goToUrl);
        } else {
            // The user name and password are URI-encoded so that characters such as & or = cannot
            // break the query string.
            String loginUrl = MTW_LOGIN + String.format(LOGIN_PARAM_FORMAT,
                    Uri.encode(app.getUser_2().getUserName()),
                    Uri.encode(app.getUser_2().getPassword()));
            wvContent.loadUrl(loginUrl);
        }
    }

    /**
     * 控制前进、后退按钮的状态，在首页时无论是否有历史记录，都不能后退
     * 
     * @param url
     */
    private void resetBtnState(String url) {
        boolean canGoBack = wvContent.canGoBack();
        if (url.contains(MTW_URL)) { // 无论通知是否有历史记录，都不能退回
            canGoBack = false;
        }
        btnBackward.setEnabled(canGoBack);
        boolean canGoForward = wvContent.canGoForward();
        btnForward.setEnabled(canGoForward);
    }

    /**
     * 下载所有“支付成功”的素材库，添加到库列表中
     */
    private void loadLibraryData() {
        // Nothing is requested when no library version is stored for the user; otherwise its sid
        // is appended to the request path.
        LibraryVersion libraryVersion = LibraryVersionService.getInstance().loadFirst(
                getUser_2().getUserName());

        if (libraryVersion != null) {
            String version = libraryVersion.getSid();
            String url = "http://api.vendor.example/kshow_slim/ipad/getLibraryOnLine/" + version;

            // Volley请求
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

                @Override
                public void success(String response) {

                    handleLibraryData(response);

                }

                @Override
                public void failed(VolleyError error) {
                    // A failed request only shows the network error toast, and nothing is saved.
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.net_error),
                            Toast.LENGTH_SHORT).show();

                }

            });

        }
    }

    private void handleLibraryData(String response) {

        long start = System.currentTimeMillis();
        // Creates the recent-import library first, then parses the response and saves all of it
        // for the current user. The elapsed time is only logged.
        KshowDataCenter.createRecentImportLibrary();

        LibraryData libraryData = GsonUtil.fromJson(response, LibraryData.class);
        libraryData.saveAllData(getUser_2());

        long end = System.currentTimeMillis();

        Log.i(TAG, "cost time:" + (end - start) + "ms");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            String url = wvContent.getUrl();
            // On the home page, back leaves the screen even when history exists, which matches the
            // disabled backward button.
            if (MTW_URL.equals(url)) {
                onKeyDown = super.onKeyDown(keyCode, event);
            } else {
                wvContent.goBack();
                onKeyDown = true;
            }
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }

        return onKeyDown;
    }

    @OnClick({
            R.id.btn_refresh, R.id.btn_forward, R.id.btn_backward
    })
    public void onClick(View v) {
        // Each navigation button checks the history first, so a tap with nothing to go to does
        // nothing.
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
                wvContent.reload();
                break;

        }
    }
}
