// Stand-in: web pay billing service not rebuilt; answers unpaid.
package com.pelviren.kshow.alpay;

import android.os.Bundle;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

/** 网页支付：extras gid, orderType, orderMoney */
public class WebPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen shows a payment-failed toast and closes itself inside onCreate, so no layout
        // is ever set and control returns to the previous screen at once.
        ToastUtil.showToast(this, getString(R.string.to_pay_failed));
        finish();
    }
}
