/*
 * Shows a quick mobile login screen whose fragments are swapped in place inside R.id.login_area.
 * Static launch helpers build the intent from a NormalLoginPosition, and onCreate reads those
 * extras, builds a LoginPresenter and adds a MobileLoginFragment. The fragments call back through
 * the listener methods, which swap the login and image captcha fragments or close the screen. A
 * static IntentCallback, set by launchActivityWithListener, gets at most one result per screen,
 * guarded by resultSent, and is cleared in onDestroy. Both launchers share one static timestamp,
 * so launches less than 500 ms apart are dropped.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.wellatro.account.R;

import unnamed.ImageCaptchaFragment;
import unnamed.IntentCallback;
import unnamed.LoginView;
import unnamed.MobileLoginFragment;
import unnamed.MobileLoginUtils;
import unnamed.StatisticsEvent;

public class MobileLoginActivity extends FragmentActivity implements MobileLoginFragment.LoginListener,
        ImageCaptchaFragment.ImageCaptchaListener {


    /**
     * Created in onCreate and handed to both fragments, so the mobile and captcha steps work
     * against the same presenter instance.
     */
    public LoginView loginPresenter;
    public MobileLoginFragment mobileLoginFragment;
    /**
     * Both fragments are created once in onCreate and reused; the show methods replace one with
     * the other rather than making new instances.
     */
    public ImageCaptchaFragment imageCaptchaFragment;
    /**
     * Set once a result has gone to loginCallback, so later close paths do not report a second
     * time.
     */
    public boolean resultSent;
    /**
     * Static so the debounce covers every caller of both launch methods, not one activity
     * instance.
     */
    public static long lastLaunchTime = 0L;
    /**
     * Static because it is set before the activity exists; only launchActivityWithListener sets it
     * and onDestroy clears it.
     */
    public static IntentCallback loginCallback;
    /**
     * Default text only; onCreate overwrites it with the intent extra, which is null when the
     * launcher passed no position or the position has no reminder.
     */
    public String loginReminder = "欢迎使用快捷登录方式";
    public String requestPosition;

    /**
     * Drops the call if another launch happened less than 500 ms ago. With lastLaunchTime 1000, a
     * call at 1300 returns (300 < 500), while one at 1600 proceeds and stores 1600. Passes -1 as
     * the request code and leaves loginCallback untouched.
     */
    public static void launch(Context context, @NonNull NormalLoginPosition loginPosition) {
        if (null == context) return;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLaunchTime < 500) {
            return;
        }
        lastLaunchTime = currentTime;

        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // loginPosition is annotated non-null but still checked; when it is null no extras are
        // put, and onCreate then reads null for both.
        if (null != loginPosition) {
            intent.putExtra("request_position", loginPosition.getPosition());
            intent.putExtra("light_login_reminderString", loginPosition.getLoginReminder());
        }

        MobileLoginUtils.startActivitySafely(context, intent, -1);
    }

    public static void launchActivityWithListener(Context context, IntentCallback callback, int requestCode, @NonNull NormalLoginPosition loginPosition) {
        if (null == context) return;

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLaunchTime < 500) {
            return;
        }
        lastLaunchTime = currentTime;

        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != loginPosition) {
            intent.putExtra("request_position", loginPosition.getPosition());
            intent.putExtra("light_login_reminderString", loginPosition.getLoginReminder());
        }
        // Stored before the start so it is in place when the new screen reports; a later call
        // replaces any earlier callback.
        loginCallback = callback;

        MobileLoginUtils.startActivitySafely(context, intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel: it reports onComplete unless a result was already sent, and it
        // finishes without calling super.
        if (null != loginCallback) {
            if (!resultSent) {
                loginCallback.onComplete();
                resultSent = true;
            }
        }
        finish();
        // Keeps the screen underneath still while this one slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        if (null != intent) {
            requestPosition = intent.getStringExtra("request_position");
            loginReminder = intent.getStringExtra("light_login_reminderString");
        }
        resultSent = false;
        // Must come before the statistics event, which reads the request position back from the
        // presenter.
        loginPresenter = new LoginPresenter(this, null, requestPosition);
        // 登录页打点
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3271);
        eventBuilder.setRequestPosition(loginPresenter.reportRequestPosition());
        eventBuilder.send();

        loginPresenter.setCurrentChooseMobileLoginWay("choose_mobile_fast_login_type");
        mobileLoginFragment = new MobileLoginFragment();
        imageCaptchaFragment = new ImageCaptchaFragment();
        // The fragment reads its reminder from these arguments.
        Bundle bundle = new Bundle();
        bundle.putString("light_login_reminderString", loginReminder);
        mobileLoginFragment.setArguments(bundle);
        mobileLoginFragment.setPresenter(loginPresenter);
        mobileLoginFragment.setLoginListener(this);
        // Commits synchronously and tolerates an already saved state, so the fragment is attached
        // before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.login_area, mobileLoginFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void startActivity(Intent intent) {
        // The presenter gets the first chance at each outgoing intent; super runs only when there
        // is no presenter yet or it returns false.
        if (null == this.loginPresenter || !this.loginPresenter.startActivity(this, intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static callback so a later launch without a listener does not report to it.
        if (loginCallback != null) {
            loginCallback = null;
        }
        resultSent = false;
        loginPresenter.onDestroy();
    }

    @Override
    public void onCloseLoginUI(boolean success) {
        // Success reports onIntent(null) and failure reports onComplete, each only when nothing
        // was sent yet.
        if (success) {
            if (null != loginCallback) {
                if (!resultSent) {
                    loginCallback.onIntent(null);
                    resultSent = true;
                }
            }
        } else {
            if (null != loginCallback) {
                if (!resultSent) {
                    loginCallback.onComplete();
                    resultSent = true;
                }
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onShowMobileCaptchaInput() {
        // Reuses the fragment made in onCreate, resetting its arguments, presenter and listener
        // before it goes back in place of the captcha fragment.
        Bundle bundle = new Bundle();
        bundle.putString("light_login_reminderString", loginReminder);
        mobileLoginFragment.setArguments(bundle);
        mobileLoginFragment.setPresenter(loginPresenter);
        mobileLoginFragment.setLoginListener(this);
        // Slides the new fragment in from the right and the old one out to the left; no back stack
        // entry is added, and onBackPressed finishes the screen in any case.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left
                , R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right).replace(R.id.login_area, mobileLoginFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onShowImageCaptcha(String mobile) {
        // The last mobile number and function_type 1 reach the captcha fragment through its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("lastMobile", mobile);
        bundle.putInt("function_type", 1);
        imageCaptchaFragment.setArguments(bundle);
        imageCaptchaFragment.setPresenter(loginPresenter);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right, R.anim.mobile_register_fragment_slide_out_left
                , R.anim.mobile_register_fragment_slide_in_left, R.anim.mobile_register_fragment_slide_out_right).replace(R.id.login_area, imageCaptchaFragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onImageCaptchaCloseUI(boolean success) {
        // Reports onComplete whatever the success flag is, unlike onCloseLoginUI.
        if (null != loginCallback) {
            if (!resultSent) {
                loginCallback.onComplete();
                resultSent = true;
            }
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }
}
