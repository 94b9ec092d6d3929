/*
 * Stores a fetched token once the task reaches the player's handler thread, then puts the token on
 * the current chapter and saves progress.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;

public class TokenSaveTask implements Runnable {
   public final TokenHttpCallback callback;
   public final String token;
   public final String tokenType;

   public TokenSaveTask(TokenHttpCallback callback, String token, String tokenType) {
      this.callback = callback;
      this.token = token;
      this.tokenType = tokenType;
   }

   @Override
   public void run() {
      // Rebuilds the play key from the current ids, so book 1001 chapter 7 gives 1001_7_play; a
      // token for a chapter that is no longer current is dropped.
      if(this.callback.playKey.equals(VoicePlayer.getBookId(this.callback.player) + "_" + VoicePlayer.getChapterId(this.callback.player) + "_play")) {
         AlbumAssetBean asset = new AlbumAssetBean();
         asset.mAlbumId = VoicePlayer.getBookId(this.callback.player);
         asset.mAudioId = VoicePlayer.getChapterId(this.callback.player);
         asset.mToken = this.token;
         asset.mTokenType = this.tokenType;
         asset.mQuality = this.callback.quality;
         asset.mVipCode = VoicePlayer.getVipCode(this.callback.player);
         // The asset is saved to the storage for the book's type, tagged with album, audio,
         // quality and VIP code.
         DownloadManager.getInstance().getStorage(VoicePlayer.getBookType(this.callback.player)).save(asset);
         VoicePlayer.setTokenType(this.callback.player, this.tokenType);
         VoicePlayer voicePlayer = this.callback.player;
         voicePlayer.currentChapter.mToken = this.token;
         VoicePlayer.saveProgressOf(voicePlayer);
      }

   }
}
