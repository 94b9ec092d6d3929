/*
 * Runnable posted by notifyBeforeChange; under owner.lock it passes the user name and id to each
 * live callback and skips cleared references.
 */
package com.torbedor.iReader.account;

import java.lang.ref.WeakReference;

/**
 * 帐号变化前，通知各个已注册的回调
 *
 */
public class BeforeAccountChangeTask implements Runnable {

    final AccountChangeNotifier owner;
    final String userName;
    final String userId;

    public BeforeAccountChangeTask(AccountChangeNotifier owner, String userName, String userId) {
        this.owner = owner;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void run() {
        // The iterator is a snapshot, so a callback registered during this loop is called only at
        // the next notification.
        synchronized (owner.lock) {
            for (WeakReference<IAccountChangeCallback> weakReference : owner.callbacks) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onBeforeAccountChange(userName, userId);
                }
            }
        }
    }

}
