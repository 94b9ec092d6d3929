/*
 * Pauses the voice player and shows a toast when the sleep countdown ends, but only if it is still
 * playing; individual ticks are ignored.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.app.APP;

public class SleepTimerListener implements SleepTimer.ClockTimerListener {
   public final VoicePlayer player;

   public SleepTimerListener(VoicePlayer player) {
      this.player = player;
   }

   @Override
   public void clockTimer(long remainingTime) {
   }

   @Override
   public void clockTimerFinish() {
      if(this.player.mediaController.isPlaying()) {
         this.player.pause();
         APP.showToast("定时结束，关闭语音朗读");
      }

   }
}
