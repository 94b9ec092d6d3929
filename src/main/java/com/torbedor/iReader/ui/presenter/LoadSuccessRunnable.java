/*
 * Posted to the UI thread after a successful load; it binds the presenter's stored mine data,
 * which may be older than the data it carries, since that field is only logged.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.mine.model.MineData;

import unnamed.DebugLog;

public class LoadSuccessRunnable implements Runnable {
    public final MineLoadCallback callback;
    public final MineData data;

    public LoadSuccessRunnable(MineLoadCallback callback, MineData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Skips binding when the view detached between posting and running.
        if (!callback.presenter.isViewAttached()) return;
        DebugLog.log("LOGaccountLOG onLoadSuccess runOnUiThread" + data);
        callback.presenter.getView().bindMineData(MinePresenter.getMineDataFrom(callback.presenter));
    }
}
