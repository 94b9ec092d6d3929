/*
 * Sets the static flag FeePreReadPresenter.sLoaded to true when the handler runs it after a
 * command.
 */
package com.torbedor.iReader.ui.presenter;

public class ResetFlagRunnable implements Runnable {
    public final JsCommandRunnable owner;

    public ResetFlagRunnable(JsCommandRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FeePreReadPresenter.sLoaded = true;
    }
}
