/*
 * Deferred action that opens the cloud fragment page through the presenter; openMyBook passes it
 * to the login check.
 */
package com.torbedor.iReader.ui.presenter;

public class CloudRunnable implements Runnable {
    public final MinePresenter presenter;

    public CloudRunnable(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.openUrl("page://main/CloudFragment");
    }
}
