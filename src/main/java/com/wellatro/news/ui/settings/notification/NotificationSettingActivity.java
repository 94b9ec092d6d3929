/*
 * Settings screen with one switch for the search-hot notification. onCreate loads the stored flag
 * into the switch, and each toggle opens or closes that notification type, saves the flag and
 * reports the new state. A launch from the recommendation notification is reported once at
 * creation, and leaving the screen always starts the home activity.
 */
package com.wellatro.news.ui.settings.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AppSettings;
import unnamed.OnlineReportHelper;
import unnamed.NotificationHelper2;

public class NotificationSettingActivity
extends HipuBaseAppCompatActivity {
    public YdSwitchButton recommendSwitch;

    /**
     * Reports only when the action equals the key and the boolean extra of the same name is true;
     * a null intent is ignored.
     */
    public final void handleRecommendIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String string2 = intent.getAction();
        boolean bl = intent.getBooleanExtra("from_notification_recommend", false);
        if ("from_notification_recommend".equals(string2) && bl) {
            OnlineReportHelper.reportWidgetAction("set");
        }
    }

    public final void returnToHome() {
        Intent intent = new Intent(this, NavibarHomeActivity.class);
        // With CLEAR_TOP, an existing home activity in the task is brought forward and the
        // activities above it are finished, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already started finishing this screen, so back always leads to the home
        // activity.
        this.returnToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notification_setting);
        this.setToolbarTitleText(this.getString(R.string.notification_recommend_set));
        this.recommendSwitch = (YdSwitchButton)this.findViewById(R.id.notification_setting_recommend_btn);
        boolean bl = AppSettings.getInstance().isSearchHotNotificationEnabled();
        // The checked state is set before the listener is attached, so showing the stored value
        // does not open or close a notification or send a report.
        this.recommendSwitch.setChecked(bl);
        this.recommendSwitch.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(YdSwitchButton ydSwitchButton, boolean bl) {
                if (bl) {
                    NotificationHelper2.openNotificationByType("notification_type_search_hot");
                } else {
                    NotificationHelper2.closeNotification("notification_type_search_hot");
                }
                // Saved after the notification change so the next onCreate shows the new value.
                AppSettings.getInstance().setSearchHotNotificationEnabled(bl);
                OnlineReportHelper.reportPageStatus(true, bl);
            }
        });
        this.handleRecommendIntent(this.getIntent());
    }
}
