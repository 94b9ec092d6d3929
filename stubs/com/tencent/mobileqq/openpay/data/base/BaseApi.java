package com.tencent.mobileqq.openpay.data.base;

/*
 * Stand-in for QQ wallet's BaseApi: the common fields of a request to mobile QQ's open API.
 */
public abstract class BaseApi {
    public String appId;
    public String callbackScheme;

    /** Whether the request has what mobile QQ needs. */
    public abstract boolean checkParams();
}
