package com.oppo.usercenter.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Messenger;

import com.oppo.usercenter.sdk.AppInfo;
import com.oppo.usercenter.sdk.UCReqHandler;

/**
 * Talks to the OPPO user-center app: its version (which decides how AccountAgent reads the
 * account), whether the old account service is installed, and the pages and the service it
 * opens for sign-in, token, auto-login and name binding. Each request carries the calling app as
 * {@link AppInfo} JSON; the bind page answers through a Messenger to the caller's UCReqHandler.
 */
public final class AccountHelper {
    public static final String USER_CENTER_PKG = "com.oppo.usercenter";
    public static final String SERVICE_PKG = "com.oppo.service.account";
    public static final String ACTION_REQ_TOKEN = "oppo.usercenter.intent.action.reqtoken";
    public static final String ACTION_REQ_SIGNIN = "oppo.usercenter.intent.action.reqsignin";
    public static final String ACTION_AUTO_LOGIN = "oppo.usercenter.intent.action.autologin";
    public static final String ACTION_BIND_INFO = "oppo.usercenter.intent.action.bindinfo";
    public static final String EXTRA_APPINFO = "extra_action_appinfo_key";
    public static final String EXTRA_AUTO_LOGIN = "extra_is_auto_login";
    public static final String EXTRA_MESSENGER = "extra_request_messenger";

    private AccountHelper() {
    }

    /** Version code of the user-center app, 0 when it is not installed. */
    public static int getUserCenterVersionCode(Context context) {
        return versionCode(context, USER_CENTER_PKG);
    }

    /** Version code of the old account service app, 0 when it is not installed. */
    public static int getUCServiceVersionCode(Context context) {
        return versionCode(context, SERVICE_PKG);
    }

    public static boolean hasServicePackage(Context context) {
        return versionCode(context, SERVICE_PKG) > 0;
    }

    private static int versionCode(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The calling app, with the app code it was given by the account system. */
    public static AppInfo getAppInfo(Context context, String appCode) {
        AppInfo info = new AppInfo();
        info.appCode = appCode;
        info.packageName = context.getPackageName();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionCode = pi.versionCode;
            info.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.versionCode = 0;
        }
        return info;
    }

    private static Intent request(Context context, String action, String appCode) {
        Intent intent = new Intent(action);
        intent.setPackage(USER_CENTER_PKG);
        intent.putExtra(EXTRA_APPINFO, AppInfo.toJson(getAppInfo(context, appCode)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the user center's sign-in page to get a token; throws when it is missing. */
    public static void startReqTokenActivity(Context context, String appCode, boolean autoLogin) {
        Intent intent = request(context, ACTION_REQ_TOKEN, appCode);
        intent.putExtra(EXTRA_AUTO_LOGIN, autoLogin);
        context.startActivity(intent);
    }

    public static void startReqSignInActivity(Context context, String appCode) {
        context.startActivity(request(context, ACTION_REQ_SIGNIN, appCode));
    }

    /** Asks the user center's service to sign in with the phone's account without a page. */
    public static void startReqAutoLoginService(Context context, String appCode) {
        Intent intent = request(context, ACTION_AUTO_LOGIN, appCode);
        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.startService(intent) == null) {
            throw new IllegalStateException("user center service not found");
        }
    }

    /** Opens the page that binds an old user name; its answer goes to {@code handler}. */
    public static void startBindInfoPage(Context context, UCReqHandler handler, String appCode) {
        Intent intent = request(context, ACTION_BIND_INFO, appCode);
        intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
        context.startActivity(intent);
    }
}
