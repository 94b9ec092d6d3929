package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.fragment.LoginFragment;

/**
 * The reader's account + password login page: account and password rows, the "forgot password"
 * link and the login button (PasswordLoginClickListener / PasswordClickListener read it through
 * the static accessors).
 */
public class LoginViewPassword extends LinearLayout implements LoginFragment.LoginPage {

    public OnLoginSubmitListener loginListener;
    public OnForgetPwdListener forgetPwdListener;

    public LoginInputLayout accountInput;
    public LoginInputLayout passwordInput;
    public TextView forgetPwdButton;
    public TextView loginButton;
    /** The page title shown by the hosting screen. */
    public String title = "账号密码登录";

    public LoginViewPassword(Context context) {
        super(context);
        setOrientation(VERTICAL);
        accountInput = new LoginInputLayout(context, "手机号/账号", InputType.TYPE_CLASS_TEXT);
        addView(accountInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        passwordInput = LoginInputLayout.password(context, "请输入密码");
        addView(passwordInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        forgetPwdButton = new TextView(context);
        forgetPwdButton.setText("忘记密码");
        forgetPwdButton.setOnClickListener(new PasswordClickListener(this));
        addView(forgetPwdButton);
        loginButton = new TextView(context);
        loginButton.setText("登录");
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setOnClickListener(new PasswordLoginClickListener(this));
        addView(loginButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static OnLoginSubmitListener getLoginListener(LoginViewPassword view) {
        return view.loginListener;
    }

    public static OnForgetPwdListener getForgetPwdListener(LoginViewPassword view) {
        return view.forgetPwdListener;
    }

    public static LoginInputLayout getAccountInput(LoginViewPassword view) {
        return view.accountInput;
    }

    public static LoginInputLayout getPasswordInput(LoginViewPassword view) {
        return view.passwordInput;
    }

    public void setLoginListener(OnLoginSubmitListener listener) {
        loginListener = listener;
    }

    public void setForgetPwdListener(OnForgetPwdListener listener) {
        forgetPwdListener = listener;
    }

    public String getTitle() {
        return title;
    }
}
