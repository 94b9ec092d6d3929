package com.torbedor.iReader.cartoon.ui;

public class ToggleMenuRunnable implements Runnable {

    public final ActivityCartoon activity;

    public ToggleMenuRunnable(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Closing takes priority: a closable menu is dismissed, and otherwise the menu opens only
        // when allowed.
        if (ActivityCartoon.getMenuCloseControl(activity).canCloseMenu()) {
            ActivityCartoon.getMenuDismissControl(activity).dissmiss(900000000);
            return;
        }
        if (!ActivityCartoon.getMenuOpenControl(activity).canOpenMenu()) {
            return;
        }
        ActivityCartoon.getMenuShowControl(activity).show(900000000, ActivityCartoon.getReadMenuWindow(activity));
    }
}
