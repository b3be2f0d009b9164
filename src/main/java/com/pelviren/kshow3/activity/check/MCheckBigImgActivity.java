/*
 * Big-image screen for one picture. It wraps the "url" extra in a one-element "fileUrls" list on
 * its own intent before the inherited onCreate runs, so the list is already on the intent when
 * OrderImageShowActivity sets up. A missing "url" gives a list holding one null.
 */
package com.pelviren.kshow3.activity.check;

import android.os.Bundle;

import com.pelviren.kshow.order2.OrderImageShowActivity;

import java.util.ArrayList;

/**
 * 查看大图：extra "url" 作为单张图交给 OrderImageShowActivity 显示。
 */
public class MCheckBigImgActivity extends OrderImageShowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<String> fileUrls = new ArrayList<>();
        fileUrls.add(getIntent().getStringExtra("url"));
        getIntent().putStringArrayListExtra("fileUrls", fileUrls);
        super.onCreate(savedInstanceState);
    }
}
