/*
 * Keeps a process-wide list of weakly held account-change callbacks and posts tasks that call them
 * before or after an account switch. Registration and removal change the list under lock, and
 * BeforeAccountChangeTask and AfterAccountChangeTask take the same lock while iterating on the
 * handler from APP.getCurrHandler(). Callers must keep their own strong reference, because a
 * collected callback silently drops out.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 帐号信息发生变化时，通知各个页面按需选择刷新，采用注册到当前Notifier，通知当前Notifier，回调各个注册的回调方法的方式
 *
 */
public class AccountChangeNotifier {

    /**
     * Shared monitor for list changes and for the notify tasks, so a register or unregister from
     * another thread waits until a running notification has finished.
     */
    Object lock = new Object();
    CopyOnWriteArrayList<WeakReference<IAccountChangeCallback>> callbacks =
            new CopyOnWriteArrayList<WeakReference<IAccountChangeCallback>>();

    private static AccountChangeNotifier INSTANCE = new AccountChangeNotifier();

    /**
     * Matches by identity (==), not equals; a cleared reference never matches a non-null callback.
     */
    private boolean containsCallback(IAccountChangeCallback callback) {
        for (WeakReference<IAccountChangeCallback> weakReference : callbacks) {
            if (weakReference != null && weakReference.get() == callback) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取单例
     */
    public static AccountChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void unregisterCallback(IAccountChangeCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (lock) {
            // Walks backward so that removing index i does not shift entries still to be visited.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                WeakReference<IAccountChangeCallback> weakReference = callbacks.get(i);

                // Also prunes null and cleared references as a side effect of any unregister.
                if (weakReference == null || weakReference.get() == null || weakReference.get() == callback) {
                    callbacks.remove(i);
                }
            }
        }
    }

    public void registerCallback(IAccountChangeCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (lock) {
            if (!containsCallback(callback)) {
                callbacks.add(new WeakReference<IAccountChangeCallback>(callback));
            }
        }
    }

    public void notifyBeforeChange(String cur_username, String cur_userid) {
        // Unlocked size check; with an empty list nothing is posted.
        if (callbacks.size() == 0) {
            return;
        }

        APP.getCurrHandler().post(new BeforeAccountChangeTask(this, cur_username, cur_userid));
    }

    public void notifyAfterChange(String cur_username, String cur_userid) {
        if (callbacks.size() == 0) {
            return;
        }

        // The switch-user flag is set only when at least one callback exists, because of the early
        // return above.
        APP.setSwitchUser(true);
        APP.getCurrHandler().post(new AfterAccountChangeTask(this, cur_username, cur_userid));
    }

    public void clearCallbacks() {
        synchronized (lock) {
            if (callbacks != null) {
                callbacks.clear();
            }
        }
    }
}
