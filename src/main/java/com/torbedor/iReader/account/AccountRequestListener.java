package com.torbedor.iReader.account;

import android.os.Bundle;

/**
 * Callback of an account request: onStart() when it starts, onResult(success, result) with its
 * result (errno in the bundle).
 */
public interface AccountRequestListener {

    void onStart();

    void onResult(boolean success, Bundle result);
}
