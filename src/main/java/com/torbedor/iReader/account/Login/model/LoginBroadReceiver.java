package com.torbedor.iReader.account.Login.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that a sign-in (or a password change) finished ("MSG_NOTIFIY_LOGIN_FINISH",
 * "MSG_NOTIFIY_CHANGE_PWD_SUCCESSS", extras loginSuccess and needFinishAnimation) and lets the
 * page close: with its animation when the sender asks for it, else at once.
 */
public class LoginBroadReceiver extends BroadcastReceiver {

    /** A page of the sign-in flow that closes when the sign-in has finished. */
    public interface LoginBroadcastListener {
        void closeFragment(boolean success);

        void closeWithAnimation(boolean success);
    }

    private final LoginBroadcastListener mListener;

    public LoginBroadReceiver(LoginBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || intent == null) {
            return;
        }
        boolean success = intent.getBooleanExtra("loginSuccess", false);
        if (intent.getBooleanExtra("needFinishAnimation", false)) {
            mListener.closeWithAnimation(success);
        } else {
            mListener.closeFragment(success);
        }
    }

    /** Keeps an ordered broadcast from reaching the receivers after this one. */
    public void abortBroadcastImp() {
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
