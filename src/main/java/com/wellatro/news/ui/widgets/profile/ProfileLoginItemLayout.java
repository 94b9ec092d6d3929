/*
 * A login panel that acts as the view for a LoginView presenter, offering mobile, WeChat and QQ
 * login plus either a Weibo button or a device-specific special login button. initView inflates
 * the layout, picks Weibo or special login from the device ROM and SDK level, and starts with the
 * progress bar hidden and taps enabled. Taps are forwarded to the presenter supplied through
 * setPresenter, and are ignored while loginInProgress is true, which loginStart sets through
 * showProgressEnableLoginButton. Login failures are handed to the LoginService taken from
 * ComponentRegistry.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ComponentRegistry;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.RomUtil;
import unnamed.LoginView;
import unnamed.LoginView2;

public class ProfileLoginItemLayout extends YdLinearLayout implements View.OnClickListener, LoginView2 {

    public LoginView presenter;

    /**
     * True while the progress bar is shown; onClick ignores every tap while it is set.
     */
    public boolean loginInProgress;

    public ProgressBar progressBar;

    public View weiboLoginView;

    public ImageView specialLoginView;

    /**
     * Any message this handler receives clears the progress state;
     * showProgressEnableLoginButton(false) removes pending messages with what 0.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ProfileLoginItemLayout.this.showProgressEnableLoginButton(false);
            return true;
        }
    });

    public ProfileLoginItemLayout(Context context) {
        super(context);
        initView();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProfileLoginItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.navibar_profile_login_item, this);
        findViewById(R.id.profile_mobile_login).setOnClickListener(this);
        findViewById(R.id.profile_wechat_login).setOnClickListener(this);
        findViewById(R.id.profile_qq_login).setOnClickListener(this);
        weiboLoginView = findViewById(R.id.profile_weibo_login);
        specialLoginView = findViewById(R.id.profile_special_login);
        weiboLoginView.setOnClickListener(this);
        specialLoginView.setOnClickListener(this);
        // OPPO below Android 10 shows the special button with the OPPO logo, OPPO on Android 10 or
        // later shows Weibo, Xiaomi shows the special button with the generic logo, and other
        // devices show Weibo; exactly one of the two is visible.
        if (RomUtil.isOppoDevice()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                weiboLoginView.setVisibility(GONE);
                specialLoginView.setVisibility(VISIBLE);
                specialLoginView.setImageResource(R.drawable.oppo_profile_special_login_logo);
            } else {
                weiboLoginView.setVisibility(VISIBLE);
                specialLoginView.setVisibility(GONE);
            }
        } else if (RomUtil.isXiaomiDevice()) {
            weiboLoginView.setVisibility(GONE);
            specialLoginView.setVisibility(VISIBLE);
            specialLoginView.setImageResource(R.drawable.profile_special_login_logo);
        } else {
            specialLoginView.setVisibility(GONE);
            weiboLoginView.setVisibility(VISIBLE);
        }
        showLoginButtons();
        // progressBar is assigned only here, and showProgressEnableLoginButton returns early while
        // it is null, so the reset call must come after this line.
        progressBar = findViewById(R.id.progressBar);
        loginInProgress = false;
        showProgressEnableLoginButton(false);
    }

    @Override
    public void loginStart() {
        showProgressEnableLoginButton(true);
    }

    @Override
    public void handleLoginFinish() {
    }

    @Override
    public void handleLoginFailed(LoginError loginError) {
        ComponentRegistry.get(LoginService.class).onLoginFailed(loginError);
    }

    @Override
    public void handleGetMobileCaptchaSuccess(int pageNo, String warning) {
        //no-op
    }

    @Override
    public void handleGetMobileCaptchaFail(int remainCount, String mobile, String warning) {
        //no-op
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setPresenter has supplied a non-null presenter; each accepted tap
        // first sets the request position and registers this view with the presenter.
        if (presenter != null && !loginInProgress) {
            presenter.setRequestPosition(NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition());
            presenter.setPresenterView(this);
            switch (v.getId()) {
                case R.id.profile_wechat_login:
                    presenter.onWeChatLogin();
                    break;
                case R.id.profile_qq_login:
                    presenter.onQQLogin();
                    break;
                case R.id.profile_mobile_login:
                    // Mobile login bypasses the presenter and goes straight to LoginService, which
                    // needs the view's context to be an Activity.
                    ComponentRegistry.get(LoginService.class).startMobileLogin((Activity) getContext(), NormalLoginPosition.UNKNOW);
                    break;
                case R.id.profile_weibo_login:
                    presenter.onWeiboLogin();
                    break;
                case R.id.profile_special_login:
                    presenter.onSpecialLogin(null);
                    break;
                default:
                    break;
            }
        }
    }

    public final void showLoginButtons() {
        findViewById(R.id.profile_wechat_login_layout).setVisibility(VISIBLE);
        findViewById(R.id.profile_qq_login_layout).setVisibility(VISIBLE);
        // This runs during construction, before setPresenter can hide the special container for a
        // presenter that cannot do special login.
        findViewById(R.id.special_login_container).setVisibility(VISIBLE);
    }


    @Override
    public void showProgressEnableLoginButton(boolean show) {
        // With no progress bar, loginInProgress is left unchanged as well.
        if (progressBar == null) return;
        loginInProgress = show;
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            // Hiding the progress also drops queued what-0 messages so none is left pending.
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
            }

            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the buttons do
            // not shift when it toggles.
            progressBar.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setPresenter(LoginView presenter) {
        // A null presenter is ignored and the previous one, if any, is kept.
        if (presenter == null) return;
        this.presenter = presenter;
        // The special container is only ever hidden here, never shown again, so a later presenter
        // that supports special login does not restore it.
        if (this.presenter != null && !this.presenter.canSpecialLogin()) {
            findViewById(R.id.special_login_container).setVisibility(GONE);
        }
    }

    /** The presenter talks to this view only while it is attached to a window. */
    @Override
    public boolean isAlive() {
        return android.support.v4.view.ViewCompat.isAttachedToWindow(this);
    }
}
