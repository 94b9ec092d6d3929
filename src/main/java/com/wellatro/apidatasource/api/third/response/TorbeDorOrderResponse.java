/*
 * Gson response wrapper that reads the "info" object into an order record, alongside what its base
 * response class maps.
 */
package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;

@Keep
public class TorbeDorOrderResponse extends BaseResponse {
    @SerializedName("info")
    public TorbeDorOrder orderInfo;

    public TorbeDorOrder getOrderInfo() {
        return orderInfo;
    }
}
