/*
 * Shows a dialog-style activity telling the user to install a different build of the app. It
 * offers a close action and a tappable hint that opens a download page through a VIEW intent.
 */
package com.pelviren.kshow.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow2.R;

public class VersionErrDialog extends Activity {
    private TextView tvClose;
    private TextView tvHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_version_err_dialog);

        initView();
        // Runs after setContentView so the window is set up; the width is 80% of the screen, for
        // example 864 px on a 1080 px display, and the height fits the content.
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(this)*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    private void initView() {
        tvClose= (TextView) findViewById(R.id.tv_close);
        tvHint= (TextView) findViewById(R.id.tv_hint);
        // Html.fromHtml renders the font tag as a blue segment, and HTML treats the newline as
        // plain whitespace rather than a line break.
        tvHint.setText(Html.fromHtml("您是定制版用户，请下载对应的品牌软件版本后登陆,安装前请先卸载本软件\n <font color=\"#3A95FE\"> 点击下载>></font>"));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.vendor.example/kshow/main/download");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }
}
