package com.torbedor.iReader.account;

/**
 * Hears an account operation that shows progress (password change): start and result.
 */
public interface ProgressCallback {

    void onProgressStart();

    void onProgressResult(boolean isSuccess, int errorCode, String errorMessage);
}
