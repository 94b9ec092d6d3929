package com.torbedor.iReader.account;

import android.os.Bundle;

/**
 * Hears a request about the account (security info, changing the password): start and result.
 */
public interface AccountInfoCallback {

    void onStart();

    void onResult(boolean isSuccess, Bundle args);
}
