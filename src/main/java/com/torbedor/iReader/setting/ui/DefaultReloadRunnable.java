/*
 * Runs on the UI thread for action 0 of DefaultHttpListener: it first shows the locally stored
 * recommend status and then finishes the pending status request.
 */
package com.torbedor.iReader.setting.ui;

public class DefaultReloadRunnable implements Runnable {
    public final DefaultHttpListener listener;

    public DefaultReloadRunnable(DefaultHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FragmentSettingDefault.showLocalRecommendStatus(listener.fragment);
        FragmentSettingDefault.finishRecommendStatusRequest(listener.fragment);
    }
}
