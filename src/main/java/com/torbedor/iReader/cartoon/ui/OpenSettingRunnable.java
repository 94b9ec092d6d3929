/*
 * When run, records moreSetup, opens the reader settings screen with setting_type "cartoon", and
 * then sets a push-left transition for that launch.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.setting.ui.ActivityReaderSetting;
import com.torbedor.iReader.tools.Util;

public class OpenSettingRunnable implements Runnable {

    public final ActivityCartoon activity;

    public OpenSettingRunnable(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BEvent.event("moreSetup");
        Intent intent = new Intent(activity, ActivityReaderSetting.class);
        intent.putExtra("setting_type", "cartoon");
        activity.startActivity(intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
