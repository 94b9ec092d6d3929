/*
 * Posted by MineLoadCallback after a forced logout; switches the view to the logged-out layout if
 * it is still attached.
 */
package com.torbedor.iReader.ui.presenter;

public class UnbindLoginRunnable implements Runnable {
    public final MineLoadCallback callback;

    public UnbindLoginRunnable(MineLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.getView().bindUnLoginView();
        }
    }
}
