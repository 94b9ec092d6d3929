/*
 * Calls onFinish and then onInitFailed on the callback held by an AsyncLoadTask, reporting an init
 * failure for that task.
 */
package com.torbedor.iReader.plugin;

public class PluginReloadRunnable implements Runnable {
    public final AsyncLoadTask loadTask;

    public PluginReloadRunnable(AsyncLoadTask asyncLoadTask) {
        this.loadTask = asyncLoadTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadTask.callback.onFinish();
        this.loadTask.callback.onInitFailed();
    }
}
