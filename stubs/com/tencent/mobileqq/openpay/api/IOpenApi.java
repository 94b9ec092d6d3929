package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

/*
 * Stand-in for QQ wallet's IOpenApi: the app's channel to mobile QQ's pay API.
 */
public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String api);

    /** Hands the request to mobile QQ; false when it was not sent. */
    boolean execApi(BaseApi api);
}
