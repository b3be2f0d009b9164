/*
 * Loads the HTML text from the intent's "html" extra into the wv_content WebView that the
 * inherited browser screen provides, as UTF-8 text/html with no base URL; a missing extra gives an
 * empty page.
 */
package com.pelviren.custom.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;

/** 显示 extra "html" 中的网页内容 */
public class AboutYSWActivity extends EnhanceBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String html = getIntent().getStringExtra("html");
        ((WebView) findViewById(R.id.wv_content)).loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
