package com.torbedor.iReader.account;

/**
 * Hears whether the server's device id (zyeid) was fetched, with the result code.
 */
public interface ZyeidResultListener {

    void onStart();

    void onResult(boolean success, int code);
}
