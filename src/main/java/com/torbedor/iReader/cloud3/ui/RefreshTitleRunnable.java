/*
 * Posted by CloudStateListener for flag 2; it sets the fragment's own cloud adapter as the edit
 * adapter again after books join the shelf.
 */
package com.torbedor.iReader.cloud3.ui;

public class RefreshTitleRunnable implements Runnable {
    public final CloudStateListener listener;

    public RefreshTitleRunnable(CloudStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.setEditAdapter(listener.fragment.getCloudAdapter());
    }
}
