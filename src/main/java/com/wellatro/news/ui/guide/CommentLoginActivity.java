/*
 * Lets a user sign in before commenting, through one of several third-party or in-app login paths,
 * and reports the outcome to the screen that started it. onCreate does one of three things: it
 * starts the shared login manager at once, asks first in a confirm dialog, or shows a button
 * layout whose handlers each start one login path. Direct logins are stored in currentLogin and
 * call back into onLoginResult. Screens started for a result return through onActivityResult,
 * which also forwards platform login results to the matching currentLogin. Both exits compare the
 * session with previousAccount to flag an account change to the caller.
 */
package com.wellatro.news.ui.guide;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.settings.MobileLoginAcivity;
import com.wellatro.news.ui.settings.MobileRegisterActivity;
import com.wellatro.news.ui.settings.RegisterActivity;

import unnamed.AppManager;
import com.wellatro.news.data.HipuAccount;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.LoginProvider;
import unnamed.LoginCallback;
import unnamed.LoginDismissListener;
import unnamed.LoginCancelListener;
import unnamed.LoginConfirmListener;
import unnamed.WeChatLoginCallback;
import unnamed.LoginManager;
import unnamed.QqLogin;
import unnamed.WeChatLogin;
import unnamed.WeiboLogin;
import unnamed.XiaomiLogin;
import unnamed.ErrorToast;
import unnamed.PreferenceStore;
import unnamed.FontSizeManager;

public class CommentLoginActivity extends HipuBaseActivity implements LoginCallback {
    public static final String TAG3 = CommentLoginActivity.class.getSimpleName();
    LoginManager loginManager;
    private View loginHintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPageName = "uiCommentLogin";
        mPageType = 25;

        super.onCreate(savedInstanceState);
        // The confirm dialog is the default: with no intent, or no need_show_confirm_dialog extra,
        // the flag stays true.
        boolean needShowConfirmDialog = true;
        if (getIntent() != null) {
            needShowConfirmDialog = getIntent().getBooleanExtra("need_show_confirm_dialog", true);
        }

        loginManager = new LoginManager(this);

        mShowMask = false;
        // This branch needs loginManager.isAvailable(). Without the dialog, the login starts
        // straight away through registerTopReceiver. With the dialog, its confirm, cancel and
        // dismiss listeners receive the user's choice while the matching layout is shown behind
        // it.
        if (TextUtils.equals("oppo", "oppo") && loginManager.isAvailable()) {
            if (!needShowConfirmDialog) {
                // Marks an automatically started login as running; onLoginResult clears it.
                loggingIn = true;
                registerTopReceiver();
            } else {
                confirmDialog = new AlertDialog.Builder(this, 2131362074)
                        .setMessage(2131230898)
                        .setTitle("")
                        .setPositiveButton(2131231160, new LoginConfirmListener(this))
                        .setNegativeButton(2131230723, new LoginCancelListener(this)).setOnDismissListener(new LoginDismissListener(this)).create();
                confirmDialog.show();
                if (mNightMode) {
                    setContentView(2130903275);
                } else {
                    setContentView(2130903274);
                }
            }
        } else if (TextUtils.equals("oppo", "xiaomi")) {
            if (mNightMode) {
                setContentView(2130903305);
            } else {
                setContentView(2130903304);
            }
            loginHintView = findViewById(2131624074);
        } else {
            // Otherwise the full button layout is shown, and seven of its labels are resized
            // through FontSizeManager.getScaledTextSize from base sizes of 15 for two labels and
            // 14 for the other five.
            if (mNightMode) {
                setContentView(2130903273);
            } else {
                setContentView(2130903272);
            }
            ((TextView)findViewById(2131624449)).setTextSize(FontSizeManager.getScaledTextSize(15.0F));
            ((TextView)findViewById(2131624448)).setTextSize(FontSizeManager.getScaledTextSize(15.0F));
            ((TextView)findViewById(2131624441)).setTextSize(FontSizeManager.getScaledTextSize(14.0F));
            ((TextView)findViewById(2131624442)).setTextSize(FontSizeManager.getScaledTextSize(14.0F));
            ((TextView)findViewById(2131624440)).setTextSize(FontSizeManager.getScaledTextSize(14.0F));
            ((TextView)findViewById(2131624443)).setTextSize(FontSizeManager.getScaledTextSize(14.0F));
            ((TextView)findViewById(2131624445)).setTextSize(FontSizeManager.getScaledTextSize(14.0F));

        }
        // Captured after setup so that a later login can be compared with the account that was
        // signed in when the screen opened.
        previousAccount = AppManager.getInstance().getUserSession();

        ActionReporter.reportPageView(getPageType(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called back by the direct login providers. Success needs both errorCode 0 and a provider in
     * currentLogin. It then returns RESULT_OK, with an AccountChanged extra when the user id
     * differs from previousAccount. Every other case returns RESULT_CANCELED and shows the error
     * toast unless errorCode is -2. Both ways close the screen with the same exit animation.
     */
    @Override
    public void onLoginResult(int errorCode) {
        loggingIn = false;
        if (loginHintView != null) {
            loginHintView.setVisibility(View.GONE);
        }
        if (currentLogin != null && errorCode == 0) {
            HipuAccount currentAccount = AppManager.getInstance().getUserSession();
            if (previousAccount.userId != currentAccount.userId) {
                HipuAccount.onAccountChanged();
                Intent intent = new Intent();
                intent.putExtra("AccountChanged", true);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }

            // Resets xiaomi_use_oauth to false after a successful direct login, the same value
            // onXiaomiLogin writes before its login starts.
            PreferenceStore.putBoolean("xiaomi_use_oauth", false);
            finish();
            overridePendingTransition(0, 2130968643);
        } else {
            if(errorCode != -2){
                ErrorToast.show(2131231167, false);
            }
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(0, 2130968643);
        }
    }

    /**
     * Each direct handler builds a provider, registers this activity as its callback, starts it
     * and keeps it in currentLogin so onLoginResult and onActivityResult can reach it. The report
     * call records which path was picked.
     */
    public void onWeiboLogin(View v) {
        WeiboLogin weiboLogin = new WeiboLogin(this);
        weiboLogin.setCallback(this);
        weiboLogin.login(0);
        currentLogin = weiboLogin;
        ActionReporter.reportAction(4, 25, 0, null);
    }

    /**
     * The WeChat path hands its result to a WeChatLoginCallback built on this activity, and it
     * does not set currentLogin.
     */
    public void onWeChatLogin(View v) {
        ActionReporter.reportAction(3, 25, 0, null);
        WeChatLogin.login(new WeChatLoginCallback(this));
    }

    /**
     * Runs the shared login manager's flow, which is also the no-dialog path from onCreate.
     * Setting currentLogin lets onLoginResult accept its success.
     */
    public void registerTopReceiver() {
        loginManager.setCallback(this);
        loginManager.login();
        currentLogin = loginManager;
        EventTracker.trackEvent(this, "oppo", TAG3);
        ActionReporter.reportAction(8, 25, 0, (ContentValues) null);
    }

    public void onXiaomiLogin(View v) {
        PreferenceStore.putValue("xiaomi_use_oauth", Boolean.valueOf(false));
        XiaomiLogin xiaomiLogin = new XiaomiLogin(this);
        xiaomiLogin.setCallback((LoginCallback) this);
        xiaomiLogin.login();
        currentLogin = xiaomiLogin;
        ActionReporter.reportAction(5, 25, 0, (ContentValues) null);
    }

    /**
     * The screen-based paths start an activity for a result under request codes 101 to 104.
     * onActivityResult maps those codes back to event names and closes this screen on success.
     */
    public void onWellatroLogin(View v) {
        Intent intent = new Intent(this, NormalLoginActivity.class);
        intent.putExtra("from", "comment");
        startActivityForResult(intent, 101);
        ActionReporter.reportAction(7, mPageType, 0, (ContentValues) null);
    }

    public void onMobileLogin(View v) {
        Intent loginActivity = new Intent(this, MobileLoginAcivity.class);
        startActivityForResult(loginActivity, 103);
        ActionReporter.reportAction(6, 25, 0, (ContentValues) null);
    }

    public void onMobileRegister(View v) {
        Intent loginActivity = new Intent(this, MobileRegisterActivity.class);
        startActivityForResult(loginActivity, 104);
        ActionReporter.reportAction(6, 25, 0);
    }

    public void onQQLogin(View v) {
        QqLogin qqLogin = new QqLogin(this);
        qqLogin.setCallback(this);
        qqLogin.login();
        currentLogin = qqLogin;
        ActionReporter.reportAction(2, 25, 0, (ContentValues) null);
    }

    public void onRegist(View v) {
        Intent registerActivity = new Intent(this, RegisterActivity.class);
        registerActivity.putExtra("from", "comment");
        startActivityForResult(registerActivity, 102);
        ActionReporter.reportAction(7, 25, 0);
    }

    public void onCancel(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed() finishes the activity, so the
        // caller sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(0, 2130968643);
    }

    /**
     * Routes results by request code. 11101, 32973 and 1001 go to the QQ, Weibo or Xiaomi provider
     * in currentLogin, but only when it is of that type. 101 to 104 come from this screen's own
     * login and register activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 && currentLogin instanceof QqLogin) {
            ((QqLogin) currentLogin).onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 101
                || requestCode == 102
                || requestCode == 103
                || requestCode == 104) {
            // Only OK and CANCELED results are tracked, and the value passed to reportAction is 1
            // for success and 3 for failure. For example, a mobile login (103) returning RESULT_OK
            // logs mobile_login_result with loginResult=success and calls reportAction(6,
            // mPageType, 1, null).
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                ContentValues contentValues = new ContentValues();
                String loginResult;
                int loginTypeControlViews = 0;
                if (resultCode == RESULT_OK) {
                    loginResult = "success";
                    loginTypeControlViews = 1;
                    contentValues.put("loginResult", loginResult);
                } else {
                    loginResult = "failed";
                    contentValues.put("loginResult", loginResult);
                    loginTypeControlViews = 3;
                }
                switch (requestCode) {
                    case 102:
                        EventTracker.trackEventWithValues(this, "register_result", TAG3, contentValues);
                        ActionReporter.reportAction(7, mPageType, loginTypeControlViews);
                        break;

                    case 101:
                        EventTracker.trackEventWithValues(this, "login_result", TAG3, contentValues);
                        ActionReporter.reportAction(7, mPageType, loginTypeControlViews, null);
                        break;

                    case 103:
                        EventTracker.trackEventWithValues(this, "mobile_login_result", TAG3, contentValues);
                        ActionReporter.reportAction(6, mPageType, loginTypeControlViews, null);
                        break;

                    case 104:
                        EventTracker.trackEventWithValues(this, "mobile_register_result", TAG3, contentValues);
                        ActionReporter.reportAction(6, mPageType, loginTypeControlViews);
                        break;
                }
            }
            // A non-OK result leaves this screen open. RESULT_OK sets the same result as
            // onLoginResult and closes the screen, except that a null previousAccount gives a
            // plain RESULT_OK here.
            if (resultCode == RESULT_OK) {
                HipuAccount currentAccount = AppManager.getInstance().getUserSession();
                if (previousAccount != null && previousAccount.userId != currentAccount.userId) {
                    HipuAccount.onAccountChanged();
                    Intent intent = new Intent();
                    intent.putExtra("AccountChanged", true);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }

                finish();
                overridePendingTransition(0, 2130968643);
            }
        } else if (requestCode == 32973) {
            if (currentLogin != null && currentLogin instanceof WeiboLogin) {
                ((WeiboLogin) currentLogin).onActivityResult(requestCode, resultCode, data);
            }
        } else if (1001 == requestCode && currentLogin != null && currentLogin instanceof XiaomiLogin) {
            // The Xiaomi login's answer; a null intent passes a null bundle.
            ((XiaomiLogin) currentLogin).onActivityResult(resultCode, data == null ? null : data.getExtras());
        }
    }

    /**
     * Built only on the confirm-dialog path; it stays null otherwise.
     */
    AlertDialog confirmDialog = null;
    /**
     * True from the automatic login start in onCreate until onLoginResult runs.
     */
    public boolean loggingIn = false;

    /**
     * The last direct login provider started. onLoginResult checks it, and onActivityResult
     * forwards platform results to it.
     */
    public LoginProvider currentLogin = null;
    /**
     * The session taken at the end of onCreate, used after login to detect an account switch.
     */
    HipuAccount previousAccount = null;
}
