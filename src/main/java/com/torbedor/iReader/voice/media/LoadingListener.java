/*
 * Receives the AAC player's loading notice and takes no action on it.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;

public class LoadingListener implements AacPlayer.OnloadingListener {
   public final AacMediaPlayer player;

   public LoadingListener(AacMediaPlayer player) {
      this.player = player;
   }

   @Override
   public void onloading() {
   }
}
