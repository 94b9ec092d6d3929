/*
 * Shows a small, non-modal login prompt pinned near the bottom of the screen that closes itself
 * after a countdown. show() logs the impression, starts a 60-second LoginCountdownTimer and
 * registers a NightModeReceiver. onPause cancels the timer and keeps the remaining time, and
 * onResume restarts it from that point. The jumper button starts login and the close button only
 * closes; both go through dismiss(), which marks the tip recorded and releases the timer and
 * receiver. If inflating the layout fails, inflateFailed makes the lifecycle methods bail out, and
 * onResume dismisses at once.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.util.PopupTipsManager;

import java.lang.ref.WeakReference;

import unnamed.AppSettings;
import unnamed.BroadcastHelper;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ThemeManager;
import unnamed.UserDataStore;

public class LoginTipDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Created in show() and recreated in onResume after a pause; null means no countdown is
     * running.
     */
    public LoginCountdownTimer countDownTimer;
    public NightModeReceiver nightModeReceiver;
    public View closeView;
    public TextView messageView;
    public View containerView;
    public TextView jumperView;

    /**
     * Night-mode state the colors were last applied for; it is compared with the preference so
     * re-theming is skipped when nothing changed.
     */
    public boolean nightMode;
    /**
     * True between onResume and onPause; the timer's onFinish and the receiver act only while it
     * is set.
     */
    public boolean resumed;
    /**
     * Set by onCreateView when inflation throws; the callbacks check it before touching any view.
     */
    public boolean inflateFailed;
    /**
     * Time left, saved at onPause; it starts at 0, but onResume reads it only when no timer
     * exists, which is never the case right after show().
     */
    public long remainingMillis;

    /**
     * Caches the current night-mode flag and recolors the views. In night mode the message gets
     * the dark color on the white rounded background, otherwise white text on the translucent
     * black one; the jumper always takes the theme color.
     */
    public final void applyTheme() {
        int themeColor = ThemeManager.getInstance().getThemeColor();
        nightMode = NightModePrefs.getInstance().isNightMode();

        if (nightMode) {
            messageView.setTextColor(getResources().getColor(R.color.black_1a1b1c));
            jumperView.setTextColor(themeColor);
            containerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_r17_ffffff));
        } else {
            messageView.setTextColor(getResources().getColor(R.color.white_ffffff));
            jumperView.setTextColor(themeColor);
            containerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_r17_cc000000));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (inflateFailed) {
            return;
        }

        // 改变提示弹窗记录
        PopupTipsManager.getInstance().markHomePageTipRecorded();

        // Cancelling stops a later onFinish from calling dismiss() on an already closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Unregisters the receiver added in show(); nulling it keeps a second dismiss() from
        // unregistering twice.
        if (nightModeReceiver != null) {
            nightModeReceiver.unregister(getActivity());
            nightModeReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (inflateFailed) {
            return;
        }

        // Both buttons send an event with page 17 and source 1028, differing only in the event id
        // (803 for the jumper, 3234 for close), then dismiss.
        switch (v.getId()) {
            case R.id.jumper:
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(803);
                builder.setPage(17);
                builder.setSource(1028);
                builder.send();
                ComponentRegistry.get(LoginService.class).startLogin(getActivity(), NormalLoginPosition.LOGIN_TIP, false);
                dismiss();
                break;
            case R.id.close:
                StatisticsEvent.EventBuilder builder2 = new StatisticsEvent.EventBuilder(3234);
                builder2.setPage(17);
                builder2.setSource(1028);
                builder2.send();
                dismiss();
                break;
        }
    }

    /**
     * Creates a dialog that forwards the back key to the hosting activity.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (inflateFailed) {
            return super.onCreateDialog(savedInstanceState);
        }

        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // the back key is handled by the activity instead of closing the dialog
                if (getActivity() != null && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    // Returning true marks the key as consumed, so Dialog's own back handling does
                    // not run.
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            // Reset before each inflate so that a later successful attempt clears an earlier
            // failure.
            inflateFailed = false;
            return inflater.inflate(R.layout.login_tip_dialog, container);
        } catch (Exception e) {
            // Any inflation exception is swallowed; returning null leaves the fragment without a
            // view, and the other callbacks check the flag instead.
            inflateFailed = true;
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inflateFailed) {
            return;
        }

        resumed = false;

        if (countDownTimer != null) {
            // Saves the value recorded at the last tick, not the exact pause time. Ticks fire at
            // about 0, 5, ..., 20 s, so pausing at 23 s stores about 40000 ms and the resumed
            // countdown lasts about 40 s.
            remainingMillis = countDownTimer.cancelAndGetRemaining();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (inflateFailed) {
            // A failed inflation has nothing to show, so the dialog removes itself as soon as it
            // is resumed.
            dismiss();
            return;
        }

        resumed = true;

        // Catches a night-mode switch that happened while paused, since the receiver ignores
        // broadcasts then.
        if (NightModePrefs.getInstance().isNightMode() != nightMode) {
            applyTheme();
        }

        // Null only after onPause; on the first resume the timer started in show() is already
        // running.
        if (countDownTimer == null) {
            countDownTimer = new LoginCountdownTimer(this, remainingMillis);
            countDownTimer.start();
        }
        closeView.setOnClickListener(this);
        jumperView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflateFailed) {
            return;
        }

        // Not cancelable, so only the two buttons or the timer close it.
        setCancelable(false);
        messageView = (TextView) view.findViewById(R.id.message);
        jumperView = (TextView) view.findViewById(R.id.jumper);
        containerView = view.findViewById(R.id.container);
        closeView = view.findViewById(R.id.close);

        Window window = getDialog().getWindow();

        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // 本窗口以外的区域也可以编辑 当前Activity也可以获取焦点
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // No dimming, so the screen behind stays fully visible, as for a floating tip.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.format = PixelFormat.TRANSLUCENT;
            // With TOP|LEFT gravity, x and y are absolute offsets from the top-left corner.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            int width = ScreenUtil.getScreenWidth();//左定位
            // Centers a 266dp-wide box: on a 1080px screen at density 3, 266dp is 798px, so x =
            // (1080 - 798) / 2 = 141.
            lp.x = (width - ScreenUtil.dpToPx(266f)) / 2;
            // Puts the top edge 108dp above the bottom: a 1920px-high screen at density 3 gives y
            // = 1920 - 324 = 1596.
            lp.y = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(108f);//上定位
            window.setAttributes(lp);
            // A transparent window background lets only the container's rounded drawable show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

        applyTheme();
        jumperView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show() only commits the add transaction; the fragment is not attached yet.
        super.show(manager, tag);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3233);
        builder.setPage(17);
        builder.setSource(1028);
        builder.send();
        // The 60-second countdown starts here rather than in onResume, so onResume can tell a
        // first show from a return after onPause.
        countDownTimer = new LoginCountdownTimer(this);
        countDownTimer.start();
        AppSettings.getInstance().recordLoginTipShown();
        // Runs the pending add now, so the fragment is attached and getActivity() returns the host
        // for the receiver registration below.
        manager.executePendingTransactions();
        nightModeReceiver = new NightModeReceiver();
        nightModeReceiver.register(getActivity());
    }

    /**
     * Returns null when checkFrequency is set and canShowTip refuses; without the check a new
     * dialog is always created.
     */
    public static LoginTipDialog createIfAllowed(boolean checkFrequency) {
        if (checkFrequency && !canShowTip()) {
            return null;
        }

        return new LoginTipDialog();
    }

    /**
     * Records the tip as shown when no account is logged in; both branches return false.
     */
    public static boolean canShowTip() {
        AppSettings settings = AppSettings.getInstance();
        if (!UserDataStore.getInstance().getAccount().isLoggedIn()) {
            settings.recordLoginTipShown();
            return false;
        }
        PopupTipsManager.getInstance();
        return false;
    }

    /**
     * Drives the automatic dismissal, ticking every 5 s and holding the dialog only through a
     * WeakReference.
     */
    public static class LoginCountdownTimer extends CountDownTimer {
        public final WeakReference<LoginTipDialog> dialogRef;
        /**
         * Updated on each tick; this is the value handed back when the dialog pauses.
         */
        public long remainingMillis;

        public LoginCountdownTimer(LoginTipDialog dialog) {
            this(dialog, 60000L);
        }

        public LoginCountdownTimer(LoginTipDialog dialog, long duration) {
            super(duration, 5000L);
            remainingMillis = duration;
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick also refreshes the home page tip record while the countdown runs.
            remainingMillis = millisUntilFinished;

            // 更新本次提示时间
            PopupTipsManager popupTipsManager = PopupTipsManager.getInstance();
            popupTipsManager.markHomePageTipRecorded();
        }

        @Override
        public void onFinish() {
            LoginTipDialog dialog = dialogRef.get();
            // Skips dismissal when the dialog has been collected or is not resumed.
            if (dialog != null && isResumed(dialog)) {
                dialog.dismiss();
            }
        }

        /**
         * Used by onPause: stops the countdown and returns the remaining time from the last tick.
         */
        public long cancelAndGetRemaining() {
            cancel();
            return remainingMillis;
        }
    }

    /**
     * Inner class so onReceive can reach the enclosing dialog; it is registered in show() and
     * unregistered in dismiss().
     */
    public class NightModeReceiver extends BroadcastReceiver {

        private NightModeReceiver() {
        }

        public void register(Context context) {
            BroadcastHelper.registerLocalReceiver(context, this,
                    new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
        }

        public void unregister(Context context) {
            BroadcastHelper.unregisterLocalReceiver(context, this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-themes only while resumed and only when the preference differs from the cached
            // flag; onResume covers switches that arrive while paused.
            if (isResumed(LoginTipDialog.this) && isNightMode(LoginTipDialog.this) != NightModePrefs.getInstance()
                    .isNightMode()) {
                applyThemeOf(LoginTipDialog.this);
            }
        }
    }

    /**
     * Static accessors used by the nested timer and receiver to read and update the dialog's
     * state.
     */
    public static boolean isResumed(LoginTipDialog dialog) {
        return dialog.resumed;
    }

    public static boolean isNightMode(LoginTipDialog dialog) {
        return dialog.nightMode;
    }

    public static void applyThemeOf(LoginTipDialog dialog) {
        dialog.applyTheme();
    }
}
