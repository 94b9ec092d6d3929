package com.oppo.service.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import unnamed.LoginResult;

/*
 * Stand-in for the old OPPO account service's client (com.oppo.service.account, vendor-private, not
 * served), which the user-center SDK uses below user center 3.0. It signs nobody in: nobody is
 * logged in, there is no token or name, and every sign-in request is answered through the handler
 * with the "no service APK" result (30001007) that ReqSigninAgent sends when the service is
 * missing.
 */
public final class AccountAgent {
    private static final String SERVICE_PKG = "com.oppo.service.account";
    private static final int RESULT_NO_SERVICE = 30001007;

    private AccountAgent() {
    }

    /** Nothing to set up: the stand-in keeps no connection to the service. */
    public static void initAgent() {
    }

    public static boolean isLogin(Context context) {
        return false;
    }

    public static boolean isLogin(Context context, String pkgName) {
        return false;
    }

    /** The token of the signed-in user: null, as nobody is signed in. */
    public static String getTokenByProvider(Context context, String pkgName) {
        return null;
    }

    /** The name of the signed-in user: null, as nobody is signed in. */
    public static String getNameByProvider(Context context, String pkgName) {
        return null;
    }

    public static String getKekeNameByUserName(Context context, String pkgName) {
        return null;
    }

    /** Version code of the installed account service app, 0 when it is not installed. */
    public static int getUCServiceVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(SERVICE_PKG, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public static void reqToken(Context context, Handler handler, String pkgName) {
        sendNoService(handler);
    }

    public static void reqReSignin(Context context, Handler handler, String pkgName) {
        sendNoService(handler);
    }

    public static void reqSwitchAccount(Context context, Handler handler, String pkgName) {
        sendNoService(handler);
    }

    /** Opens the account service app when it is installed; otherwise does nothing. */
    public static void jumpToFuc(Context context, String pkgName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(SERVICE_PKG);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void sendNoService(Handler handler) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = new LoginResult(RESULT_NO_SERVICE, "No service APK!", "", "");
            handler.sendMessage(msg);
        }
    }
}
