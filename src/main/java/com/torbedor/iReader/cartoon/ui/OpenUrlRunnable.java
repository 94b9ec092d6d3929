/*
 * Opens the stored URL as a web page in the menu bar listener's activity, so the menu bar can post
 * that navigation on its handler with a delay.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.Entrance.OnlineNavigator;

public class OpenUrlRunnable implements Runnable {

    public final CartoonMenuBarListener outer;
    public final String url;

    public OpenUrlRunnable(CartoonMenuBarListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        OnlineNavigator.openWebPage(outer.activity, url, false);
    }
}
