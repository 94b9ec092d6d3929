/*
 * Starts the login screen, shows the login, bind-phone and account-level prompts, and keeps in
 * static fields the work to run once login ends. loginIfNeeded runs the action at once when the
 * account is complete. Otherwise loginInternal posts a LoginStarter, which stores callback,
 * request code and delay in the pending fields and starts LoginActivity. finishLogin must be
 * called on the main thread; it consumes and clears that state. authorizeTopic checks login and
 * network, then startTopicAuth sends the auth request whose reply AuthHttpCallback routes.
 */
package com.torbedor.iReader.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;

/**
 * <p>
 * 账号登录提示
 */
public class LoginLauncher {
    public static final String KEY_LOGIN_FROM_BIND_PHONE = "loginFromBindPhone";
    public static final String LAUNCH_FROM_IDEA = "idea";
    public static final String LAUNCH_FROM_BOOKLIST = "booklist";
    /**
     * The pending fields form a single slot: a second login started before finishLogin overwrites
     * the first one's callback, code and delay.
     */
    public static Runnable pendingRunnable;
    /**
     * Set only by loginForResult, immediately, whereas the other pending fields are set later when
     * the posted LoginStarter runs.
     */
    public static LoginResultListener pendingListener;
    public static int pendingRequestCode;
    public static int pendingDelay;

    public static void launchLogin() {
        startLoginActivity();
    }

    public static void startLoginActivity() {
        Intent i = new Intent(APP.getCurrActivity(), LoginActivity.class);
        i.putExtra("LauncherBy", LoginEntrySource.Person);
        // 28672 is the same request code used by startBindPhoneLogin and LoginStarter.
        APP.getCurrActivity().startActivityForResult(i, 28672);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    public static void postLoginPrompt(final String prompt) {
        IreaderApplication.getInstance().post(new LoginPromptTask(prompt));
    }

    public static void postBindPhonePrompt(final String prompt) {
        IreaderApplication.getInstance().post(new BindPhonePromptTask(prompt));
    }

    public static void postAccountLevelPrompt(final JSONObject jObj) {
        IreaderApplication.getInstance().post(new AccountLevelPromptTask(jObj));
    }

    public static void promptLogin(String prompt) {
        postLoginPrompt(prompt);
    }

    public static void promptBindPhone(String prompt) {
        postBindPhonePrompt(prompt);
    }

    public static void promptAccountLevel(JSONObject jObj) {
        postAccountLevelPrompt(jObj);
    }

    public static void openEntranceUrl(String url) {
        openEntrance(url);
    }

    public static void openEntrance(String url) {
        OnlineNavigator.openOnline(url);
    }

    public static void loginIfNeeded(
            Activity activity, final Runnable onComplete,
            int requestCode, int delay, boolean forResult, LoginEntrySource from) {
        // A null activity or null action makes the call do nothing at all.
        if (activity == null || onComplete == null) {
            return;
        }
        // Only isComplete is checked here, while authorizeTopic also requires isLoggedIn.
        boolean accountLogin = Account.getInstance().isComplete();
        if (accountLogin) {
            onComplete.run();
        } else {
            loginInternal(activity, onComplete, requestCode, delay, from, forResult);
        }
    }

    /**
     * 登录成功后执行
     *
     * @param processResult 完成之后，是否继续执行
     * @return requestCode
     */
    public static int finishLogin(boolean processResult) {
        // Throws IllegalMonitorStateException when called off the main looper's thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalMonitorStateException(
                    "must invoke  methods in main thread");
        }
        // With processResult false it returns 0 and drops the pending runnable, but a pending
        // listener is still told false.
        int requestCode = 0;
        if (processResult) {
            requestCode = pendingRequestCode;
        }
        if (pendingRunnable != null && processResult) {
            // The runnable is delayed by pendingDelay ms; LoginStarter stores whatever delay its
            // caller passed.
            IreaderApplication.getInstance().getHandler()
                    .postDelayed(pendingRunnable, pendingDelay);
        }
        if (pendingListener != null) {
            pendingListener.onLoginFinished(processResult);
        }
        // Cleared after every call, so a second call returns 0, runs nothing and notifies no one.
        pendingRunnable = null;
        pendingRequestCode = 0;
        pendingListener = null;
        return requestCode;
    }

    public static int setPendingRequestCode(int pendingRequestCode) {
        LoginLauncher.pendingRequestCode = pendingRequestCode;
        return pendingRequestCode;
    }

    public static int setPendingDelay(int pendingDelay) {
        LoginLauncher.pendingDelay = pendingDelay;
        return pendingDelay;
    }

    public static Runnable setPendingRunnable(Runnable pendingRunnable) {
        LoginLauncher.pendingRunnable = pendingRunnable;
        return pendingRunnable;
    }

    /**
     * r becomes AuthHttpCallback's onCancel for code 60002; bookNoteComment is sent as the content
     * parameter.
     */
    public static void startTopicAuth(String source, final Runnable onSuccess, final Runnable onCancelTask, String topicString, String newsTopicString, String bookNoteComment, Runnable r) {
        NetRequest request = new NetRequest();
        request.setListener(new AuthHttpCallback(onCancelTask, onSuccess, topicString, newsTopicString, r));
        String url = URL.URL_ACCOUNT_AUTH + "&type=topic";
        if(!StringUtils2.isEmpty(source)){
            url = url + "&source=" + source;
        }
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("content", bookNoteComment);
        request.requestWithParams(URL.appendURLParam(url), params);
        // Cancelling the progress dialog cancels this request through ProgressCancelListener;
        // AuthHttpCallback hides the dialog when the reply arrives.
        APP.showProgressDialog(APP.getString(R.string.dealing_tip),
                new ProgressCancelListener(request));
    }

    public static void authorizeTopic(String source, final Runnable onSuccess,
                                      Runnable onCancelTask, String topicString, String newsTopicString, String bookNoteComment, Runnable r) {
        // If the user is not logged in or not complete, only the login prompt is posted; none of
        // the callbacks run.
        boolean isLogin = Account.getInstance().isLoggedIn()
                && Account.getInstance().isComplete();
        if (!isLogin) {
            LoginLauncher.postLoginPrompt(topicString);
            return;
        }
        // With no source, the server is always asked, even if the account is already authorized.
        if (StringUtils2.isEmpty(source)) {
            // When Device.getNetworkType reports -1, onCancelTask runs inline on the caller's
            // thread rather than being posted.
            if (Device.getNetworkType() == -1) {
                if (onCancelTask != null) {
                    onCancelTask.run();
                }
                return;
            }
            startTopicAuth(source, onSuccess, onCancelTask, topicString, newsTopicString, bookNoteComment, r);
        } else {
            // Shortcut: if the account is already authorized and there is no comment to send,
            // onSuccess runs inline without a request.
            boolean authorized = Account.getInstance().isAuthorized() && TextUtils.isEmpty(bookNoteComment);
            if (authorized) {
                onSuccess.run();
                return;
            }
            if (Device.getNetworkType() == -1) {
                if (onCancelTask != null) {
                    onCancelTask.run();
                }
                return;
            }
            startTopicAuth(source, onSuccess, onCancelTask, topicString, newsTopicString, bookNoteComment, r);
        }
    }

    public static void loginInternal(Activity activity,
                                     final Runnable callback, int requestCode, int delay,
                                     LoginEntrySource launchFrom, boolean forResult) {
        if (activity == null) {
            return;
        }
        DebugLog.log("LOG" + "account" + "LOG" + "login" + " runOnUiThread" + activity);
        // Posted rather than run directly, so the pending fields change only when the LoginStarter
        // runs.
        IreaderApplication.getInstance().post(
                new LoginStarter(activity,
                        callback, requestCode, delay, launchFrom, forResult));


    }

    public static void loginThenRun(Activity activity, final Runnable runnable) {
        // Uses request code 500, no delay, a result-returning start and no entry source.
        loginIfNeeded(activity, runnable,
                500, 0, true, null);
    }

    public static void login(Activity activity) {
        loginWithDelay(activity, null, 0);
    }

    public static void loginThen(Activity activity, final Runnable callback) {
        loginWithDelay(activity, callback, 0);
    }

    public static void loginForResult(Activity activity, int requestCode,
                                      LoginResultListener listener) {
        // The listener is stored before the posted LoginStarter sets the request code; finishLogin
        // later reports to it.
        pendingListener = listener;
        loginWithDelay(activity, null, requestCode);
    }

    public static void loginFrom(Activity activity, LoginEntrySource from, Runnable callback) {
        loginInternal(activity,
                callback, 0, 0, from, true);
    }

    public static void loginWithDelay(Activity activity,
                                      Runnable callback, int requestCode) {
        loginInternal(activity,
                callback, requestCode, 0, null, true);
    }

    public static void showAlertDialog(String title, String message,
                                       int buttonsRes, Runnable runnable) {
        Activity activity = APP.getCurrActivity();
        // Only an ActivityBase can show the dialog; with any other or no current activity nothing
        // appears and the runnable never runs.
        if (activity != null && activity instanceof ActivityBase) {
            ActivityBase whichActivity = (ActivityBase) activity;
            // The footer listener is set before showDialog so the dialog's event reaches this
            // runnable.
            whichActivity.getAlertDialogController().setListenerResult(new FooterButtonListener(runnable));
            whichActivity.getAlertDialogController().showDialog(activity, message,
                    title, buttonsRes);
        }
    }

    public static void startBindPhoneLogin() {
        Intent i = new Intent(APP.getCurrActivity(),
                LoginActivity.class);
        i.putExtra("LauncherBy",
                LoginEntrySource.JSBindPhone);
        i.putExtra("LauncherFor",
                LoginStep.BIND_PHONE);
        JSONObject jData = new JSONObject();
        try {
            jData.put(KEY_LOGIN_FROM_BIND_PHONE, true);
        } catch (JSONException e) {
            LOG.E("log", e.getMessage());
        }
        // The data extra is the JSON string with loginFromBindPhone set to true.
        i.putExtra("data", jData.toString());
        APP.getCurrActivity().startActivityForResult(i, 28672);
        Util.overridePendingTransition(APP.getCurrActivity(),
                R.anim.push_bottom_in, R.anim.options_panel_out);
    }

    /**
     * Receives the processResult value that finishLogin was given.
     */
    public interface LoginResultListener {
        void onLoginFinished(boolean complete);
    }

}
