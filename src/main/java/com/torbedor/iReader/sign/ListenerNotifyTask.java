/*
 * Delivers one sign-state event code to the controller's listener on the main looper; if the
 * listener was cleared before the post runs, nothing is delivered.
 */
package com.torbedor.iReader.sign;

public class ListenerNotifyTask implements Runnable {
    public ListenerNotifyTask(SignController signController, int event) {
        owner = signController;
        targetEvent = event;
    }

    @Override
    public void run() {
        if (owner.getListener() != null) {
            owner.getListener().onSignStateChanged(targetEvent);
        }
    }

    public final SignController owner;
    public final int targetEvent;
}
