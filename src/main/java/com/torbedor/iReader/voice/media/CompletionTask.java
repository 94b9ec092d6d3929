/*
 * Runs on the owner's handler after completion: stops the newest cached mode-2 player if there is
 * one, then tells the owner's callback that playback completed.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;

public class CompletionTask implements Runnable {
    public final CompletionListener owner;

    public CompletionTask(CompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final AacPlayer player = AacMediaPlayer.getActivePlayer(owner.owner);
        if (player != null) {
            player.stopDelay();
        }
        AacMediaPlayer.getCallback(owner.owner).onCompletion();
    }
}
