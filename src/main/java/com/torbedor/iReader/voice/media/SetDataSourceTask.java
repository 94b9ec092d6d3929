/*
 * Carries one play request to the main thread and there replaces the owner's player. It records
 * whether the URL is remote or local, retires the old player, builds a fresh one, and sets the
 * source, key and seek position before starting.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.tools.BASE64;

/**
 * 调用播放框架进行播放
 */
public class SetDataSourceTask implements Runnable {
    public final AacMediaPlayer owner;
    public final String url;
    public final int playMode;
    public final boolean autoStart;
    public final String encodedKey;
    public final float seekPosition;

    public SetDataSourceTask(AacMediaPlayer owner, String url, int playMode, boolean autoStart, String encodedKey, float seekPosition) {
        this.owner = owner;
        this.url = url;
        this.playMode = playMode;
        this.autoStart = autoStart;
        this.encodedKey = encodedKey;
        this.seekPosition = seekPosition;
    }

    @Override
    public void run() {
        // A null URL drops the request with no state change.
        if (url == null) return;
        // Any URL that contains an http or https scheme counts as network; everything else is a
        // local path.
        if (url.contains("http://") || url.contains("https://")) {
            AacMediaPlayer.setNetworkUrl(owner, url);
            AacMediaPlayer.setLocalPath(owner, null);
        } else {
            AacMediaPlayer.setNetworkUrl(owner, null);
            AacMediaPlayer.setLocalPath(owner, url);
        }
        // With no pause delay, the old player is given the next mode and stopped. Otherwise it
        // joins the cache, after cached players that are not mode 2 are cleared.
        if (AacMediaPlayer.getPauseDelay(owner) == 0) {
            AacMediaPlayer.getPlayer(owner).setNextPlayMode(playMode);
            AacMediaPlayer.getPlayer(owner).stop();
        } else {
            owner.clearPlayers(false);
            AacMediaPlayer.getPlayers(owner).add(AacMediaPlayer.getPlayer(owner));
            if (autoStart) {
                AacMediaPlayer.getPlayer(owner).stopDelay();
            }
            // Listeners are detached while player still holds the old instance, before
            // applyRequestedMode replaces it.
            owner.clearListeners();
            AacMediaPlayer.applyRequestedMode(owner, AacMediaPlayer.getRequestedMode(owner));
        }
        // The mode comes from the owner's requestedMode at run time, not from playMode.
        AacMediaPlayer.applyRequestedMode(owner, AacMediaPlayer.getRequestedMode(owner));
        // The key arrives Base64 encoded and is decoded here.
        AacMediaPlayer.getPlayer(owner).setDataSource(url, BASE64.decode(encodedKey));
        AacMediaPlayer.getPlayer(owner).seekTo(seekPosition);
        // start reports state 1 or 3 depending on the prepare state.
        owner.start();
    }
}
