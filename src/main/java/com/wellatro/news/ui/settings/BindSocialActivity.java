/*
 * Lets the user bind or unbind a Sina Weibo account on the current account and shows the binding
 * state in one status row. Clicking the row when bound shows a toast for guest accounts or opens a
 * confirm dialog that clears binding 0, saves the account and refreshes the row. Clicking when
 * unbound starts a BindTask, which posts doBind through ThreadUtil. doBind runs a WeiboLoginHelper
 * login; on success it may replace the account and set a result, then shares, toasts and
 * refreshes. The share only runs when the activity was started with "purpose" set to
 * "creditsLogin". The static trigger methods forward to the matching instance methods for use from
 * the listener classes.
 */
package com.wellatro.news.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountCookie;
import unnamed.AccountUtils;
import unnamed.AnalyticsReporter;
import unnamed.AppConstants;
import unnamed.ComponentRegistry;
import unnamed.EmptyLoginListener;
import unnamed.LoginService;
import unnamed.ResourceUtil;
import unnamed.ShareAppHelper;
import unnamed.ShareInfo2;
import unnamed.ShareManager;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.WeiboLoginHelper;

public class BindSocialActivity extends HipuBaseAppCompatActivity {
    public View sinaWeiboButton;
    public TextView sinaStatusText;
    public SwipableVerticalLinearLayout bindContainer;
    public WeiboLoginHelper loginHelper;
    /**
     * True only when the launching intent asked for the credits login flow; shareToSina does
     * nothing unless this is set.
     */
    public boolean isCreditsLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_social);
        setToolbarTitleText(this.getString(R.string.bind_social_account));

        // The comparison starts from the literal, so a missing extra (null) simply leaves the flag
        // false.
        if ("creditsLogin".equals(getIntent().getStringExtra("purpose"))) {
            isCreditsLogin = true;
        }

        bindContainer = (SwipableVerticalLinearLayout) findViewById(R.id.bind_container);
        // Swiping to the previous item behaves like pressing back; double clicks and swiping to
        // the next item are ignored.
        bindContainer.setOnSwipingListener(new SwipableVerticalLinearLayout
                .OnSwipingListener() {
            @Override
            public void showPreviousItem() {
                onBack(null);
            }

            @Override
            public void onDoubleClicked() {
            }

            @Override
            public void showNextItem() {
            }
        });

        sinaWeiboButton = findViewById(R.id.bind_sina_weibo);
        sinaWeiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSinaBound()) {
                    // Guest accounts cannot unbind. They get a toast and the dialog never opens.
                    if (AccountUtils.isGuestAccount()) {
                        ToastUtil.showToastById(R.string.cannot_unBind_weibo, false);
                        return;
                    }
                    triggerUnbind(BindSocialActivity.this);
                } else {
                    triggerBind(BindSocialActivity.this);
                }
            }
        });

        sinaStatusText = (TextView) findViewById(R.id.txv_sina_status);
        refreshBindStatus();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public final void startBindTask() {
        new BindTask(this).execute();
    }

    /**
     * Checks binding slot 0, the same slot the unbind dialog clears with unbind(0).
     */
    public static boolean isSinaBound() {
        HipuAccount account = ((LoginService) ComponentRegistry.get(LoginService.class)).getAccount();
        return account.isBound(0);
    }

    public final void shareToSina() {
        // Runs only in the credits flow and only when a login token exists; otherwise nothing is
        // shared or reported.
        if (!isCreditsLogin) {
            return;
        }
        String shareText = ResourceUtil.getString(R.string.share_app_message);
        ShareInfo2 shareInfo = ShareManager.getInstance().getShareInfo();

        if (AccountUtils.hasLoginToken()) {
            SinaWeiboShareData.Builder builder = new SinaWeiboShareData.Builder(AccountUtils.getThirdPartyAccessToken(), YdShareDataType.DEFAULT);

            // The URL is appended directly to the message with no separator, e.g. message "M" and
            // URL "U" give "MU".
            builder.setText(shareText + shareInfo.getUrl());
            builder.setImageUrl(shareInfo.getImageUrl());

            SinaWeiboShareData sinaWeiboShareData = builder.build();

            ShareManager.getInstance().share(this, sinaWeiboShareData, YdSocialMedia.SINA_WEIBO, null);

            // The same action name is reported to both AnalyticsReporter and StatisticsEvent.
            AnalyticsReporter.reportEvent(this, "sendSinaWeiboAfterBind");
            StatisticsEvent.EventBuilder builder1 = new StatisticsEvent.EventBuilder(83);
            builder1.setPageId(getPageEnumId());
            builder1.setAction("sendSinaWeiboAfterBind");
            builder1.send();
        }
    }

    public final void showUnbindDialog() {
        // Repeats the guest check from the click listener, so the dialog cannot open for a guest
        // even if this method is reached some other way.
        if (AccountUtils.isGuestAccount()) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getString(R.string.unbind_dialog_message, getString(R.string.bind_sina_weibo)));
        builder.setLeftText(getString(R.string.cancel));
        builder.setRightText(getString(R.string.ok));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // Confirming clears slot 0, saves the account and dismisses the dialog. It
                        // then refreshes so the status text matches the new state; cancelling only
                        // dismisses.
                        HipuAccount account = ((LoginService) ComponentRegistry.get(LoginService.class)).getAccount();
                        account.unbind(0);
                        account.save();
                        dialog.dismiss();
                        triggerRefresh(BindSocialActivity.this);
                    }
                })
                .build(this)
                .show();
    }

    public static void triggerRefresh(BindSocialActivity activity) {
        activity.refreshBindStatus();
    }

    /**
     * When bound, the row shows bind_unbound, in gray for guests (who cannot unbind, matching the
     * click guard) and in link color otherwise. When unbound, it shows bind_click_bind in link
     * color.
     */
    public final void refreshBindStatus() {
        if (isSinaBound()) {
            sinaStatusText.setText(getString(R.string.bind_unbound));
            if (AccountUtils.isGuestAccount()) {
                sinaStatusText.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                sinaStatusText.setTextColor(getResources().getColor(R.color.link_text));
            }
        } else {
            sinaStatusText.setText(getString(R.string.bind_click_bind));
            sinaStatusText.setTextColor(getResources().getColor(R.color.link_text));
        }
    }

    public static void triggerUnbind(BindSocialActivity activity) {
        activity.showUnbindDialog();
    }

    public static void triggerShare(BindSocialActivity activity) {
        activity.shareToSina();
    }

    public static void triggerBind(BindSocialActivity activity) {
        activity.startBindTask();
    }

    /**
     * Lets the login listener read the helper field; onLoginSuccess acts only while this is
     * non-null.
     */
    public static WeiboLoginHelper getLoginHelper(BindSocialActivity activity) {
        return activity.loginHelper;
    }

    public void doBind() {
        final LoginService accountService = ComponentRegistry.get(LoginService.class);
        HipuAccount account = accountService.getAccount();

        // When true, the Weibo login replaces the current account
        boolean keepAccount = false;
        // keepAccount becomes true only when AppConstants.FEATURE_ENABLED is false and the current
        // account is anonymous.
        if (!AppConstants.FEATURE_ENABLED) {
            boolean isAnonymous = account.isAnonymous();
            if (isAnonymous) {
                keepAccount = true;
            }
        }
        // keepAccount is reassigned above, so the anonymous listener needs this final copy to
        // capture it.
        final boolean finalKeepAccount = keepAccount;

        // A new helper is created for every bind attempt and stored in the field so the success
        // callback can see it.
        loginHelper = new WeiboLoginHelper(this);
        loginHelper.setListener(new EmptyLoginListener() {
            @Override
            public void onLoginFail(int code, String msg) {
                ToastUtil.showToastById(R.string.bind_weibo_failed, false);
                triggerRefresh(BindSocialActivity.this);
            }

            @Override
            public void onLoginSuccess(AccountCookie cookie) {
                if (getLoginHelper(BindSocialActivity.this) != null) {
                    // In the keep-account case the login cookie replaces the account in
                    // LoginService. The caller then gets RESULT_OK with accountChanged set to
                    // true.
                    if (finalKeepAccount) {
                        LoginService accountService1 = ComponentRegistry.get(LoginService.class);
                        accountService1.updateAccount(cookie);
                        Intent intent = new Intent();
                        intent.putExtra("accountChanged", true);
                        BindSocialActivity.this.setResult(RESULT_OK, intent);
                    }
                    // Sharing is enabled before triggerShare so the share step that follows can
                    // run.
                    ShareAppHelper.sharingEnabled = true;
                    triggerShare(BindSocialActivity.this);
                    ToastUtil.showToastById(R.string.bind_success, true);
                    triggerRefresh(BindSocialActivity.this);
                }
            }
        });
        // The login mode follows the same decision as the account replacement: 0 when keepAccount
        // is true, 1 otherwise.
        if (finalKeepAccount) {
            loginHelper.startLogin(0);
        } else {
            loginHelper.startLogin(1);
        }
    }

    /**
     * Posts doBind through ThreadUtil instead of calling it directly. Only a weak reference to the
     * activity is held, so a queued runnable does not keep a closed screen alive.
     */
    public static class BindTask {
        /**
         * Shared by all instances. execute posts nothing while it is true, and it is true only
         * while doBind runs inside the posted runnable.
         */
        public final static AtomicBoolean running = new AtomicBoolean();
        public final WeakReference<BindSocialActivity> activityRef;

        public BindTask(BindSocialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void execute() {
            if (!running.get()) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        BindSocialActivity activity = activityRef.get();
                        // Skips the bind entirely if the activity has been collected or is
                        // finishing by the time the runnable runs.
                        if (activity != null && !activity.isFinishing()) {
                            running.set(true);
                            activity.doBind();
                            running.set(false);
                        }
                    }
                });
            }
        }
    }
}
