package com.tencent.mm.sdk.modelbase;

/*
 * Stand-in for the legacy WeChat SDK's BaseReq (com.tencent.mm.sdk, superseded by
 * com.tencent.mm.opensdk and not served): a request from WeChat to the app.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
