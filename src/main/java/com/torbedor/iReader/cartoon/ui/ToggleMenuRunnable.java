/*
 * Toggles the read menu window with id 900000000. Closing is checked first: when the menu can
 * close it is dismissed, otherwise it is shown only if it can open, and if neither holds nothing
 * happens.
 */
package com.torbedor.iReader.cartoon.ui;

public class ToggleMenuRunnable implements Runnable {

    public final ActivityCartoon activity;

    public ToggleMenuRunnable(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActivityCartoon.getWindowControl(activity).canCloseMenu()) {
            ActivityCartoon.getWindowControl(activity).dissmiss(900000000);
            return;
        }
        if (!ActivityCartoon.getWindowControl(activity).canOpenMenu()) {
            return;
        }
        ActivityCartoon.getWindowControl(activity).show(900000000, ActivityCartoon.getReadMenuWindow(activity));
    }
}
