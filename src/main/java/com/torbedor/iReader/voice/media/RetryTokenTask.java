/*
 * Runnable that resets playback of whatever book and chapter the player holds when it runs; it is
 * posted after a token failure when the book has no stored play key.
 */
package com.torbedor.iReader.voice.media;

public class RetryTokenTask implements Runnable {
   public final TokenHttpCallback callback;

   public RetryTokenTask(TokenHttpCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      VoicePlayer voicePlayer = this.callback.player;
      VoicePlayer.resetPlaybackOf(voicePlayer, VoicePlayer.getBookId(voicePlayer), VoicePlayer.getChapterId(this.callback.player));
   }
}
