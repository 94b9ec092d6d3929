/*
 * Deferred page open that openUrlWithLoginState passes to runWithLoginState, run at once or handed
 * to login.
 */
package com.torbedor.iReader.ui.presenter;

public class OpenUrlAfterCheckRunnable implements Runnable {
    public final MinePresenter presenter;
    public final String url;

    public OpenUrlAfterCheckRunnable(MinePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.openUrl(url);
    }
}
