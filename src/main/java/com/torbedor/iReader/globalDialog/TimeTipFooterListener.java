/*
 * Handles the tip dialog's footer buttons. Event 11 opens the system date settings from the
 * activity passed in and reports set_time, 12 reports cancel, and any other code is ignored.
 */
package com.torbedor.iReader.globalDialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class TimeTipFooterListener implements IDefaultFooterListener {
    /**
     * The activity is fixed when the dialog is built, so settings start from it even if another
     * activity has since become current.
     */
    public final Activity activity;

    public TimeTipFooterListener(Activity act) {
        activity = act;
    }

    @Override
    public void onEvent(int which, Object data) {
        switch (which) {
            case 11: {
                // 点击修改时间按钮
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                activity.startActivity(intent);
                PhoneTimeTipDialog.trackDialogClick("set_time");
                break;
            }
            case 12: {
                // 点击取消按钮
                PhoneTimeTipDialog.trackDialogClick("cancel");
                break;
            }
        }
    }

}
