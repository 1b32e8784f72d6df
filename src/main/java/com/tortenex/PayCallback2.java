package com.tortenex;

/**
 * Result of one pay helper call (Alipay, UnionPay, WeChat, coins), as PayFacade passes it on.
 */
public interface PayCallback2 {

    void onSuccess();

    void onFailure(String msg);
}
