/*
 * Plain data holder for payment order fields: order_sn, price, sign, timestamp and nonestr.
 */
package com.pelviren.kshow.entity;

public class AliPaySn {
    public String order_sn;
    public float price;
    public String sign;
    public String timestamp;
    public String nonestr;
}
