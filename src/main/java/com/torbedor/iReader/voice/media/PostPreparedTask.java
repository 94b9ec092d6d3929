/*
 * Runs after a player is prepared and drops every cached player, mode 2 included, stopping each
 * with stopDelay.
 */
package com.torbedor.iReader.voice.media;

public class PostPreparedTask implements Runnable {
    public final PreparedListener listener;

    public PostPreparedTask(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.clearPlayers(true);
    }
}
