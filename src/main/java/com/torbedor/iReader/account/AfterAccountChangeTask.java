/*
 * Runnable posted by AccountChangeNotifier.notifyAfterChange that passes the new user name and id
 * to onAfterAccountChange of every still-live callback.
 */
package com.torbedor.iReader.account;

import java.lang.ref.WeakReference;

public class AfterAccountChangeTask implements Runnable {

    final AccountChangeNotifier owner;
    final String userName;
    final String userId;

    public AfterAccountChangeTask(AccountChangeNotifier owner, String userName, String userId) {
        this.owner = owner;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Holding owner.lock blocks registration from other threads during the calls, and the list
        // iterator is a snapshot.
        synchronized (owner.lock) {
            for (WeakReference<IAccountChangeCallback> weakReference : owner.callbacks) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().onAfterAccountChange(userName, userId);
                }
            }
        }
    }

}
