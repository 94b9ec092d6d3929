/*
 * Runnable posted after a server time sync; it saves the listener's player progress on the
 * handler's thread.
 */
package com.torbedor.iReader.voice.media;

public class DrmSyncTask implements Runnable {
   public final DrmClockListener listener;

   public DrmSyncTask(DrmClockListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      VoicePlayer.saveProgressOf(this.listener.player);
   }
}
