package com.oppo.statistics.util;

import android.content.Context;

import com.oppo.statistics.storage.PreferenceHandler;

/**
 * The account (ssoid) the records are made under, as the app set it (NearMeStatistics.setSsoID);
 * "0" for no account.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    public static String getSsoId(Context context) {
        return PreferenceHandler.getSsoID(context);
    }
}
