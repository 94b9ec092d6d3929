/*
 * A clickable test entry that calls WifiReporter.reportInBackground on every click.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.WifiReporter;

/**
 * Runs the send wifi info test.
 */
public class SendWifiInfoTest extends ClickableTest {
    public static final long serialVersionUID = 231682774696325626L;

    @Override
    public String id() {
        return "sendWifiInfo";
    }

    @Override
    public String name() {
        return "Send Wifi Info";
    }

    @Override
    public void onClick(View v) {
        // Every click issues one more call. Nothing here suppresses repeated clicks.
        WifiReporter.reportInBackground();
    }
}
