/*
 * On prepare, queues the cache cleanup on the owner's handler, passes the duration to the callback
 * and reports state 3 through updateState, which sends 0 instead for a mode-2 player.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;

public class PreparedListener implements AacPlayer.OnPreparedListener {
    public final AacMediaPlayer owner;

    public PreparedListener(AacMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(final AacPlayer mp) {
        AacMediaPlayer.getHandler(owner).post(new PostPreparedTask(this));
        AacMediaPlayer.getCallback(owner).onPrepared(mp.getDuration());
        AacMediaPlayer.applyState(owner, 3);
    }
}
