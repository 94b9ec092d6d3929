/*
 * Shows whether the signed-in account has a mobile number and a third-party account bound, and
 * links to screens that change the mobile, reset the password, show the blacklist or delete the
 * account. onCreate wires the views in initWidget and then calls loadBindState, which puts the
 * StateLayout into loading and waits for the PopupViewContract callback. On success the callback
 * reads the account from LoginService to fill both rows; on failure it shows the error state. A
 * reload happens in three cases: onResume after a mobile screen was launched from here, any
 * PlainEvent arriving on EventBus, and a click on the error view.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;
import com.wellatro.news.ui.settings.clearAccount.ClearAccountActivity;
import com.wellatro.news.ui.settings.clearAccount.WemediaClearAccountActivity;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaChangeMobileActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.PlainEvent;
import unnamed.PopupViewContract;

public class BindMobileActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public StateLayout stateLayout;

    public View bindMobileLayout;
    public TextView mobileText;
    public View resetPasswordLayout;

    public View thirdAccountTipView;
    public View thirdAccountLayout;
    public TextView thirdAccountNameText;

    public View blacklistLayout;
    public View clearAccountButton;

    public View contentContainer;

    /**
     * Set when one of the mobile-binding screens is launched and cleared at the start of
     * loadBindState, so onResume reloads only after such a launch.
     */
    public boolean needsReload;

    /**
     * Returns without starting anything when the context is null or is an Activity that is already
     * finishing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            boolean prerequisite = ((Activity) context).isFinishing();
            if (prerequisite) {
                return;
            }
        }
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }

    /**
     * "绑定手机号" is the placeholder this class uses when no mobile is bound. The reset-password row
     * is hidden only for that exact text; any other text is treated as a real number and keeps the
     * row visible.
     */
    public final void setMobileText(String s) {
        mobileText.setText(s);
        if ("绑定手机号".equalsIgnoreCase(s)) {
            resetPasswordLayout.setVisibility(View.GONE);
        } else {
            resetPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row appears only when a name is present and AppConstants.FEATURE_ENABLED is false. A
     * null or empty name, as passed from onFailed, hides both the tip and the row.
     */
    public final void setThirdAccountName(String bindName) {
        if (!TextUtils.isEmpty(bindName) && !AppConstants.FEATURE_ENABLED) {
            thirdAccountTipView.setVisibility(View.VISIBLE);
            thirdAccountLayout.setVisibility(View.VISIBLE);
            thirdAccountNameText.setText(bindName);
        } else {
            thirdAccountTipView.setVisibility(View.GONE);
            thirdAccountLayout.setVisibility(View.GONE);
        }
    }

    public final void loadBindState(boolean needLoading) {
        stateLayout.showLoading();
        // Cleared before the asynchronous result arrives, so a later onResume does not reload
        // again unless another launch sets the flag.
        needsReload = false;
        ComponentRegistry.get(PopupViewContract.class)
                .setCallback(new PopupViewContract.Callback2() {
                    @Override
                    public void onSuccess() {
                        LoginService accountService = ComponentRegistry.get(LoginService.class);
                        HipuAccount user = accountService.getAccount();
                        String mobile = user.mobile;
                        // A bound flag with an empty number still shows the placeholder. For
                        // example, mobileBound true with mobile "" shows "绑定手机号" and hides
                        // reset-password.
                        if (!user.mobileBound || TextUtils.isEmpty(mobile)) {
                            mobile = "绑定手机号";
                        }
                        setMobileText(mobile);
                        setThirdAccountName(user.thirdPartyName);
                        stateLayout.showContent();
                    }

                    @Override
                    public void onFailed() {
                        // Resets both rows to the unbound look before showing the error view, so
                        // no stale number stays behind the error.
                        setMobileText("绑定手机号");
                        setThirdAccountName(null);
                        stateLayout.showError();
                    }
                });
    }

    public final void initWidget() {
        stateLayout = findViewById(R.id.state_layout);

        bindMobileLayout = findViewById(R.id.bind_mobile_layout);
        mobileText = findViewById(R.id.txt_bind_mobile);
        resetPasswordLayout = findViewById(R.id.reset_password_layout);
        bindMobileLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);

        thirdAccountTipView = findViewById(R.id.thirdAccount_tip);
        thirdAccountLayout = findViewById(R.id.bind_thirdAccount_layout);
        thirdAccountNameText = findViewById(R.id.bind_thirdAccount_name);
        TextView thirdStatus = findViewById(R.id.txv_thirdAccount_status);

        // Clicks on the error view come to onClick, where the empty_bg id triggers a retry through
        // loadBindState.
        stateLayout.setErrorClickListener(this);
        // This registration is paired with the unregister in onDestroy. initWidget must therefore
        // run only once per instance, because EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);

        blacklistLayout = findViewById(R.id.blacklist_layout);
        blacklistLayout.setOnClickListener(this);

        clearAccountButton = findViewById(R.id.clear_account);
        clearAccountButton.setOnClickListener(this);

        contentContainer = findViewById(R.id.content_container);
        contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing screen slides out to the right instead
        // of using the default exit animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The account is read on every click, so each branch reflects the binding state at that
        // moment rather than at load time.
        final LoginService loginService = ComponentRegistry.get(LoginService.class);
        HipuAccount account = loginService.getAccount();

        boolean hasMobile = account.mobileBound;
        boolean isWemedia = account.isWemedia();

        if (id == R.id.bind_mobile_layout) {
            // Set before launching so the row is refreshed when the user comes back to this
            // screen.
            needsReload = true;
            // A we-media account with a bound, non-empty mobile goes to the we-media change
            // screen. Any other bound account goes to ChangeBindMobileActivity, even one with an
            // empty number (bound, we-media, mobile ""). Unbound accounts go to
            // MobileBindActivity.
            if (hasMobile && isWemedia && !TextUtils.isEmpty(account.mobile)) {
                WeMediaChangeMobileActivity.launch(this);
            } else if (hasMobile) {
                ChangeBindMobileActivity.launch(this);
            } else {
                MobileBindActivity.launch(this);
            }
        } else if (id == R.id.reset_password_layout) {
            Intent intent = new Intent(this, MobileResetPasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.empty_bg) {
            loadBindState(true);
        } else if (id == R.id.blacklist_layout) {
            BlackListActivity.launch(this);
        } else if (id == R.id.clear_account) {
            // Account deletion uses a separate screen for we-media accounts.
            if (isWemedia) {
                WemediaClearAccountActivity.launch(this);
            } else {
                ClearAccountActivity.launch(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_mobile_layout);
        setToolbarTitleText(getString(R.string.bind_mobile_account));
        setToolbarTitleSize(getResources().getDimensionPixelSize(R.dimen.headbar_text_size));

        initWidget();
        loadBindState(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so the view updates in loadBindState run on the UI thread. Only
     * PlainEvent instances trigger a reload; other IBaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof PlainEvent) {
            loadBindState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            loadBindState(false);
        }
    }
}
