/*
 * Turns the AAC player's downloaded byte counts into a whole percentage for the player's callback;
 * speed and wait events are ignored.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;

public class DownloadProgressListener implements AacPlayer.NetworkListener {
   public final AacMediaPlayer player;

   public DownloadProgressListener(AacMediaPlayer player) {
      this.player = player;
   }

   @Override
   public void onPlayerDownloadSpeedChange(AacPlayer aacPlayer, int speed) {
   }

   @Override
   public void onPlayerDownloadingData(AacPlayer aacPlayer, int progress, int total) {
      // A zero or negative total would divide by zero, so no progress is reported until the size
      // is known.
      if (total <= 0) {
         return;
      }
      // Widened to long so progress * 100 cannot overflow int on large files; 512 of 2048 gives
      // 25.
      progress = (int) ((long) progress * 100 / total);
      AacMediaPlayer.getCallback(this.player).onBufferingProgress(progress);
   }

   @Override
   public void onPlayerStartWaitDownloadData(AacPlayer aacPlayer) {
   }

   @Override
   public void onPlayerStopWaitDownloadData(AacPlayer aacPlayer) {
   }
}
