/*
 * Handles the end of a track: marks the owner stopped with state 0 at once, then posts a
 * CompletionTask to the owner's main-looper handler.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;

public class CompletionListener implements AacPlayer.OnCompletionListener {
    public final AacMediaPlayer owner;

    public CompletionListener(AacMediaPlayer owner) {
        this.owner = owner;
    }


    @Override
    public void onCompletion(final AacPlayer aacPlayer) {
        AacMediaPlayer.setStopped(owner, true);
        // setState assigns without calling onStateChanged, so no state callback is sent for
        // completion.
        AacMediaPlayer.setState(owner, 0);
        AacMediaPlayer.getHandler(owner).post(new CompletionTask(this));
    }
}
