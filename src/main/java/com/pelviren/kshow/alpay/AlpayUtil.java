// Stand-in: Alipay billing service not rebuilt; answers unpaid.
package com.pelviren.kshow.alpay;

import android.content.Context;

public class AlpayUtil {
    private Context context;
    private AlpayCallBack callBack;

    public AlpayUtil(Context context, AlpayCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /** 预支付：gid 订单组id，orderType 订单类型，orderMoney 金额；本地无支付服务，回调未付款 */
    public void prePay(String gid, String orderType, String orderMoney) {
        // The result is delivered synchronously on the caller's thread before prePay returns, and
        // the arguments are not read; with a null callback the call does nothing.
        if (callBack != null) {
            callBack.payCallBack(AlpayResultType.FAILED);
        }
    }
}
