/*
 * Handles a dialog footer choice after a chapter start. It holds the chapter, start fraction and
 * code, so a retry replays exactly the same request.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;
import com.torbedor.iReader.voice.entity.ChapterBean;

public class PercentRetryFooterListener implements IDefaultFooterListener {
   public final ChapterBean chapter;
   public final int code;
   public final float percent;
   public final VoicePlayer player;

   public PercentRetryFooterListener(VoicePlayer player, ChapterBean chapter, float percent, int code) {
      this.player = player;
      this.chapter = chapter;
      this.percent = percent;
      this.code = code;
   }

   @Override
   public void onEvent(int event, Object data) {
      // Event 11 turns the player's Wi-Fi check off, then retries with the stored values; event 1
      // and every other event reset playback of the chapter.
      if(event == 1) {
         VoicePlayer.resetPlaybackOf(this.player, this.chapter.mBookId, this.chapter.mChapterId);
      } else if(event == 11) {
         VoicePlayer.setWifiCheckEnabled(this.player, false);
         VoicePlayer.prepareAndPlayOf(this.player, this.chapter, this.percent, this.code);
      } else {
         VoicePlayer.resetPlaybackOf(this.player, this.chapter.mBookId, this.chapter.mChapterId);
      }

   }
}
