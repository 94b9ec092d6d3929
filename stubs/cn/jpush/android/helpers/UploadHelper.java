package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.ReportUtils;

/*
 * Stand-in for a part of the JPush SDK (not served): uploads the session's reports after a
 * heartbeat, through ReportUtils (whose server can't be had here).
 */
public final class UploadHelper {
    private UploadHelper() {
    }

    public static void upload(Context context, boolean afterHeartbeat, String sessionTag, boolean force, boolean full) {
        ReportUtils.report(context);
    }
}
