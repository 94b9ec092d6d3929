/*
 * Verifies a mobile number by SMS captcha before login and sends the requests through
 * WeMediaMobileVerifyPresenter. launch starts this screen for a result and stores the caller's
 * callback in a static field; handleLoginFinish invokes it and onDestroy clears it. Text watchers
 * enable the login button only for an 11-character number with a non-empty captcha. A captcha tap
 * disables its button and starts a countdown once the presenter accepts the request. A login tap
 * locks the inputs and shows progress until handleLoginFailed unlocks them.
 */
package com.wellatro.news.ui.settings.wemedialogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.IntentCallback;
import unnamed.LoginError;
import unnamed.LoginView;
import unnamed.LoginView2;
import unnamed.MobileLoginUtils;
import unnamed.NightModePrefs;
import unnamed.WeMediaMobileVerifyPresenter;

public class WeMediaMobileVerifyActivity
extends HipuBaseAppCompatActivity
implements View.OnClickListener,
LoginView2 {
    /**
     * Static, so it is shared by all instances: a second launch replaces the earlier callback, and
     * onDestroy clears it for everyone.
     */
    public static IntentCallback loginCallback;
    public static final String KEY_MSG = "message";
    public WeMediaMobileVerifyPresenter presenter;
    public EditText mobileInput;
    public EditText captchaInput;
    public View clearView;
    public TextView captchaButton;
    public View loginButton;
    public TextView tipView;
    public View progressLayout;
    public CountDownTimer countDownTimer;
    public static final int REQUEST_CODE = 4369;

    /**
     * The message goes in the extra whose key equals KEY_MSG, and 4369 equals REQUEST_CODE. The
     * callback is held in a static field, not in the Intent.
     */
    public static void launch(Activity activity, String string2, IntentCallback intentCallback) {
        Intent intent = new Intent(activity, WeMediaMobileVerifyActivity.class);
        intent.putExtra("message", string2);
        activity.startActivityForResult(intent, 4369);
        loginCallback = intentCallback;
    }

    @Override
    public void setPresenter(LoginView loginView) {
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    /**
     * Returns without a change while a login is in progress, so text edits cannot re-enable the
     * button during a request. A 10-character number keeps the button disabled even when the
     * captcha is filled.
     */
    public final void updateLoginButtonState() {
        if (this.presenter.isLoginInProgress()) {
            return;
        }
        String string2 = this.mobileInput.getText().toString();
        String string3 = this.captchaInput.getText().toString();
        if (!TextUtils.isEmpty(string2) && string2.length() == 11 && !TextUtils.isEmpty(string3)) {
            this.loginButton.setEnabled(true);
        } else {
            this.loginButton.setEnabled(false);
        }
    }

    /**
     * The text is reset to the hint on every call, which replaces any countdown text. The enabled
     * color depends on night mode, and the disabled state is always grey.
     */
    public final void setCaptchaButtonEnabled(boolean bl) {
        this.captchaButton.setEnabled(bl);
        this.captchaButton.setText(R.string.fast_login_get_mobile_captcha_hint);
        if (bl) {
            if (NightModePrefs.getInstance().isNightMode()) {
                this.captchaButton.setTextColor(this.getResources().getColor(R.color.login_txt_color_nt));
            } else {
                this.captchaButton.setTextColor(this.getResources().getColor(R.color.login_txt_color));
            }
        } else {
            this.captchaButton.setTextColor(this.getResources().getColor(R.color.text_grey));
            this.captchaButton.setEnabled(false);
        }
    }

    /**
     * Reads presenter.getMobileTail for the tip, so the presenter must exist first; onCreate
     * builds it just before this call.
     */
    public final void initView() {
        this.tipView = (TextView)this.findViewById(R.id.tip);
        this.mobileInput = (EditText)this.findViewById(R.id.login_mobile);
        this.captchaInput = (EditText)this.findViewById(R.id.captcha);
        this.clearView = this.findViewById(R.id.clear);
        this.captchaButton = (TextView)this.findViewById(R.id.get_captcha);
        this.loginButton = this.findViewById(R.id.login);
        this.progressLayout = this.findViewById(R.id.progressBar_layout);
        this.clearView.setVisibility(View.INVISIBLE);
        this.setCaptchaButtonEnabled(true);
        this.updateLoginProgressState(false);
        this.captchaButton.setOnClickListener(this);
        this.clearView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.tipView.setText("\u4e3a\u4fdd\u8bc1\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u8f93\u5165\u60a8\u5c3e\u53f7" + this.presenter.getMobileTail() + "\u7684\u624b\u673a\u9a8c\u8bc1\u767b\u5f55");
        this.mobileInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean bl = TextUtils.isEmpty(editable.toString());
                // 4 and 0 are View.INVISIBLE and View.VISIBLE: the clear control shows only while
                // the number field has text.
                WeMediaMobileVerifyActivity.this.clearView.setVisibility(bl ? 4 : 0);
                WeMediaMobileVerifyActivity.this.updateLoginButtonState();
            }
        });
        this.captchaInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                WeMediaMobileVerifyActivity.this.updateLoginButtonState();
            }
        });
        // The timer is bound to the captcha button and is cancelled in onDestroy.
        this.countDownTimer = MobileLoginUtils.createCountDownTimer(this.captchaButton);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_wemedia_verify);
        this.setToolbarTitleText("\u9a8c\u8bc1\u624b\u673a\u53f7");
        this.presenter = new WeMediaMobileVerifyPresenter(this, this);
        this.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (loginCallback != null) {
            loginCallback = null;
        }
    }

    @Override
    public void onClick(View view) {
        int n = view.getId();
        if (n == R.id.clear) {
            this.mobileInput.setText(null);
        } else if (n == R.id.get_captcha) {
            String string2 = this.mobileInput.getText().toString();
            // The button is disabled and the countdown started only when the presenter accepts the
            // request; rejected input leaves the button active.
            if (this.presenter.requestCaptcha(string2)) {
                this.setCaptchaButtonEnabled(false);
                this.countDownTimer.start();
            }
        } else if (n == R.id.login) {
            String string3 = this.mobileInput.getText().toString();
            String string4 = this.captchaInput.getText().toString();
            // The inputs are locked only when the presenter accepts the login attempt.
            if (this.presenter.login(string3, string4)) {
                this.updateLoginProgressState(true);
            }
        }
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void loginStart() {
    }

    /**
     * true disables the number field, the clear control, the captcha button and the login button,
     * but not the captcha field. false re-enables them and recomputes the login button, which
     * stays disabled while the presenter still reports a login in progress.
     */
    public void updateLoginProgressState(boolean bl) {
        if (bl) {
            this.loginButton.setEnabled(false);
            this.mobileInput.setEnabled(false);
            this.clearView.setEnabled(false);
            this.captchaButton.setEnabled(false);
            this.progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.updateLoginButtonState();
            this.mobileInput.setEnabled(true);
            this.clearView.setEnabled(true);
            this.captchaButton.setEnabled(true);
            this.progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleLoginFinish() {
        if (loginCallback != null) {
            // The callback receives a null intent; this activity does not finish itself here.
            loginCallback.onIntent(null);
        }
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        // The helper handles the error first, then the inputs are unlocked so the user can edit
        // and submit again.
        MobileLoginUtils.handleLoginResult(loginError);
        this.updateLoginProgressState(false);
    }

    @Override
    public void showProgressEnableLoginButton(boolean bl) {
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int n, String string2) {
    }

    @Override
    public void handleGetMobileCaptchaFail(int n, String string2, String string3) {
    }

}
