/*
 * Hides the navigation bar again whenever a window reports it has closed over the comic reader
 * activity; window openings are ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;

public class CartoonWindowStatusListener implements ListenerWindowStatus {

    public final ActivityCartoon activity;

    public CartoonWindowStatusListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed(int windowID) {
        SystemBarUtil.closeNavigationBar(activity);
    }

    @Override
    public void onOpened(int windowID) {
    }
}
