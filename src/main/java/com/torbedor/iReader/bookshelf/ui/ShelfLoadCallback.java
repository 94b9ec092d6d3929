/*
 * When setMode reports it has finished, posts ShelfScrollToTopTask through a Handler on the main
 * looper, so the scroll runs on the UI thread whichever thread calls onFinished. onStarted does
 * nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Handler;
import android.os.Looper;

public class ShelfLoadCallback implements BookShelfFragment.HideFinishedCallback {

    public final ShelfSelectTask owner;

    public ShelfLoadCallback(ShelfSelectTask selectTask) {
        owner = selectTask;
    }

    @Override
    public void onStarted() {
        // ignore
    }

    @Override
    public void onFinished() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ShelfScrollToTopTask(this));
    }
}
