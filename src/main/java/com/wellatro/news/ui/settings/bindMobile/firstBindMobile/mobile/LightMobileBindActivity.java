/*
 * Runs a mobile-number binding flow in one container and reports the outcome to a callback kept in
 * a static field. The nested launcher refuses a finishing or non-activity context and repeat
 * launches within 500 ms, then stores the callback and sends the request position in the intent.
 * onCreate reads that position, logs a start event and adds the number-entry step, both only on a
 * fresh start; onAttachFragment sets listeners on every step, including restored ones. Step
 * callbacks swap screens: number entry leads to the captcha step, or to a tip screen when the
 * number belongs to another account, and from there to the captcha step or back to number entry.
 * The outcome reaches the callback through onBindMobileFinish or a back press, and the callback is
 * cleared once the activity finishes for good.
 */
package com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import unnamed.BindCallback;
import unnamed.BindMobileCallback;
import unnamed.BindMobileCaptchaFragment;
import unnamed.BindMobileFragment;
import unnamed.BindTipDialog2;
import unnamed.MobileBindStep1Fragment;
import unnamed.StatisticsEvent;

public class LightMobileBindActivity extends FragmentActivity implements MobileBindStep1Fragment.MobileStep1Listener, BindTipDialog2.BindTipListener, BindMobileCallback {
    /**
     * Static so the callback can pass from the static launcher to the activity instance the system
     * creates. Every instance shares it, so a later accepted launch replaces an earlier callback.
     */
    private static BindCallback pendingListener;
    /**
     * Time in milliseconds of the last accepted launch. It starts at 0, so the first launch always
     * passes the 500 ms check.
     */
    private static long lastLaunchTime = 0;
    private String requestPosition;

    private static void setPendingListener(@Nullable BindCallback listener) {
        pendingListener = listener;
    }

    private static void setLastLaunchTime(long launchTime) {
        lastLaunchTime = launchTime;
    }

    /**
     * Builds a launcher for the activity and position, sets the listener (which may be null) and
     * launches at once.
     */
    public static void launchNormalBindMobile(Activity receiverActivity, @NonNull NormalLoginPosition position, BindCallback listener) {
        NormalBindLauncher launcher = new NormalBindLauncher(receiverActivity, position);
        launcher.setListener(listener);
        launcher.launch();
    }

    public static class NormalBindLauncher {
        NormalLoginPosition position;
        Context context;
        BindCallback listener;

        /**
         * With a null context this returns before assigning anything, so position also stays null
         * and launch() stops at its instanceof check.
         */
        NormalBindLauncher(Context ctx, @NonNull NormalLoginPosition position) {
            if (ctx == null) {
                return;
            }
            this.context = ctx;
            this.position = position;
        }

        public NormalBindLauncher setListener(BindCallback listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (!(context instanceof Activity)
                    || ((Activity) context).isFinishing()) {
                return;
            }
            // The time and the listener are stored only after both checks pass, so a rejected
            // launch keeps the earlier callback. Example: launches at 1000, 1300 and 1600 ms give
            // gaps of 1000, 300 and 600; the second is dropped and the third goes ahead.
            long now = System.currentTimeMillis();
            // ignore repeated launches within 500 ms
            if (now - LightMobileBindActivity.lastLaunchTime < 500) {
                return;
            }
            setLastLaunchTime(now);
            setPendingListener(listener);

            Intent intent = new Intent(context, LightMobileBindActivity.class);
            // The position goes in the intent so that onCreate can pass it to each step and to the
            // start statistics event.
            intent.putExtra("request_position", position.getPosition());
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);

        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra("request_position");
        }
        // Skipped on restore so the start event is logged once per flow, not again after a
        // configuration change.
        if (savedInstanceState == null) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3001);
            eventBuilder.setPageEnumId(111);
            eventBuilder.addParam("startbindfrom", requestPosition);
            eventBuilder.dispatch();
        }
        // A tap outside would otherwise close the screen without calling onSuccess or onFailed,
        // because only onBindMobileFinish and back presses report to the callback.
        setFinishOnTouchOutside(false); //设置点击空白不消失
        if (savedInstanceState == null) {
            MobileBindStep1Fragment fragment = MobileBindStep1Fragment.newInstance(requestPosition, this, this);
            FragmentManager fm = getSupportFragmentManager();
            // The synchronous commit attaches the step, and onAttachFragment sets its listeners,
            // before onCreate returns.
            fm.beginTransaction()
                    .add(R.id.login_area, fragment)
                    .commitNowAllowingStateLoss();
        }

    }

    /**
     * A restored step keeps its arguments but not its listeners, so each step gets this screen as
     * its listener again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MobileBindStep1Fragment) {
            ((MobileBindStep1Fragment) fragment).setStepListener(this);
            ((MobileBindStep1Fragment) fragment).setBindListener(this);
        } else if (fragment instanceof BindMobileCaptchaFragment) {
            ((BindMobileCaptchaFragment) fragment).setFinishListener(this);
        } else if (fragment instanceof BindMobileFragment) {
            ((BindMobileFragment) fragment).setBindTipListener(this);
            ((BindMobileFragment) fragment).setBindMobileCallback(this);
        }
    }


    @Override
    public void onBackPressed() {
        // Steps are swapped without a back stack, so the super call ends the screen and the
        // callback is told the bind failed. The slide-out animation from onBindMobileFinish is not
        // applied on this path.
        super.onBackPressed();
        if (pendingListener != null) {
            pendingListener.onFailed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroy caused by a configuration change keeps the callback for the recreated
        // instance. Only a real finish clears it.
        if (isFinishing()) {
            setPendingListener(null);
        }
    }

    /**
     * Replaces whatever step is showing and adds nothing to the back stack, so back never returns
     * to an earlier step. The synchronous commit attaches the new step before this method returns.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.login_area, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void bindTipContinueBindNewMobile(BindMobileInfo info) {
        // The user keeps the number from the tip screen, so the same info goes on to the captcha
        // step.
        replaceFragment(BindMobileCaptchaFragment.newInstance(info, this, requestPosition));
    }

    @Override
    public void bindTipGiveUpBindCurrentNewMobile() {
        // A fresh number-entry step, built with this screen as both listeners, as in onCreate.
        replaceFragment(MobileBindStep1Fragment.newInstance(requestPosition, this, this));
    }

    @Override
    public void onMobileStep1BindOtherAccount(BindMobileInfo info) {
        // The number is bound to another account. The tip screen reports the user's choice through
        // the two bindTip methods above.
        replaceFragment(BindMobileFragment.newInstance(info, requestPosition, this, this));
    }

    @Override
    public void onMobileStep1Success(BindMobileInfo info) {
        // With no number there is nothing to send a code to, so the current step stays on screen.
        if (info == null
                || TextUtils.isEmpty(info.getMobileNumber())) {
            return;
        }
        replaceFragment(BindMobileCaptchaFragment.newInstance(info, this, requestPosition));
    }

    /**
     * 用户绑定手机号成功后回调
     *
     * @param success true：标记绑定成功。false：绑定失败，或者点击返回按钮等取消
     */
    @Override
    public void onBindMobileFinish(boolean success) {
        if (success) {
            if (pendingListener != null) {
                pendingListener.onSuccess();
            }
        } else {
            if (pendingListener != null) {
                pendingListener.onFailed();
            }
        }

        // overridePendingTransition must come right after finish to apply to this exit: the screen
        // slides out to the right while the one below stays put.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
}
