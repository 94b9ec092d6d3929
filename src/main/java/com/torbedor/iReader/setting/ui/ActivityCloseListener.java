/*
 * Click listener that finishes the held ActivityMessageNotification whenever a view it is attached
 * to is clicked.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

public class ActivityCloseListener implements View.OnClickListener {
    public final ActivityMessageNotification notification;

    public ActivityCloseListener(ActivityMessageNotification activity) {
        this.notification = activity;
    }

    @Override
    public void onClick(View v) {
        notification.finish();
    }
}
