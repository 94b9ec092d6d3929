/*
 * A slimmer login panel with only a mobile login button, acting as the view for a LoginView
 * presenter. A tap, accepted only once a presenter is set and no login is in progress, asks the
 * hosting HipuBaseAppCompatActivity for READ_PHONE_STATE with a titled tip, then starts mobile
 * login through LoginService whatever the user answers. loginStart shows the progress bar and sets
 * loginInProgress, which blocks further taps until showProgressEnableLoginButton(false) runs.
 * Login failures are passed to the LoginService from ComponentRegistry.
 */
package com.wellatro.news.ui.widgets.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentRegistry;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.PermissionCallbackAdapter;
import unnamed.ResourceUtil;
import unnamed.LoginView;
import unnamed.LoginView2;

public class ProfileLoginItemLayoutV2 extends YdLinearLayout implements View.OnClickListener, LoginView2 {

    public LoginView presenter;

    public boolean loginInProgress;

    public ProgressBar progressBar;

    public ProfileLoginItemLayoutV2(Context context) {
        super(context);
        initView();
    }

    public ProfileLoginItemLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProfileLoginItemLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Only the mobile button gets a listener, so it is the only view whose taps reach onClick.
        inflate(getContext(), R.layout.navibar_profile_login_item_v2, this);
        findViewById(R.id.profile_mobile_login).setOnClickListener(this);
        // progressBar must be assigned before the reset call below, which returns early while it
        // is null.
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
        // Taps are ignored until a non-null presenter is set, or while a login is in progress; the
        // presenter is given the request position and this view before the switch.
        if (presenter != null && !loginInProgress) {
            presenter.setRequestPosition(NormalLoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition());
            presenter.setPresenterView(this);
            switch (v.getId()) {
                case R.id.profile_mobile_login:
                    requestPhoneStatePermissionAndLogin();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns a one-element array holding READ_PHONE_STATE, in the form the permission request
     * expects.
     */
    public String[] getReadPhoneState() {
        List<String> needPermissions = new ArrayList<String>();
        needPermissions.add(Manifest.permission.READ_PHONE_STATE);
        return needPermissions.toArray(new String[needPermissions.size()]);
    }


    public final void requestPhoneStatePermissionAndLogin() {
        Context context = getContext();
        // If the view is not hosted by a HipuBaseAppCompatActivity, the tap does nothing: no
        // prompt and no login.
        if (context instanceof HipuBaseAppCompatActivity) {
            final HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
            // The dialog title comes from a string resource and the explanation from the
            // activity's own phone-state tip.
            activity.requestPermissionWithSimpleTipV4(activity, ResourceUtil.getString(R.string.phone_status_permission_title), activity.getPhoneStatePermissionTip(), getReadPhoneState(), new PermissionCallbackAdapter(){

                @Override
                public void onGranted() {
                    // Granted, denied and permanently denied all make the same call, so the
                    // permission outcome never decides whether mobile login starts.
                    ComponentRegistry.get(LoginService.class).startMobileLogin((Activity) ProfileLoginItemLayoutV2.this.getContext(), NormalLoginPosition.UNKNOW);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ComponentRegistry.get(LoginService.class).startMobileLogin((Activity) ProfileLoginItemLayoutV2.this.getContext(), NormalLoginPosition.UNKNOW);
                }

                @Override
                public void onPermanentlyDenied(List<String> permissions) {
                    ComponentRegistry.get(LoginService.class).startMobileLogin((Activity) ProfileLoginItemLayoutV2.this.getContext(), NormalLoginPosition.UNKNOW);
                }
            });
        }
    }

    @Override
    public void showProgressEnableLoginButton(boolean show) {
        if (progressBar == null) return;
        // The flag follows the bar, so a visible bar means taps are blocked; with no bar, the flag
        // is left unchanged.
        loginInProgress = show;
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    public void onReset() {

    }

    @Override
    public void setPresenter(LoginView presenter) {
        // A null presenter is ignored and any earlier presenter stays in place.
        if (presenter == null) return;
        this.presenter = presenter;
    }

    public void onDetach() {

    }

    /** The presenter talks to this view only while it is attached to a window. */
    @Override
    public boolean isAlive() {
        return android.support.v4.view.ViewCompat.isAttachedToWindow(this);
    }
}
