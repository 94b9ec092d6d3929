package com.wellatro.news;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import unnamed.ContextHolder4;

/**
 * The app's Application class (named in the manifest). It holds the process's Application for the
 * code that reaches it statically and hands each lifecycle step to {@link HipuApplication}, which
 * holds the start work: initWithContext when the base context is attached, initApp in onCreate.
 */
public class WellatroApplication extends Application {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        ContextHolder4.setContext(this);
        HipuApplication.getInstance().initWithContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HipuApplication.getInstance().initApp();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HipuApplication.getInstance().onMemoryPressure();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HipuApplication.getInstance().onTrimMemoryLevel(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HipuApplication.getInstance().onConfigChanged(newConfig);
    }
}
