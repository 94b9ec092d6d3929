/*
 * When the cartoon read window closes, restores the system bar state and clears the activity's
 * read window flag and reference; opening does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowCartoonRead;

public class CartoonReadWindowListener implements ListenerWindowStatus {

    public final ActivityCartoon activity;

    public CartoonReadWindowListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(int id) {

    }

    @Override
    public void onClosed(int id) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            SystemBarUtil.setSystemBarEnabled(activity, false);
            activity.hideSystemStatusBar();
        }
        // The navigation bar is closed only while the window with id 900000001 is not showing.
        if (!ActivityCartoon.getWindowControl(activity).isShowing(900000001)) {
            SystemBarUtil.closeNavigationBar(activity);
        }
        // The flag and the window reference are cleared together, so the activity sees no read
        // window afterwards.
        ActivityCartoon.setReadWindowShowing(activity, false);
        ActivityCartoon.setCartoonReadWindow(activity, (WindowCartoonRead) null);
    }
}
