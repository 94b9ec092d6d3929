/*
 * Posted by CloudStateListener for flag 1; it tells the fragment's cloud adapter that its data
 * changed so the list redraws.
 */
package com.torbedor.iReader.cloud3.ui;

public class NotifyAdapterRunnable implements Runnable {
    public final CloudStateListener listener;

    public NotifyAdapterRunnable(CloudStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.getCloudAdapter().notifyDataSetChanged();
    }

}
