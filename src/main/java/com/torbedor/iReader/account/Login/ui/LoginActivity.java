/*
 * Hosts the login flow. onCreate reads the entry source, purpose, data and fee key from the launch
 * extras and records the current user name. It then broadcasts an account request, starts the
 * login fragment and registers a top-priority receiver for the login-finish message. closeFragment
 * and closeWithAnimation both go to finishWithResult, which sets the result by entry source,
 * closes the screen and broadcasts "action_login" with the outcome and fee key. The plain finish
 * override sends the same broadcast, and onDestroy unregisters the receiver.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginStep;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

import java.io.Serializable;

import unnamed.BookshelfSyncManager;
import unnamed.ClubFeeHelper;

public class LoginActivity extends ActivityBase implements LoginBroadReceiver.LoginBroadcastListener {

    /**
     * Result code returned when a login started from an order page ends without logging in, kept
     * apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_ORDER = 2;

    public static final String ACTION_REQUEST_ACCOUNT = "com.torbedor.request.account";
    public static final String EXTRA_LAUNCHER_BY = "LauncherBy";// 登录入口
    public static final String EXTRA_LAUNCHER_FOR = "LauncherFor";// 登录目的
    public static final String EXTRA_LOGIN_PHONE_NUM = "LoginPhoneNum";// 登录手机号
    public static final String EXTRA_LOGIN_USER_NAME = "LoginUserName";// 用户名
    public static final String EXTRA_DATA = "data";// 额外数据

    /**
     * Set in onPause and read in onResume, so that coming back after a pause schedules a delayed
     * finish.
     */
    public boolean paused = false;
    public FrameLayout contentView;

    /**
     * Read from EXTRA_DATA at launch and passed back unchanged in the result intent after a
     * successful login.
     */
    public String loginData; // 登录后返回值
    public LoginStep launcherFor; // 登录目标
    /**
     * Decides both the result code and the route after login in finishWithResult; it becomes
     * Unknow when the extras carry no entry source.
     */
    public LoginEntrySource launcherBy; // 登录入口
    /**
     * User name recorded in onCreate, compared after login to tell whether the account changed.
     */
    public String userName; // 用户名

    public LoginBroadReceiver receiver;
    /**
     * Written by finishWithResult; finish() reads it to decide whether to clear pending club fee
     * arguments and what to broadcast.
     */
    public boolean isLogin;
    public String feeKey;// 随登录结果广播发出

    /**
     * Closes the flow with a login outcome. Example: a successful login from SwitchUser sets the
     * switch-user flag and returns RESULT_OK with the entry source and data. A cancel from ORDER
     * returns RESULT_ORDER (2), and any other cancel returns RESULT_CANCELED.
     */
    private void finishWithResult(boolean login, boolean animated) {

        // A failure to abort the broadcast is only logged, so closing always goes on.
        try {
            receiver.abortBroadcastImp();
        }catch (Exception ex){
            LOG.e(ex);
        }

        if (login) {
            // A Cloud entry opens the cloud screen and sets no result intent.
            if (launcherBy == LoginEntrySource.Cloud) {
                EntranceNavigator.openCloud(this);
            } else {
                if (launcherBy == LoginEntrySource.SwitchUser) {
                    APP.setSwitchUser(true);
                }
                Intent res = new Intent();
                res.putExtra(EXTRA_LAUNCHER_BY, launcherBy);
                res.putExtra(EXTRA_DATA, loginData);
                setResult(RESULT_OK, res);
            }
            // Bookshelf sync runs only when no user name was recorded at launch or the logged-in
            // user differs from it.
            if (userName == null || !userName.equals(Account.getInstance().getUserName())){
                BookshelfSyncManager.getInstance().onLoginFinished(launcherBy);
            }
        } else {
            // 订单页面登录，返回固定的结果码
            if (launcherBy == LoginEntrySource.ORDER) {
                setResult(RESULT_ORDER);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
        isLogin = login;
        // super.finish() skips the finish() override, so its club-fee clearing and broadcast do
        // not run here; the broadcast below is this path's own.
        super.finish();
        Util.overridePendingTransition(this, 0, R.anim.push_right_out);

        Intent broadIntent = new Intent("action_login");
        broadIntent.putExtra("isLogin", isLogin);
        broadIntent.putExtra("feeKey", feeKey);
        sendBroadcast(broadIntent);

        ArrayMap<String, String> param = new ArrayMap<>();
        // Reports "1" after a login and "0" otherwise.
        param.put("tg", login ? "1" : "0");
        BEvent.event("launchLogin.Result", param);
    }

    @Override
    public void closeFragment(boolean login) {
        finishWithResult(login, false);
    }

    @Override
    public void closeWithAnimation(boolean login) {
        finishWithResult(login, true);
    }

    /**
     * Plain close path, used by the container click and the delayed runnable. isLogin is true only
     * if finishWithResult set it, so pending club fee arguments are cleared only after a login.
     */
    @Override
    public void finish() {
        super.finish();
        if (isLogin) {
            ClubFeeHelper.getInstance().clearPendingArgs();
        }

        Intent broadIntent = new Intent("action_login");
        broadIntent.putExtra("isLogin", isLogin);
        broadIntent.putExtra("feeKey", feeKey);
        sendBroadcast(broadIntent);
        Util.overridePendingTransition(this, 0, R.anim.push_bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new ContainerView(this);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        // Without extras, launcherBy and launcherFor stay null instead of taking the defaults
        // below.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            loginData = bundle.getString(EXTRA_DATA);
            Serializable entry = bundle.getSerializable(EXTRA_LAUNCHER_BY);
            Serializable step = bundle.getSerializable(EXTRA_LAUNCHER_FOR);
            // A missing extra falls back to the Unknow entry and the LOGIN step.
            launcherBy = null == entry ? LoginEntrySource.Unknow : (LoginEntrySource) entry;
            launcherFor = null == step ? LoginStep.LOGIN : (LoginStep) step;
            feeKey = bundle.getString("feeKey");
        }
        userName = Account.getInstance().getUserName();
        Intent intent = new Intent();
        intent.setAction(ACTION_REQUEST_ACCOUNT);
        // The account request goes only to this app's own package.
        intent.setPackage(APP.getPackageName());
        sendBroadcast(intent);
        // A click that reaches the container view finishes the activity.
        contentView.setOnClickListener(new FinishClickListener(this));
        // The form: its presenter's finish broadcast reaches this screen first (see below).
        getCoverFragmentManager().startFragment(LoginFragment.newInstance(bundle), this);

        receiver = new LoginBroadReceiver(this);
        IntentFilter filter = new IntentFilter("MSG_NOTIFIY_LOGIN_FINISH");
        // The top priority lets this receiver see the message before lower-priority ones;
        // finishWithResult later calls abortBroadcastImp on this same receiver.
        filter.setPriority(Integer.MAX_VALUE);
        ActionManager.registerBroadcastReceiver(receiver, filter);
    }


    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        ActionManager.unregisterBroadcastReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after an app switch and return, the screen finishes 3000 ms later.
        if (paused) {
            paused = true;
            getHandler().postDelayed(new FinishRunnable(this), 3000);
        }
    }
}
