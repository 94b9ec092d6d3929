/*
 * Receives the result of the DRM server time sync. On success the server time goes to both native
 * modules and progress is saved on the player's handler; on failure only the local clock is passed
 * on.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.JNI.aac;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.core.drm.ServerTimeCallback;

public class DrmClockListener implements ServerTimeCallback {
   public final VoicePlayer player;

   public DrmClockListener(VoicePlayer player) {
      this.player = player;
   }

   @Override
   public void onTimeSyncFailed(String result) {
      // Passes whole seconds, since the milliseconds are divided by 1000.
      aac.setPhoneCurtTime(System.currentTimeMillis() / 1000L);
   }

   @Override
   public void onTimeSynced(String serverTime) {
      core.setMemTime(serverTime);
      aac.setMemTime(serverTime);
      VoicePlayer.getHandler(this.player).post(new DrmSyncTask(this));
   }
}
