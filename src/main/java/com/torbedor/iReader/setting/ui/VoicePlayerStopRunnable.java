/*
 * Runnable that stops the shared voice player. DataBackupThread posts it to the main thread after
 * a restore when the current chapter's book is in the database.
 */
package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.voice.media.VoicePlayer;

public class VoicePlayerStopRunnable implements Runnable {
    private final DataBackupThread parentThread;

    public VoicePlayerStopRunnable(DataBackupThread parentThread){
        this.parentThread = parentThread;
    }

    @Override
    public void run() {
        VoicePlayer.getInstance().stop();
    }

}
