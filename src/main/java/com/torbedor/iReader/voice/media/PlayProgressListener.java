/*
 * Converts AAC player position ticks into a fraction kept on the media player and a percentage
 * sent to its callback, except when the requested mode is 2.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.aac.player.AacPlayer;
import com.torbedor.iReader.tools.LOG;

public class PlayProgressListener implements AacPlayer.OnProgressListener {
   public final AacMediaPlayer player;

   public PlayProgressListener(AacMediaPlayer player) {
      this.player = player;
   }

   @Override
   public void onPlayPositionChange(AacPlayer aacPlayer, int position) {
      LOG.I("TingMediaPlayer", "onPlayPositionChange:+" + position);
      if (AacMediaPlayer.getRequestedMode(this.player) != 2) {
         int duration = aacPlayer.getDuration();
         float percent;
         // A zero duration gives 0 instead of dividing by zero; position 45000 of 180000 gives
         // 0.25, reported as 25.
         if (duration == 0) {
            percent = 0.0F;
         } else {
            percent = (float)position * 1.0F / (float)duration;
         }

         AacMediaPlayer.setLastPosition(this.player, percent);
         // Reads back the value just stored, so the callback and lastPosition agree.
         AacMediaPlayer.getCallback(this.player).onPositionChanged((int)(AacMediaPlayer.getLastPosition(this.player) * 100.0F), position, duration);
      }
   }
}
