/*
 * Handles a dialog footer choice for the current chapter. Event 11 turns off the Wi-Fi check and
 * restarts the chapter at its saved fraction with code 7; any other event resets its playback.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class RetryFooterListener implements IDefaultFooterListener {
   public final VoicePlayer player;

   public RetryFooterListener(VoicePlayer player) {
      this.player = player;
   }

   @Override
   public void onEvent(int event, Object data) {
      // Cleared first for every event, so the player no longer counts a dialog as pending,
      // whichever choice was made.
      this.player.dialogPending = false;
      if(event == 1) {
         ChapterBean chapter = this.player.currentChapter;
         VoicePlayer.resetPlaybackOf(this.player, chapter.mBookId, chapter.mChapterId);
      } else if(event == 11) {
         VoicePlayer.setWifiCheckEnabled(this.player, false);
         ChapterBean chapter = this.player.currentChapter;
         VoicePlayer.startPlaybackOf(this.player, chapter, chapter.percent, 7);
      } else {
         ChapterBean chapter = this.player.currentChapter;
         VoicePlayer.resetPlaybackOf(this.player, chapter.mBookId, chapter.mChapterId);
      }

   }
}
