package com.oppo.statistics.net;

import android.content.Context;

import com.oppo.statistics.util.NetInfoUtil;

/**
 * Posts one upload (URLProvider interface {@code netAction}, JSON body) and gives the server's
 * answer; null when offline or when the post failed twice.
 */
public final class NetExcuteHelper {

    private NetExcuteHelper() {
    }

    public static String askForResult(Context context, int netAction, String json) {
        if (!NetInfoUtil.isConnectNet(context)) {
            return null;
        }
        String result = HttpCreateHelper.executeHttpPost(context, netAction, json);
        if (result == null) {
            result = HttpCreateHelper.executeHttpPost(context, netAction, json);
        }
        return result;
    }
}
