/*
 * Extends LoginPresenter2 with a device-specific account login: on devices RomUtil reports as Oppo
 * it uses OppoAccountUtil with login type 8, and otherwise XiaomiLoginPresenter with type 5. It
 * registers itself as an ILoginCallback with LoginCallbackImp when built and again on each
 * onSpecialLogin, and unregisters in onDestroy. Status codes and saved login results from that
 * callback are passed on to the account helper. onSpecialLogin hands the inherited listener,
 * verification code and channel query to the helper before reporting the attempt.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.IBinder;

import com.wellatro.account.R;
import com.wellatro.news.plugexport.ILoginCallback;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

import unnamed.AnalyticsReporter;
import unnamed.BaseLoginPresenter;
import unnamed.ChannelQuery;
import unnamed.LoginPresenter2;
import unnamed.LoginView2;
import unnamed.LogUtils3;
import unnamed.OppoAccountUtil;
import unnamed.RomUtil;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.XiaomiLoginPresenter;

public class LoginPresenter extends LoginPresenter2 implements ILoginCallback {

    public static final String TAG = "LoginPresenter";
    /**
     * Assigned a newly built helper in the constructor and final, so it is never null after
     * construction.
     */
    public final BaseLoginPresenter accUtil;

    public LoginPresenter(Activity activity, LoginView2 loginView, String loginRequestPosition) {
        super(activity, loginView, loginRequestPosition);
        if (RomUtil.isOppoDevice()) {
            accUtil = new OppoAccountUtil(activity);
            currentLoginType = 8;
        } else {
            accUtil = new XiaomiLoginPresenter(activity);
            currentLoginType = 5;
        }
        registerReceiver();
    }

    // call back
    private void registerReceiver() {
        LoginCallbackImp.getInstance().registerReceiver(this);
    }

    private void unregisterReceiver() {
        LoginCallbackImp.getInstance().unregisterReceiver(this);
    }

    @Override
    public boolean canSpecialLogin() {
        return accUtil.shouldLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void onLogin(final int loginType, final int resultCode, final Bundle data) {
        // Only result code 1 saves the returned state; any other code is ignored.
        if (resultCode == 1) {
            if (accUtil != null) {
                accUtil.onSaveState(data);
            }
        }
    }

    @Override
    public void onLoginStatus(final int loginType, final int resultCode, final Bundle data) {
        // Maps status codes -2, -1 and 0 to the helper's onCreate, onStart and onResume; any other
        // code is ignored.
        switch (resultCode) {
            case -2:
                if (accUtil != null) {
                    accUtil.onCreate(data);
                }
                break;
            case -1:
                if (accUtil != null) {
                    accUtil.onStart(data);
                }
                break;
            case 0:
                if (accUtil != null) {
                    accUtil.onResume(data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSpecialLogin(ChannelQuery query) {
        registerReceiver();
        // When the helper cannot log in, it is finished, a failure toast is shown and an error
        // logged, and no login starts.
        if (!accUtil.shouldLogin()) {
            accUtil.onFinish();
            ToastUtil.showCustomToast(mContext.getString(R.string.third_login_failed), false);
            LogUtils3.error(TAG, "can not Login type = " + currentLoginType);
            return;
        }
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        processCurrentLoginType(currentLoginType);

        final BaseLoginPresenter accUtil = this.accUtil;
        accUtil.setListener(mLoginListener);
        accUtil.setVcode(mVcode);
        accUtil.setCallback(query);
        accUtil.onBeforeLogin();
        mAccUtil = accUtil;
        // The reported platform name follows the helper chosen in the constructor; type 8 sends
        // action source 43 and type 5 sends 22, both with source type 0, so no source type is set.
        if (currentLoginType == 8) {
            AnalyticsReporter.reportLogin(null, "oppo", requestPosition);
            reportLoginEvent(8, 43, 0, reportRequestPosition());
        } else {
            AnalyticsReporter.reportLogin(null, "xiaomi", requestPosition);
            reportLoginEvent(5, 22, 0, reportRequestPosition());
        }
    }

    public void reportLoginEvent(int loginType, int eventType, int sourceType, ContentValues position) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        // A source type of 0 counts as unset and is left out; position values are added only when
        // non-null.
        if (sourceType != 0) {
            builder.setSourceType(sourceType);
        }
        if (position != null) {
            builder.addValues(position);
        }
        builder.setLoginType(loginType);
        builder.setActionSrc(eventType);
        builder.send();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
