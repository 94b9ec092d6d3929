/*
 * Stops BEvent's handler thread if one exists.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.os.Build;

import com.torbedor.iReader.tools.LOG;

public final class QuitLooperTask implements Runnable {

    @Override
    public void run() {
        if (BEvent.getHandlerThread() != null) {
            // quitSafely is only available from API level 18 on, so older systems fall back to
            // quit. A failure in quitSafely is logged rather than thrown.
            if (Build.VERSION.SDK_INT >= 18) {
                try {
                    BEvent.getHandlerThread().quitSafely();
                } catch (Throwable e) {
                    LOG.e("quitSafely：", e);
                }
            } else {
                BEvent.getHandlerThread().quit();
            }
        }
    }
}
