/*
 * Handles read menu item clicks by item id: opening the chapter list, toggling night mode, opening
 * the settings window and toggling danmaku. The chapter list and the settings window first dismiss
 * the read menu window, but only when the window control and the read menu window both exist. The
 * chapter list opens 200 ms later through OpenChaptersRunnable. Unknown ids and long clicks do
 * nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.IWindowMenu;

public class CartoonMenuItemClickListener implements IWindowMenu {

    public final ActivityCartoon activity;

    public CartoonMenuItemClickListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onClickItem(MenuItem item, View v) {
        // A null item is ignored before its id is read.
        if (item == null) {
            return;
        }
        switch (item.mId) {
            case 1:
                if (ActivityCartoon.getWindowControl(activity) != null && ActivityCartoon.getReadMenuWindow(activity) != null) {
                    ActivityCartoon.getWindowControl(activity).dissmiss(ActivityCartoon.getReadMenuWindow(activity).getId());
                }
                BEvent.event("catalog");
                // The delay lets the menu dismissal go through before OpenChaptersRunnable starts
                // the chapter screen.
                activity.getHandler().postDelayed(new OpenChaptersRunnable(this), 200);
                break;

            case 14:
                ActivityCartoon.switchNightMode(activity);
                break;

            case 4:
                if (ActivityCartoon.getWindowControl(activity) != null && ActivityCartoon.getReadMenuWindow(activity) != null) {
                    ActivityCartoon.getWindowControl(activity).dissmiss(ActivityCartoon.getReadMenuWindow(activity).getId());
                }
                ActivityCartoon.showSettingWindow(activity);
                break;

            case 15:
                if (ActivityCartoon.getPresenter(activity) != null && ActivityCartoon.getPresenter(activity).getBookItem() != null) {
                    final SimpleArrayMap<String, String> map1 = new ArrayMap<>();
                    // The type is computed before the toggle, so it describes the state the user
                    // switches to: "open" when danmaku is currently closed, "close" when it is
                    // open.
                    map1.put("type", !ActivityCartoon.isDanmakuOpen(activity) ? "open" : "close");
                    ActivityCartoon.reportClickEvent(activity, "reading",
                            ActivityCartoon.getPresenter(activity).getBookItem().mName, ActivityCartoon.getPresenter(activity).getBookId(),
                            "danmaku_set", map1);
                }
                // The toggle runs whether or not the event was reported.
                ActivityCartoon.toggleDanmaku(activity);
                break;
        }
    }

    @Override
    public void onLongClickItem(MenuItem item, View v) {
    }
}
