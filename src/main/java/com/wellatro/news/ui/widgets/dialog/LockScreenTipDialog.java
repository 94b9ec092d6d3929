/*
 * Shows a lock-screen tip dialog, built through LockScreenTipBuilder, with an OK button and a
 * close control. onCreate shows or hides a night-mode mask and sends a StatisticsEvent with id
 * 2501. OK opens the lock-screen settings page through LockScreenManager. Both controls report to
 * the listener, send a 2502 event tagged with the action, and then dismiss. Touches outside the
 * dialog do not close it.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.lockscreen.base.LockScreenManager;

import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;

public class LockScreenTipDialog extends Dialog {

    public LockScreenTipListener listener;
    /**
     * Kept so that the OK button can pass the Activity to goToSettingPage.
     */
    public Activity activity;

    public LockScreenTipDialog(Activity activity) {
        super(activity, R.style.SimpleDialog);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen_tip_dialog);
        // Night mode shows an overlay mask instead of switching to another layout.
        if (NightModePrefs.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mask).setVisibility(View.GONE);
        }
        findViewById(R.id.btnOK).setOnClickListener(clickListener);
        findViewById(R.id.close).setOnClickListener(clickListener);
        setCanceledOnTouchOutside(false);
        // Sent from onCreate, so it is sent once per dialog, when the dialog is first shown.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPageId(17);
        eventBuilder.setModuleId(6543);
        eventBuilder.send();
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnOK) {
                // The settings page opens even when no listener is set; only the listener call and
                // the 2502 event depend on one.
                LockScreenManager.getInstance().goToSettingPage(activity);
                if (listener != null) {
                    listener.onConfirm(LockScreenTipDialog.this);
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPageId(17);
                    eventBuilder.setModuleId(6543);
                    eventBuilder.addParam("action_id", "button");
                    eventBuilder.setElementName("button");
                    eventBuilder.send();
                }
            } else if (v.getId() == R.id.close){
                if (listener != null) {
                    listener.onClose(LockScreenTipDialog.this);
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                    eventBuilder.setPageId(17);
                    eventBuilder.setModuleId(6543);
                    eventBuilder.addParam("action_id", "close");
                    eventBuilder.setElementName("close");
                    eventBuilder.send();
                }
            }
            // Every click on either control reaches this call, so the dialog closes even when no
            // listener is set.
            dismiss();
        }

    };

    public interface LockScreenTipListener {
        void onConfirm(Dialog dialog);
        void onClose(Dialog dialog);
    }

    public static class LockScreenTipBuilder {

        public LockScreenTipListener listener;

        public LockScreenTipBuilder setListener(LockScreenTipListener listener) {
            this.listener = listener;
            return this;
        }

        public LockScreenTipDialog build(Activity activity) {
            // Without a listener, build returns null instead of a dialog, so callers must check
            // the result before calling show().
            if (listener == null)
                return null;
            LockScreenTipDialog dialog = new LockScreenTipDialog(activity);
            dialog.listener = listener;
            return dialog;
        }
    }
}
