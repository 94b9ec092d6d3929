/*
 * Drives a password-reset screen through a LoginModel that calls back into this presenter for
 * verification, loading and view events, plus a broadcast receiver for login-finish and
 * password-change actions that is registered at construction and unregistered in onDestroy.
 * requestVerifyCode records the phone and starts a phone login, and submitForgetPwd starts a login
 * of the chosen type. A phone that hits the 30023 tick code is remembered as unregistered, so a
 * later submit for it uses LoginType.Phone, and a dialog is shown whose footer can restart the
 * phone login. Each view callback first checks isViewAttached, so callbacks arriving after the
 * fragment is detached are dropped.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.ArrayList;

public class ForgetPwdPresenter extends FragmentPresenter<LoginForgetpwdFragment>
        implements LoginBroadReceiver.LoginBroadcastListener, LoginModel.VerifyCallback,
        LoginModel.LoadingCallback, LoginModel.LoginViewCallback {

    /**
     * Null until the first 30023 tick creates it, so readers must null-check it as submitForgetPwd
     * does; duplicates are skipped on insert.
     */
    public ArrayList<String> unregisteredPhones;
    public final LoginModel loginModel;
    public LoginBroadReceiver broadReceiver;
    /**
     * Set only by requestVerifyCode; read by FooterEventListener through getPhone and by
     * onCountdownTick when recording an unregistered phone.
     */
    public String phone;

    public ForgetPwdPresenter(LoginForgetpwdFragment v) {
        super(v);
        loginModel = new LoginModel(v.getActivity());
        loginModel.setVerifyCallback(this);
        loginModel.setLoadingCallback(this);
        loginModel.setLoginViewCallback(this);

        broadReceiver = new LoginBroadReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MSG_NOTIFIY_LOGIN_FINISH");
        intentFilter.addAction("MSG_NOTIFIY_CHANGE_PWD_SUCCESSS");
        intentFilter.setPriority(2);
        // The receiver holds this presenter, so this registration must be matched by the
        // unregister call in onDestroy.
        ActionManager.registerBroadcastReceiver(broadReceiver, intentFilter);
    }

    /**
     * Static accessors let FooterEventListener reach the phone and model of the presenter it was
     * built with.
     */
    public static String getPhone(ForgetPwdPresenter presenter) {
        return presenter.phone;
    }

    public static LoginModel getLoginModel(ForgetPwdPresenter presenter) {
        return presenter.loginModel;
    }

    public void goBack() {
        getView().getActivity().onBackPressed();
    }

    public void submitForgetPwd(LoginType loginType, String phone, String pwd) {
        loginModel.setLoginFlags(1);

        LoginType type = loginType;
        // For example, after a 30023 tick for a phone, a submit for that same phone is switched to
        // LoginType.Phone; any other phone keeps the caller's type.
        if (unregisteredPhones != null && unregisteredPhones.contains(phone)) {
            type = LoginType.Phone;
        }

        loginModel.startThirdPartyLogin(type, phone, pwd, "");
    }

    public void requestVerifyCode(String phone, int flag, boolean editClick) {
        loginModel.setLoginFlags(1);
        loginModel.startPhoneLogin(phone, flag, editClick);
        // Stored after the request starts, so it is the number FooterEventListener will retry
        // with.
        this.phone = phone;
    }

    @Override
    public void closeFragment(boolean success) {
        if (isViewAttached()) {
            Intent intenta = new Intent();
            // The "phone" extra is filled from loginModel.getPassword(), and the result code is 1;
            // closeWithAnimation sets the same result but finishes with animation.
            intenta.putExtra("phone", loginModel.getPassword());
            getView().setResult(1, intenta);
            getView().finishWithoutAnimation();
        }
    }

    @Override
    public void onLoginFinish(boolean success) {
        // On success this opens the set-password fragment for the model's user name; a failure
        // leaves the screen as it is.
        if (success && isViewAttached()) {
            getView().getCoverFragmentManager().startFragment(LoginSetpwdFragment.newInstance(loginModel.getUserName(), true));
        }
    }

    @Override
    public void closeWithAnimation(boolean isFirstLogin) {
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("phone", loginModel.getPassword());
            getView().setResult(1, intent);
            getView().finish();
        }
    }

    @Override
    public void onLoginError(int errCode, String message1, String message2) {
        // Code -1 is ignored outright, 30055 opens a LoginFragment built from the host activity's
        // intent extras, and every other code does nothing here.
        if (errCode == -1) {
            return;
        }
        if (errCode == 30055 && isViewAttached()) {
            LoginFragment loginFragment = LoginFragment.newInstance(getView().getActivity().getIntent().getExtras());
            getView().getCoverFragmentManager().startFragment(loginFragment);
        }
    }

    @Override
    public void onCodeText(String s) {
        if (isViewAttached()) {
            getView().showCodeText(s);
        }
    }

    @Override
    public void onCountdownTick(int timeLeft) {
        if (!isViewAttached()) {
            return;
        }
        // The tick value 30023 takes the unregistered-phone path; every other value tells the view
        // that a code was requested.
        if (timeLeft == 30023) {
            if (unregisteredPhones == null) {
                unregisteredPhones = new ArrayList<>();
            }
            if (!unregisteredPhones.contains(phone)) {
                unregisteredPhones.add(phone);
            }
            // The dialog is shown only when the host is an ActivityBase; otherwise the phone is
            // still recorded, but nothing is displayed.
            if (getView().getActivity() instanceof ActivityBase) {
                ((ActivityBase) getView().getActivity()).setDialogEventListener(new FooterEventListener(this), null);

                // The message goes to the activity's handler with what 3103, the button array in
                // arg1, and the title and tip strings in obj; the footer listener set just above
                // receives the button events.
                Message msg = new Message();
                String[] msgObj = {APP.getString(R.string.phone_number_not_register), APP.getString(R.string.phone_number_not_register_tip)};
                msg.what = 3103;
                msg.arg1 = R.array.alert_btn_d;
                msg.arg2 = 0;
                msg.obj = msgObj;
                ((ActivityBase) getView().getActivity()).getHandler().sendMessage(msg);
            }
        } else {
            if (isViewAttached()) {
                getView().onCodeRequested();
            }
        }
    }

    @Override
    public void onVerifyState(boolean setFocus, boolean valid, String msg) {
        if (isViewAttached()) {
            getView().updateVerifyState(setFocus, valid, msg);
        }
    }

    @Override
    public void onCountdownFinish(boolean success) {
        if (isViewAttached()) {
            // Removes this fragment from the cover manager whatever the success flag.
            getView().getCoverFragmentManager().finishFragment((BaseFragment) getView());
        }
    }

    @Override
    public void onLoadingText(String text) {
        if (isViewAttached()) {
            getView().showProgressDialog(text);
        }
    }

    @Override
    public void onLoadingDismiss() {
        if (isViewAttached()) {
            getView().hideProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionManager.unregisterBroadcastReceiver(broadReceiver);
    }
}
