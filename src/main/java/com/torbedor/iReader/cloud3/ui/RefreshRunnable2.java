/*
 * Runnable that calls the fragment's refresh, so a refresh can be posted and run later.
 */
package com.torbedor.iReader.cloud3.ui;

public class RefreshRunnable2 implements Runnable {

    public final CloudFragment fragment;

    public RefreshRunnable2(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
