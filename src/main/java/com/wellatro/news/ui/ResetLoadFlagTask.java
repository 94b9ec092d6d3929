/*
 * Runnable posted by YdWebViewClient 3000 ms after an app hand-off; it clears the fragment's
 * skipNextLoad flag.
 */
package com.wellatro.news.ui;

public class ResetLoadFlagTask implements Runnable {

    public final YdWebViewClient client;

    public ResetLoadFlagTask(YdWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.fragment.skipNextLoad = false;
    }
}
