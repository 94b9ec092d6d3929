package com.wellatro.apidatasource.api;

import android.support.annotation.Keep;

import unnamed.ApiResponse;

/**
 * Answer of the APIs that return nothing but their status: {"code":0,"status":"success"} or an
 * error code with a reason. Gson fills the fields; JsonResponseConverter turns a code other than
 * 0 into an ApiException, so a subscriber that gets an EmptyBean knows the call succeeded.
 */
@Keep
public class EmptyBean implements ApiResponse {
    public int code;
    public String status;
    public String reason;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean isOk() {
        return code == 0;
    }

    /**
     * There is no payload to prepare after parsing.
     */
    @Override
    public void postProcess() {
    }
}
