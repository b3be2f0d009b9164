// Stand-in: bank pay billing service not rebuilt; only shows the pay server's HTML, never reports a payment.
package com.pelviren.kshow.zhpay;

import com.pelviren.custom.activity.AboutYSWActivity;

/** 显示银行支付返回的网页（extra "html"） */
public class ZhPayActivity extends AboutYSWActivity {
}
