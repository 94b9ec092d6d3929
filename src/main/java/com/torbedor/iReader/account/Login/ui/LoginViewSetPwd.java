package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page that sets a new password after a code login or a password reset: the password row
 * and the confirm button (SetPwdClickListener hands the typed password to its listener).
 */
public class LoginViewSetPwd extends LinearLayout {

    /** Hears the confirmed new password. */
    public interface OnSetPwdListener {
        void onSetPwd(String secret);
    }

    public OnSetPwdListener setPwdListener;
    public LoginInputLayout passwordInput;
    public TextView submitButton;

    public LoginViewSetPwd(Context context) {
        super(context);
        setOrientation(VERTICAL);
        passwordInput = LoginInputLayout.password(context, "请设置6-16位密码");
        passwordInput.getEditText().setOnFocusChangeListener(new SetPwdFocusListener(this));
        addView(passwordInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        submitButton = new TextView(context);
        submitButton.setText("确定");
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setOnClickListener(new SetPwdClickListener(this));
        addView(submitButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static OnSetPwdListener getSetPwdListener(LoginViewSetPwd view) {
        return view.setPwdListener;
    }

    public static LoginInputLayout getPasswordInput(LoginViewSetPwd view) {
        return view.passwordInput;
    }

    public void setSetPwdListener(OnSetPwdListener listener) {
        setPwdListener = listener;
    }

    /** Puts the cursor into the password row and opens the keyboard once the page is shown. */
    public void requestInput() {
        passwordInput.getEditText().requestFocus();
        post(new ShowKeyboardRunnable(this));
    }
}
