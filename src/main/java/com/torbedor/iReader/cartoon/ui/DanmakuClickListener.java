/*
 * Handles taps on the reader's danmaku button. When danmaku is closed, a tap opens it. When it is
 * open, a logged-in user gets the edit view and the navigation bar, and anyone else is sent to
 * login.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class DanmakuClickListener implements View.OnClickListener {
    public final ActivityCartoon cartoon;

    public DanmakuClickListener(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }

    @Override
    public void onClick(View v) {
        // Taps arriving while inQuickClick(800L) reports true are dropped before any report or
        // action.
        if (Util.inQuickClick(800L)) {
            return;
        }

        // The click is reported only when the presenter and its book item exist. The action name
        // reflects the danmaku state before this tap changes anything.
        if (ActivityCartoon.getPresenter(cartoon) != null && ActivityCartoon.getPresenter(cartoon).getBookItem() != null) {
            ActivityCartoon.reportClickEvent(cartoon,
                    "reading",
                    ActivityCartoon.getPresenter(cartoon).getBookItem().mName,
                    ActivityCartoon.getPresenter(cartoon).getBookId(),
                    ActivityCartoon.isDanmakuOpen(cartoon) ? "danmaku_edit" : "danmaku_open",
                    null);
        }

        if (ActivityCartoon.isDanmakuOpen(cartoon)) {
            if (PluginRely.isLoginSuccess()) {
                ActivityCartoon.getDanmakuEditView(cartoon).setVisibility(View.VISIBLE);
                SystemBarUtil.openNavigationBar(cartoon);
            } else {
                LoginLauncher.login(cartoon);
            }
        } else {
            ActivityCartoon.openDanmaku(cartoon);
        }
    }
}
