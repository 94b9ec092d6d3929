/*
 * Post-login step of openMessageCenter: sends a message on the view's handler, logs an event,
 * opens the message page, then records and clears the stored red-point key.
 */
package com.torbedor.iReader.ui.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;

public class MessageCenterRunnable implements Runnable {
    public final MinePresenter presenter;

    public MessageCenterRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.isViewAttached()) return;
        Message message = presenter.getView().getHandler().obtainMessage();
        message.what = 910031;
        presenter.getView().getHandler().sendMessage(message);
        PluginRely.event("msg_center");
        presenter.openUrl("page://main/MessageFragment");
        // Only a non-empty key has its update time recorded; clearing it stops a later run from
        // recording the same key again.
        if (!TextUtils.isEmpty(MinePresenter.getRedPointKeyFrom(presenter))) {
            MineRely.setRedPointLastUpdateTime(MinePresenter.getRedPointKeyFrom(presenter));
            MinePresenter.setRedPointKey(presenter, null);
        }
    }
}
