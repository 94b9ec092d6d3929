/*
 * Hooks account switches into the voice player. Only the after-change callback acts: it posts a
 * ChapterUrlClearTask onto the player's handler, so that work runs on the handler's thread.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.account.IAccountChangeCallback;

public class AccountChangeListener implements IAccountChangeCallback {
   public final VoicePlayer player;

   public AccountChangeListener(VoicePlayer player) {
      this.player = player;
   }

   @Override
   public boolean onAfterAccountChange(String oldAccount, String newAccount) {
      VoicePlayer.getHandler(this.player).post(new ChapterUrlClearTask(this));
      return false;
   }

   @Override
   public boolean onBeforeAccountChange(String oldAccount, String newAccount) {
      return false;
   }
}
