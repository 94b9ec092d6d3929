package com.torbedor.iReader.account;

/**
 * Hears a request for a verification code: start and result (type of code, seconds until a new
 * one may be asked for).
 */
public interface VerifyCodeCallback {

    void onCodeStart();

    void onCodeResult(boolean isSuccess, int errorCode, String errorMessage, int type, int interval);
}
