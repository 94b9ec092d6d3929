/*
 * Runnable that reports a failed action by calling onActionFailed with null on the holder's
 * listener.
 */
package com.torbedor.iReader.core.download.logic;

public class ActionFailedNotifier implements Runnable {
    public final ActionListenerHolder holder;

    public ActionFailedNotifier(ActionListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.listener.onActionFailed(null);
    }
}
