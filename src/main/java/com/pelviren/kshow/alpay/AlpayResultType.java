/*
 * The three outcomes a payment attempt reports through AlpayCallBack.payCallBack.
 */
package com.pelviren.kshow.alpay;

/** 支付宝支付结果 */
public enum AlpayResultType {
    SUCCESS, NONEED, FAILED
}
