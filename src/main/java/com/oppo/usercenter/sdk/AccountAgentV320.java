/*
 * Reads login state and account data from the user center's content provider. isLogin looks in the
 * DBLoginEntity table for a row whose loginPackageName equals the calling app's package. Token and
 * name reads take the first DBAccountEntity row where both accountName and authToken are non-null.
 * Each query opens and closes its own cursor, and any exception turns into false or null. getToken
 * and getUserName return "" when not logged in, and null when logged in but no account row is
 * found.
 */
package com.oppo.usercenter.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import unnamed.LoginResult;

/**
 * 当前在3.2.0版本及以上的账号中心使用此接口
 */
class AccountAgentV320 {
    private static final String URI_PROVIDER = "content://com.oppo.usercenter.provider.open";
    // 账号统一信息表
    public static final Uri accountUri = Uri.parse(URI_PROVIDER + "/DBAccountEntity");
    // 用以查询登陆应用的记录
    private static final Uri loginUri = Uri.parse(URI_PROVIDER + "/DBLoginEntity");
    /**
     * Package-visible because AccountEntity looks up its column indexes by these names.
     */
    static final String[] ACCOUNT_PROJECTION = new String[] {
            "accountName", "authToken"
    };

    private static final String[] LOGIN_PROJECTION = new String[] {
            "accountName", "loginPackageName","loginAppCode"
    };


    /**
     * 当前是否已经登陆
     * @param context  上下文
     * @return 是否已经登陆，true表示已登陆
     */
    public static boolean isLogin(Context context) {
        // Login here means only that this package has a login record, not that an account row
        // exists.
        return hasRecordForPkgName(context);
    }

    /**
     * 获取当前登陆用户的auth token
     * @param context  上下文
     * @return authToken
     */
    public static String getToken(Context context) {
        if (!isLogin(context)) {
            return "";
        }

        AccountEntity entity = queryAccount(context);
        return entity == null ? null : entity.authToken;
    }

    /**
     * 获取当前登陆的用户名
     * @param context   上下文
     * @return          accountName
     */
    public static String getUserName(Context context, String pkgName) {
        if (!isLogin(context)) {
            return "";
        }

        AccountEntity entity = queryAccount(context);
        return entity == null ? null : entity.accountName;
    }

    /**
     * Does not check the login record. It replies 30001001 "success" with the name and token when
     * an account row exists, and 30001002 "fail" otherwise.
     */
    public static void sendLoginMessage(Context context, Handler handler) {
        if (context != null &&  handler != null) {
            AccountEntity entity = queryAccount(context);
            if (entity != null) {
                Message msg = new Message();
                msg.obj = new LoginResult(30001001,
                        "success", entity.accountName, entity.authToken);
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.obj = new LoginResult(
                        30001002, "fail", "", "");
                handler.sendMessage(msg);
            }
        }
    }

    private static AccountEntity queryAccount(Context context) {
        Cursor cursor = null;
        AccountEntity entity = null;
        try {
            cursor = context.getContentResolver().query(
                        accountUri,
                    ACCOUNT_PROJECTION,
                    queryAccountCondition(),
                    null,
                    null);
            // Yields null when the cursor is null or empty.
            entity = AccountEntity.constructByCursor(cursor);
        } catch (Exception e) {
            entity = null;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception ex) {
            }
        }
        return entity;
    }


    /**
     * 检查当前应用包名是否有登陆应用记录
     */
    private static boolean hasRecordForPkgName(Context context) {
        boolean hasRecord = false;
        Cursor cursor = null;
        if (context == null) {
            return hasRecord;
        }
        try {
            // For a package "com.example.app" the selection becomes
            // "(loginPackageName='com.example.app')", with the value placed in the string as
            // written.
            String condition = getCondition(LOGIN_PROJECTION[1], context.getPackageName());
            cursor = context.getContentResolver().query(loginUri, LOGIN_PROJECTION, condition, null, null);
            // One or more matching rows count as logged in.
            hasRecord = (cursor != null) && (cursor.getCount() >= 1);

        } catch (Exception ex) {
            hasRecord = false;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception ex) {
            }
        }
        return hasRecord;
    }

    private static String getCondition( String key, String value) {
        return String.format("(%s='%s')", key, value);
    }

    /**
     * Produces "(accountName is not null) AND (authToken is not null)", so rows missing either
     * column are skipped.
     */
    private static String queryAccountCondition(){

        String accountIsNotNull = String.format("(%s is not null)", ACCOUNT_PROJECTION[0]);

        String authTokenIsNotNull = String.format("(%s is not null)", ACCOUNT_PROJECTION[1]);

        return String.format("%s AND %s", accountIsNotNull, authTokenIsNotNull);
    }
}
