/*
 * A process-wide singleton, created lazily with double-checked locking on a volatile field. It
 * holds no state and has no other members.
 */
package com.wellatro.news.lockscreen.view;

public class LockScreenManager {
    public volatile static LockScreenManager instance;

    public static LockScreenManager getInstance() {
        if (instance == null) {
            synchronized (LockScreenManager.class) {
                if (instance == null) {
                    instance = new LockScreenManager();
                }
            }
        }
        return instance;
    }

}
