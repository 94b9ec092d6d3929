/*
 * Shows a dialog with the play_tip title and the no_wifi_tts_tip message for an AsyncLoadTask. Its
 * footer events go to a WifiTtsDialogListener, which either finishes the task's callback or goes
 * on to load the plugin class.
 */
package com.torbedor.iReader.plugin;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class WifiTtsDialogRunnable implements Runnable {
    public final AsyncLoadTask loadTask;

    public WifiTtsDialogRunnable(AsyncLoadTask asyncLoadTask) {
        this.loadTask = asyncLoadTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        APP.showDialog(APP.getString(R.string.play_tip), APP.getString(R.string.no_wifi_tts_tip), new WifiTtsDialogListener(this), null);
    }
}
