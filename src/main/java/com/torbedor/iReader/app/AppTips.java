package com.torbedor.iReader.app;

/**
 * Toast after a successful purchase.
 */
public class AppTips {

    public static final String feeSuccessTip = "购买成功";
}
