package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.ConnectionState;

/*
 * Stand-in for a part of the JPush SDK (not served): tells the app that the push connection went up
 * or down, and which login flag the heartbeat carries.
 */
public final class ConnectingHelper {
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private ConnectingHelper() {
    }

    public static void sendConnectionChanged(Context context, ConnectionState state) {
        Intent intent = new Intent(JPushInterface.ACTION_CONNECTION_CHANGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CONNECTION_CHANGE, state == ConnectionState.a);
        context.sendBroadcast(intent);
    }

    /** No IM session rides on the push connection: flag 0. */
    public static short getIMLoginFlag() {
        return 0;
    }
}
