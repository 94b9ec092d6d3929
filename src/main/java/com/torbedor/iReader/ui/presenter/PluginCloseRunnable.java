/*
 * Closes the plugin-loading screen after a plugin activity has been launched: it finishes the host
 * activity when that is a LoadPluginActivity, otherwise finishes the fragment without animation,
 * and does nothing when the view is gone.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.ui.activity.LoadPluginActivity;

public class PluginCloseRunnable implements Runnable {
    public final PluginResultRunnable task;

    public PluginCloseRunnable(PluginResultRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.receiver.presenter.mView != null) {
            if (task.receiver.presenter.mView.getActivity() instanceof LoadPluginActivity) {
                task.receiver.presenter.mView.getActivity().finish();
            } else {
                task.receiver.presenter.mView.finishWithoutAnimation();
            }
        }

    }
}
