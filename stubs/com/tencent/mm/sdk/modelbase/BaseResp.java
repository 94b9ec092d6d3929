package com.tencent.mm.sdk.modelbase;

/*
 * Stand-in for the legacy WeChat SDK's BaseResp: WeChat's answer to a request of the app (errCode
 * 0 = ok, -2 = user cancelled, -4 = denied).
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** The request type: 1 = authorisation, 2 = send message. */
    public abstract int getType();
}
