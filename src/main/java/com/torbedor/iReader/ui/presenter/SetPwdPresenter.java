/*
 * Presenter for the set-password page: it reads the sid and isForgetPwd from the fragment
 * arguments, sends the new password through its own LoginModel, and on a finished countdown posts
 * SetPwdResultRunnable on the fragment's handler. That runnable and SetPwdBroadcastRunnable share
 * delayMillis through the static accessors, and the receiver registered in the constructor is
 * unregistered in onDestroy.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.IntentFilter;

import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.Login.model.LoginModel;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;

public class SetPwdPresenter extends FragmentPresenter<LoginSetpwdFragment>
        implements LoginBroadReceiver.LoginBroadcastListener
                , LoginModel.LoadingCallback // 加载回调
                , LoginModel.LoginViewCallback // 视图回调
{

    public final LoginModel loginModel;
    public boolean isForgetPwd;
    /**
     * Delay returned by finishLogin, stored by SetPwdResultRunnable and read by
     * SetPwdBroadcastRunnable; it is set only in non-forget flows, so forget flows keep its
     * initial 0 unless assigned another way.
     */
    public int delayMillis;
    public LoginBroadReceiver loginReceiver;

    public SetPwdPresenter(LoginSetpwdFragment view) {
        super(view);
        loginModel = new LoginModel(view.getActivity());
        loginModel.setLoadingCallback(this);
        loginModel.setLoginViewCallback(this);
        // The arguments must be non-null here; the sid becomes the model's user name.
        loginModel.setUserName(getView().getArguments().getString("pcodeSid"));
        isForgetPwd = getView().getArguments()
                .getBoolean("isForgetPwd");
        loginReceiver = new LoginBroadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_NOTIFIY_LOGIN_FINISH");
        filter.addAction("MSG_NOTIFIY_CHANGE_PWD_SUCCESSS");
        // Priority 1 sits below LoginPresenter2's 3 for the shared login-finish action.
        filter.setPriority(1);
        ActionManager.registerBroadcastReceiver(loginReceiver, filter);
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static int setDelay(SetPwdPresenter presenter, int delayMillis) {
        presenter.delayMillis = delayMillis;
        return delayMillis;
    }

    public static int getDelay(SetPwdPresenter presenter) {
        return presenter.delayMillis;
    }

    public static boolean isForgetPwd(SetPwdPresenter presenter) {
        return presenter.isForgetPwd;
    }

    @Override
    public void onLoadingDismiss() {
        if (isViewAttached()) {
            getView().hideProgressDialog();
        }
    }

    public void submitPassword(String newPwd) {
        // The isForgetPwd flag travels to the model together with the new password.
        loginModel.sendVerifyCode(newPwd, isForgetPwd);
    }

    @Override
    public void onLoginFinish(boolean success) {
    }

    @Override
    public void onCountdownFinish(boolean loginSuccess) {
        if (!isViewAttached()) {
            return;
        }
        // Uses the fragment's handler; only successes outside forget-password flows report a
        // password change, with 1.
        getView().getHandler().post(new SetPwdResultRunnable(this, loginSuccess));
        if (loginSuccess && !isForgetPwd) {
            LoginModel.reportChangePasswordSuccess(1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionManager.unregisterBroadcastReceiver(loginReceiver);
    }

    @Override
    public void onLoginError(int httpCode, String body, String errorType) {

    }

    @Override
    public void onLoadingText(String loadingText) {
        if (isViewAttached()) {
            getView().showProgressDialog(loadingText);
        }
    }

    public void goBack() {
        if (isViewAttached()) {
            getView().getActivity().onBackPressed();
        }
    }

    @Override
    public void closeFragment(boolean success) {
        if (isViewAttached()) {
            getView().getCoverFragmentManager().finishFragment(getView());
        }
    }

    @Override
    public void closeWithAnimation(boolean success) {
        if (isViewAttached()) {
            getView().getCoverFragmentManager().finishFragmentWithAnimation(getView());
        }
    }
}
