// Stand-in for Umeng share (com.umeng.weixin.callback.WXCallbackActivity): the WeChat callback screen; with no WeChat here it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
