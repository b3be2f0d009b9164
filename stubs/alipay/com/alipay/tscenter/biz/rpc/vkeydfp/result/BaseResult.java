// Stand-in for the alipay SDK's result base class (com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult).
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

public class BaseResult {
    public boolean success;
    public String resultCode;
}
