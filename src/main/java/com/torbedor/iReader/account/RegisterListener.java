package com.torbedor.iReader.account;

/**
 * Hears the automatic registration of an account: its start, the result and its error code.
 */
public interface RegisterListener {

    void onStart();

    void onResult(boolean success, int errorCode);
}
