package com.torbedor.iReader.account;

import android.os.Bundle;

/**
 * Short-named callback of an account request: a() when it starts, a(success, result) with its
 * result (errno in the bundle).
 */
public interface av {

    void a();

    void a(boolean success, Bundle result);
}
