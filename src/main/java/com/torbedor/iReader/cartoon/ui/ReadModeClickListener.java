/*
 * Handles the read-more window's buttons by their String view tag. Two tags switch page turning
 * between left-right and up-down and update the open window. The other two adjust the screen or
 * open reading settings and then dismiss the window. A null or unknown tag does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.WindowPdfReadMore;

public class ReadModeClickListener implements View.OnClickListener {

    public final ActivityCartoon activity;
    public final WindowPdfReadMore readMoreWindow;

    public ReadModeClickListener(ActivityCartoon activity, WindowPdfReadMore readMoreWindow) {
        this.activity = activity;
        this.readMoreWindow = readMoreWindow;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String or null; any other type throws ClassCastException.
        String tag = (String) v.getTag();
        if ("LEFT_RIGHT".equals(tag)) {
            // Left-right pairs turn mode true with read mode 0, and up-down pairs false with 1.
            // Both values are set before applyReadMode, and then the window is updated to show the
            // new mode.
            ActivityCartoon.setPageTurnMode(activity, true);
            ActivityCartoon.setReadMode(activity, 0);
            ActivityCartoon.applyReadMode(activity);
            readMoreWindow.setReadModeByPage(true, ActivityCartoon.getReadModeState(activity, true));
        } else if ("UP_DOWN".equals(tag)) {
            ActivityCartoon.setPageTurnMode(activity, false);
            ActivityCartoon.setReadMode(activity, 1);
            ActivityCartoon.applyReadMode(activity);
            readMoreWindow.setReadModeByPage(false, ActivityCartoon.getReadModeState(activity, false));
        } else if ("ADJUST_SCREEN_LL".equals(tag)) {
            ActivityCartoon.adjustScreen(activity);
            // The window stays open after a mode switch but closes after these two actions.
            ActivityCartoon.getWindowControl(activity).dissmiss(readMoreWindow.getId());
        } else if ("SETTING".equals(tag)) {
            ActivityCartoon.openReadSetting(activity);
            ActivityCartoon.getWindowControl(activity).dissmiss(readMoreWindow.getId());
        }
    }
}
