/*
 * Runnable that tells the holder's listener an action failed, passing null as the only argument.
 */
package com.torbedor.iReader.core.download.logic;

public class ActionFailedRunnable implements Runnable {
    public final ActionListenerHolder holder;

    public ActionFailedRunnable(ActionListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.listener.onActionFailed(null);
    }
}
