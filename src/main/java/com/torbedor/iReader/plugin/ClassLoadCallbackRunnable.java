/*
 * Delivers a loaded plugin class to an install callback. It first calls onFinish, but only when
 * the installer's static isInstalled check reads true, and then always calls onLoaded with the
 * stored class.
 */
package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;

public class ClassLoadCallbackRunnable implements Runnable {
    public final InstallCallback callback;
    public final Class loadedClass;
    public final ZipPluginInstaller installer;

    public ClassLoadCallbackRunnable(ZipPluginInstaller zipPluginInstaller, InstallCallback installCallback, Class cls) {
        this.installer = zipPluginInstaller;
        this.callback = installCallback;
        this.loadedClass = cls;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ZipPluginInstaller.isInstalled(this.installer)) {
            this.callback.onFinish();
        }
        this.callback.onLoaded(this.loadedClass);
    }
}
