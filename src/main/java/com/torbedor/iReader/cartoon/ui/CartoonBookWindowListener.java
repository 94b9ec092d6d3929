/*
 * Reacts to a cartoon reader window opening and closing, using state on the activity that it reads
 * and writes through ActivityCartoon's static accessors. Opening reports an exposure for the
 * current book. Closing reports a brightness change if one was flagged, drops the activity's
 * brightness window reference and restores the system bar state.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowBase;

import java.util.Map;

public class CartoonBookWindowListener implements ListenerWindowStatus {

    public final ActivityCartoon activity;

    public CartoonBookWindowListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(int id) {
        // The exposure is sent only when a presenter and its book item both exist; otherwise
        // opening does nothing.
        if (ActivityCartoon.getPresenter(activity) != null && ActivityCartoon.getPresenter(activity).getBookItem() != null) {
            AppEventReporter.reportWindowExpose(ActivityCartoon.getPresenter(activity).getBookItem().mName, "" + ActivityCartoon.getPresenter(activity).getBookItem().mBookID,
                    "1");
        }
    }

    @Override
    public void onClosed(int id) {
        if (ActivityCartoon.isBrightnessChanged(activity)) {
            // The flag is cleared before the event is sent, so each flagged change is reported
            // once; a later close with no new change sends nothing.
            ActivityCartoon.setBrightnessChanged(activity, false);
            final Map<String, String> map = new ArrayMap<>();
            map.put("bar", "mutil");
            map.put("page_type", "reading");
            map.put("cli_res_type", "change_brightness");
            // The mode field records whether night mode was on at the moment the window closed.
            map.put("mode", ConfigMgr.getInstance().getReadConfig().isNightMode() ? "night_mode" : "day_mode");
            map.put("book_type", "cartoon");
            BEvent.clickEvent(map, true, null);
        }
        ActivityCartoon.setBrightnessWindow(activity, (WindowBase) null);
        // When the read config disables system bars, they are hidden again after the window
        // closes; the navigation bar is closed in either case.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(activity, false);
            activity.hideSystemStatusBar();
        }
        SystemBarUtil.closeNavigationBar(activity);
    }
}
