package com.pelviren.kshow2.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 友盟分享：微信分享与回调需要Activity
 **/
public class WXEntryActivity extends WXCallbackActivity{

}
