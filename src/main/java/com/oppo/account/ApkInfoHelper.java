package com.oppo.account;

import android.content.Context;

/**
 * The calling app as the account service is told about it.
 */
final class ApkInfoHelper {

    private ApkInfoHelper() {
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
