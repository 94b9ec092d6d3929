/*
 * Shows a splash layout, reports its page view and schedules a SplashRunnable to run 20 ms later
 * on the main thread's Handler.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;

import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;
import unnamed.SplashRunnable;

public class WelcomeActivity extends Activity {
    private int pageId = 20;
    /**
     * Declared after pageId, so the lookup sees 20.
     */
    private String pageName = EnumNames.fromPage(pageId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903372);

        new Handler().postDelayed(new SplashRunnable(this), 20);

        ActionReporter.reportPageView(pageId, (ContentValues) null);
    }
}
