/*
 * Gives apps one static entry point to the account system and picks a backend from the user center
 * version code. The code is cached in mUCVersion the first time it is needed. Codes of 320 and
 * above go to AccountAgentV320's content provider, 300 to 319 go to AccountPrefUtils, and lower
 * codes go to the legacy com.oppo.service.account.AccountAgent. Results reach the caller's Handler
 * as a Message whose obj is a LoginResult; bind-info errors instead carry AccountResult JSON in
 * the message data. Before a request that starts an activity or service, the caller's handler is
 * stored in two static fields so that sendSingleReqMessage can deliver the reply later.
 */
package com.oppo.usercenter.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.oppo.usercenter.sdk.helper.AccountHelper;
import com.oppo.usercenter.sdk.helper.AccountNameTask;
import com.oppo.usercenter.sdk.helper.AccountNameTask.onReqAccountCallback;
import com.oppo.usercenter.sdk.helper.AccountPrefUtils;

import java.lang.ref.WeakReference;

import unnamed.LoginResult;

public class AccountAgent {

    /**
     * Held weakly so the caller's handler can still be collected while the account UI is open;
     * sendSingleReqMessage reads it when the reply arrives.
     */
    private static WeakReference<Handler> mSingleAccountReqHandler = null;
    // 当不支持自登录返回的handler或者执行错误直接返回错误码的handler，当成功回调返回的时候，需要制null，防止内存泄漏，因为这个只用于返回错误码
    private static Handler mLocalReqHandlerRef = null;

    /**
     * -1 means the code has not been read yet. Every version check fills it lazily and never
     * re-reads a non-negative value, so the value is shared process-wide. For example, 310 counts
     * as single-user, below V320, and supports auto login.
     */
    private static int mUCVersion = -1;

    /**
     * Does nothing for a null handler. Otherwise it posts the result and drops the strong handler
     * reference held in mLocalReqHandlerRef.
     */
    private static void sendUserMessage(Handler handler,LoginResult result) {
        if(handler !=null) {
            Message msg = new Message();
            msg.obj = result;
            handler.sendMessage(msg);
            mLocalReqHandlerRef = null;
        }
    }

    /**
     * If the weak reference has been cleared, get() returns null and no message is sent.
     */
    public static void sendSingleReqMessage(LoginResult result){
        if(mSingleAccountReqHandler !=null) {
            Log.e("AccountAgent", "mSingleAccountReqHandler.get() = " + mSingleAccountReqHandler.get());
            sendUserMessage(mSingleAccountReqHandler.get(),result);
        }
    }

    /**
     * At 320 and above the result is built from the provider; below that the stored preference
     * entity is sent as it stands.
     */
    private static void sendLoginSuccessMessage(Handler handler, Context context) {
        if (handler != null) {
            if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                AccountAgentV320.sendLoginMessage(context, handler);
            } else {
                Message msg = new Message();
                msg.obj = AccountPrefUtils.getUserEntity(context,null);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Replies with result code 30003044 and the message "no support account switch!".
     */
    private static void sendNoSupportVersion(final Handler handler) {
        if (handler != null) {
            Message msg = new Message();
            LoginResult loginResult = new LoginResult(30003044,"no support account switch!","","");
            msg.obj = loginResult;
            handler.sendMessage(msg);
        }
    }

    public static int getUserCenterVersionCode(Context context) {
        return AccountHelper.getUserCenterVersionCode(context);
    }

    @Deprecated
    public static int getUCServiceVersionCode(Context context) {
        // Returns 0 when the service package is absent.
        return AccountHelper.hasServicePackage(context) ? AccountHelper.getUCServiceVersionCode(context) : 0;

    }

    @Deprecated
    public static boolean hasServiceAPK(Context context) {
        // Single-user versions report true without checking for the service package.
        return isSingleUserVersion(context) ? true:AccountHelper.hasServicePackage(context);

    }

    @Deprecated
    public static void initAgent(Context context) {
        if (!isSingleUserVersion(context)) { //3.0以下版本处理
            com.oppo.service.account.AccountAgent.initAgent();
        }
    }

    /**
     * return true if usercenter version is single user version(3.0+), with LoginResult callback
     * return false if usercenter version is multiple account version(3.0-)
     * @param context
     * @return is single user version
     */
    public static boolean isSingleUserVersion(Context context) {

        if (mUCVersion < 0) {
            mUCVersion = getUserCenterVersionCode(context);
        }

        return mUCVersion >= 300;
    }

    /**
     * return true if usercenter version is multiple account version(3.0-), with string AccountResult callback
     * return false if usercenter version is single user version(3.0)
     * @param context
     * @return is multiple account version
     */
    public static boolean isMultiAccountVersion(Context context) {
        // Because !isSingleUserVersion means a code below 300, this holds only for codes 230 to
        // 299 with the service package installed.
        return !isSingleUserVersion(context)&& AccountHelper.hasServicePackage(context)&&mUCVersion>=230;
    }

    private static boolean isVersionUpV320(Context context) {

        if (mUCVersion < 0) {
            mUCVersion = getUserCenterVersionCode(context);
        }

        return mUCVersion >= 320;
    }

    private static boolean isSupportAutoLogin(Context context) {
        if (mUCVersion < 0) {
            mUCVersion = getUserCenterVersionCode(context);
        }

        // The comparison is strictly greater, so a code of exactly 300 is single-user but cannot
        // auto-login.
        return mUCVersion > 300;
    }

    /**
     * @param context
     * @param mPkgName
     * @return AccountResult
    */
    public static AccountResult getAccountResult(Context context, String mPkgName) {
        // 获取userCenter版本号，为后续操作提供版本判断依据
        if (mUCVersion < 0) {
            // Returns null when not logged in. For a logged-in user, 331 and above query the DB,
            // 249 to 299 read shared preferences, and everything else, such as 248 or 300 to 330,
            // gets code 30003045 with setCanJump2Bind(false).
            mUCVersion = getUserCenterVersionCode(context);
        }

        AccountResult accountResult = null;

        // 如果已经登录，则进行下一步，否则结束流程，不做处理
        if (isLogin(context, mPkgName)) {
            String oldName = getUserName(context, mPkgName);
            if (mUCVersion >= 331) { // 版本大于等于331，直接检查数据库中是否有对应的绑定信息即可
                accountResult = AccountNameAgent331.queryFromDB(context, oldName);
            } else if (mUCVersion > 248 && mUCVersion < 300) { // 版本大于248且小于300，直接读取SP即可
                accountResult = AccountNameAgent249.getAccountFromSP(context, oldName);
            } else { // 其他版本无法支持
                accountResult = new AccountResult();
                accountResult.setCanJump2Bind(false);
                accountResult.setOldUserName(oldName);
                accountResult.setResultCode(30003045);
                accountResult.setResultMsg("usercenter low version");
            }
        }
        return accountResult;
    }

    public static void reqAccountResultTask(Context context, boolean isReconnect,
                                            String appId, String pkgName, onReqAccountCallback callback) {
        if (mUCVersion < 0) {
            mUCVersion = getUserCenterVersionCode(context);
        }

        String oldName = getUserName(context, pkgName);

        // The task receives appId and the current user name. The cached version code is passed
        // along so the task can pick its own path.
        new AccountNameTask(callback, mUCVersion, isReconnect).execute(new String[]{appId, oldName});
    }

    /**
     * A null handler throws. The supported version ranges match getAccountResult. Any other code,
     * or a missing bind page, is reported through sendExceptionMessage instead of thrown.
     */
    public static void jump2BindAccount(Context context, UCReqHandler handler, String pkgName) {
        if (handler == null) {
            throw new IllegalArgumentException("handler must not be null ,must init it！");
        } else if (!(handler instanceof UCReqHandler)) {
            throw new IllegalArgumentException("handler must be a UCReqHandler type！");
        }

        if (mUCVersion < 0) {
            mUCVersion = getUserCenterVersionCode(context);
        }

        if (mUCVersion >= 331) { // 版本大于等于331
            try {
                AccountHelper.startBindInfoPage(context, (UCReqHandler)handler, pkgName);
            } catch (ActivityNotFoundException e) {
                sendExceptionMessage(handler, "usercenter not exist");
            }

        } else if (mUCVersion > 248 && mUCVersion < 300) { // 版本大于248且小于300
            try {
                AccountHelper.startBindInfoPage(context, (UCReqHandler)handler, pkgName);
            } catch (ActivityNotFoundException e) {
                sendExceptionMessage(handler, "usercenter not exist");
            }
        } else {
            sendExceptionMessage(handler, "usercenter version low");
        }
    }

    private static void sendExceptionMessage(Handler handler, String error) {
        AccountResult accountResult = new AccountResult(
                30001006,
                error, "", "", true, false, false);
        // The message's what is 40001000 and its data holds AccountResult JSON with code 30001006.
        // The handler is used without a null check, so callers pass one they have already checked.
        Message message = Message.obtain(null, 40001000);
        Bundle data = new Bundle();
        data.putString("com.oppo.usercenter.bind_info", AccountResult.toJson(accountResult));
        message.setData(data);
        handler.sendMessage(message);
    }


    /**
     * @return login state
     */
    public static boolean isLogin(Context context, String pkgName) {
        boolean isLogin = false;
        // Uses the same three tiers as the other queries. On the 300 to 319 tier, login needs a
        // stored entity with a non-empty name, a non-empty token and result code 30001001.
        if (isSingleUserVersion(context)) {
            if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                isLogin = AccountAgentV320.isLogin(context);
            } else { // 3.0至3.2.0以下版本处理
                LoginResult result = AccountPrefUtils.getUserEntity(context,null);
                isLogin = result != null
                        && !TextUtils.isEmpty(result.getAccountName())
                        && !TextUtils.isEmpty(result.getAuthToken())
                        && result.getResultCode() == 30001001;
            }
        } else { //3.0以下版本处理
            isLogin = com.oppo.service.account.AccountAgent.isLogin(context,pkgName);
        }

        return isLogin;
    }


    public static String getToken(Context context, String pkgName) {
        return  getTokenByProvider(context,pkgName);
    }

    @Deprecated
    public static String getTokenByProvider(Context context, String pkgName) {

        // The tier is chosen as in isLogin. Provider, preference and legacy lookups are not mixed
        // within one call.
        String token = null;
        if (isSingleUserVersion(context)) {
            if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                token = AccountAgentV320.getToken(context);
            } else {// 3.0至3.2.0以下版本处理
                token = AccountPrefUtils.getTokenByProvider(context);
            }
        } else { //3.0以下版本处理
            token = com.oppo.service.account.AccountAgent.getTokenByProvider(context, pkgName);
        }
        return token;
    }

    @Deprecated
    public static String getUserName(Context context, String pkgName) {
        return  getNameByProvider(context,pkgName);
    }

    @Deprecated
    public static String getNameByProvider(Context context, String pkgName) {

        String userName = null;
        if (isSingleUserVersion(context)) {
            if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                userName = AccountAgentV320.getUserName(context, pkgName);
            } else {// 3.0至3.2.0以下版本处理
                userName =  AccountPrefUtils.getNameByProvider(context);
            }
        } else { //3.0以下版本处理
            userName = com.oppo.service.account.AccountAgent.getNameByProvider(context, pkgName);
        }

        return userName;
    }

    public static String getKekeNameByUserName(Context context, String pkgName){
        // Every single-user version, including 320 and above, reads the name from preferences
        // here.
        return  isSingleUserVersion(context) ? AccountPrefUtils.getNameByProvider(context):com.oppo.service.account.AccountAgent.getKekeNameByUserName(context, pkgName);

    }


    /**
     * Needs a code above 300, otherwise the handler gets 30003041. A logged-in user is answered at
     * once. Otherwise 320 and above use the background service, and older versions open the token
     * activity with the auto-login flag set to true.
     */
    public static void reqAutoLogin(Context context, Handler handler, String pkgName) {
        if (isSupportAutoLogin(context)) { // 高于3.0的版本支持自登录
            if (isLogin(context, pkgName)) {//已登录,直接通知用户首次登录成功
                if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                    AccountAgentV320.sendLoginMessage(context, handler);
                } else { // 3.2.0以下版本处理
                    // This branch is only reached below 320, so sendLoginSuccessMessage sends the
                    // stored preference entity.
                    sendLoginSuccessMessage(handler, context);
                }

            } else {//　未登录，需要请求账号管理自登录
                if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                    reqAutoLoginService(context, handler, pkgName);
                } else { // 3.2.0以下版本处理
                    try {
                        // The handler is stored before the activity starts so the later reply can
                        // find it. The strong reference lasts until sendUserMessage runs.
                        mSingleAccountReqHandler = new WeakReference<Handler>(handler);
                        mLocalReqHandlerRef = handler;
                        AccountHelper.startReqTokenActivity(context, pkgName,true);
                    } catch (ActivityNotFoundException ex) {
                        // oppo账号系统不存在
                        sendUserMessage(handler, new LoginResult(
                                30003043,
                                "usercenter is not exist!", "", ""));
                    }

                }
            }
        } else { // 用户账号低于最低支持版本，不支持使用该接口以及用户登录功能
            sendUserMessage(handler, new LoginResult(30003041,
                    "usercenter version is lowest!", "", ""));
        }

    }

    /**
     * Unlike the activity paths, this catches any Exception from starting the service and reports
     * it as 30003043.
     */
    public static void reqAutoLoginService(Context context, Handler handler, String pkgName) {
        if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
            try {
                mSingleAccountReqHandler = new WeakReference<Handler>(handler);
                mLocalReqHandlerRef = handler;
                AccountHelper.startReqAutoLoginService(context, pkgName);
            } catch (Exception ex) {
                // oppo账号系统不存在
                sendUserMessage(handler, new LoginResult(30003043,
                        "usercenter is not exist!", "", ""));
            }
        } else { // 3.2.0以下版本不支持服务中自登录
            sendUserMessage(handler, new LoginResult(30003043,
                    "usercenter is not exist!", "", ""));
        }
    }



    /**
     * On single-user versions, a logged-in user gets an immediate reply; otherwise the token
     * activity opens with the auto flag false. Older versions are handed to the legacy agent.
     */
    public static void reqToken(Context context, Handler handler, String pkgName) {
        if (isSingleUserVersion(context)) {
            if (isLogin(context, pkgName)) {//已登录,直接通知用户首次登录成功
                if (isVersionUpV320(context)) { // 3.2.0及以上版本处理
                    AccountAgentV320.sendLoginMessage(context, handler);
                } else { // 3.0至3.2.0以下版本处理
                    sendLoginSuccessMessage(handler, context);
                }
            }else {
                try {
                    mSingleAccountReqHandler = new WeakReference<Handler>(handler);
                    mLocalReqHandlerRef = handler;
                    AccountHelper.startReqTokenActivity(context, pkgName,false);
                } catch (ActivityNotFoundException ex) {
                    // oppo账号系统不存在
                    sendUserMessage(handler,new LoginResult(30003043,
                            "usercenter is not exist!", "", ""));
                }
            }
        } else {
            // initAgent calls the legacy agent's initAgent here, because this branch is only
            // reached below 300.
            initAgent(context);
            com.oppo.service.account.AccountAgent.reqToken(context, handler, pkgName);
        }
    }

    /**
     * Opens the sign-in activity whatever the current login state is; there is no early reply for
     * a logged-in user.
     */
    public static void reqReSignin(Context context, Handler handler, String pkgName) {

        if (isSingleUserVersion(context)) {
            try {
                mSingleAccountReqHandler = new WeakReference<Handler>(handler);
                mLocalReqHandlerRef = handler;
                AccountHelper.startReqSignInActivity(context, pkgName);
            } catch (ActivityNotFoundException ex) {
                // oppo账号系统不存在
                sendUserMessage(handler,new LoginResult(30003043,
                        "usercenter is not exist!", "", ""));
            }
        } else {
            com.oppo.service.account.AccountAgent.reqReSignin(context, handler, pkgName);
        }
    }


    @Deprecated
    public static void reqSwitchAccount(Context context, Handler handler,String pkgName) {
        if (isSingleUserVersion(context)) {
            // Account switching is refused on every single-user version.
            sendNoSupportVersion(handler);
        } else {
            com.oppo.service.account.AccountAgent.reqSwitchAccount(context, handler, pkgName);
        }
    }


    @Deprecated
    public static void forceReqToken(Context context, Handler handler, String pkgName) {
       reqToken(context,handler,pkgName);
    }


    @Deprecated
    public static void forceReqReSignin(Context context, Handler handler, String pkgName) {
        reqReSignin(context,handler,pkgName);
    }

    @Deprecated
    public static void forcReqSwitchAccount(Context context, Handler handler,String pkgName) {
        reqSwitchAccount(context, handler, pkgName);
    }

    public static void jumpToFuc(Context context,String pkgName) {
        if (isSingleUserVersion(context)) {
            jumpToUserCenter(context,pkgName);
        } else {
            com.oppo.service.account.AccountAgent.jumpToFuc(context,pkgName);
        }
    }


    /**
     * Opens the user center's entry activity with this app's info as JSON. A failure is only
     * printed, and nothing is sent to any handler.
     */
    public static void jumpToUserCenter(Context context,String pkgName) {
        Intent intent = new Intent("oppo.usecenter.intent.action.firstin");
        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(AccountHelper.getAppInfo(context, pkgName)));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

    }


}
