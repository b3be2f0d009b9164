/*
 * Shows a web page whose title and address come from the launching intent, in a web view that also
 * shows load progress. Before the page loads, it records one of two statistics events, chosen by
 * the title.
 */
package com.pelviren.kshow.web;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow2.R;

public class H5Activity extends BaseActivity {

    TextView tvTitle;
    String title="";
    String url="";

    private ProgressBarWebView wvProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_layout);

        initView();

    }

    private void initView(){

        wvProgress = (ProgressBarWebView)findViewById(R.id.wv_progress);
        tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        // Both the "title" and "url" extras must be set, because the code calls methods on them
        // without a null check. Only the exact title "下单到门窗" counts as "下单"; any other title
        // counts as "查单".
        if(title.equals("下单到门窗")){
            ModuleStatisticsRequest.statistics("下单");
        }else{
            ModuleStatisticsRequest.statistics("查单");
        }

        if(!url.startsWith("http")){
            url = "http://"+url;
        }
        wvProgress.loadUrl(url);
    }
}
