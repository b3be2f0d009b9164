/*
 * Single-method callback through which a payment helper reports its AlpayResultType outcome.
 */
package com.pelviren.kshow.alpay;

/** 支付宝支付结果回调 */
public interface AlpayCallBack {
    void payCallBack(AlpayResultType result);
}
