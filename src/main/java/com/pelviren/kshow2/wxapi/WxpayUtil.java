// Stand-in: WeChat pay billing service not rebuilt; answers unpaid.
package com.pelviren.kshow2.wxapi;

import android.content.Context;

import com.pelviren.kshow.util.ToastUtil;

/**
 * Both payment entry points only show a toast saying the pay method is unavailable. No request is
 * sent and no result is reported.
 */
public class WxpayUtil {

    /** 微信App支付 */
    public static void pay(Context context, String gid, String orderType, String orderMoney) {
        ToastUtil.showToast(context, "微信支付不可用");
    }

    /** 微信网页支付 */
    public static void payWithWeb(Context context, String gid, String orderType, String orderMoney) {
        // Web payment takes the same path, so it shows the same toast.
        pay(context, gid, orderType, orderMoney);
    }
}
