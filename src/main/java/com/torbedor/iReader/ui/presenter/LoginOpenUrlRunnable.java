/*
 * Deferred page open for openUrlAfterLogin, run at once when logged in or handed to the login flow
 * otherwise.
 */
package com.torbedor.iReader.ui.presenter;

public class LoginOpenUrlRunnable implements Runnable {
    public final MinePresenter presenter;
    public final String url;

    public LoginOpenUrlRunnable(MinePresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.openUrl(url);
    }
}
