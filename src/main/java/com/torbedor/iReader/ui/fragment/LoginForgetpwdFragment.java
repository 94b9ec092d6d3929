package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Login.ui.LoginViewPcode;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.ForgetPwdPresenter;

/**
 * The reader's "forgot password" screen, started for a result from the login screen: the phone
 * gets a code, the code logs the user in and {@link ForgetPwdPresenter} then opens the new
 * password page. The layout is not among the resources, so the page is built in code.
 */
public class LoginForgetpwdFragment extends BaseFragment<ForgetPwdPresenter> {

    public LoginViewPcode pcodeView;

    public static ForgetPwdPresenter getBackPresenter(LoginForgetpwdFragment fragment) {
        return fragment.mPresenter;
    }

    public static ForgetPwdPresenter getCodePresenter(LoginForgetpwdFragment fragment) {
        return fragment.mPresenter;
    }

    public static ForgetPwdPresenter getSubmitPresenter(LoginForgetpwdFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter builds its LoginModel with the activity, so it is made once attached.
        new ForgetPwdPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(getActivity());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(getActivity());
        back.setText("返回");
        back.setOnClickListener(new LoginForgetpwdClickListener(this));
        titleBar.addView(back);
        TextView title = new TextView(getActivity());
        title.setGravity(Gravity.CENTER);
        title.setText("找回密码");
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pcodeView = new LoginViewPcode(getActivity());
        pcodeView.setTitle("找回密码");
        pcodeView.setLoginListener(new LoginForgetpwdLoginListener(this));
        pcodeView.setPcodeListener(new LoginForgetpwdCodeListener(this));
        root.addView(pcodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void showCodeText(String text) {
        pcodeView.showCodeText(text);
    }

    /** The code request ended (countdown over or refused): a new code can be asked for. */
    public void onCodeRequested() {
        pcodeView.resetCountdown();
    }

    /** A countdown step of the code just sent. */
    public void updateVerifyState(boolean codeSent, boolean buttonEnabled, String tip) {
        pcodeView.showVerifyState(codeSent, buttonEnabled, tip);
    }
}
