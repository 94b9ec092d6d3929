/*
 * Bridges media playback events to the voice player. It updates the current chapter's position,
 * duration and buffering fields, passes each event on to the player's listeners, and decides what
 * follows completion. Play mode 1 treats the chapter's stored duration as authoritative and plays
 * a guide clip at the end, while mode 0 advances to the next chapter. Most handlers read
 * currentChapter without a null check, so they expect a chapter to be loaded.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.Iterator;

import unnamed.Analytics;

public class MediaEventListener implements MediaCallback {
   public final VoicePlayer player;

   public MediaEventListener(VoicePlayer player) {
      this.player = player;
   }

   @Override
   public void onCompletion() {
      ChapterBean chapter = this.player.currentChapter;
      boolean reachedEnd;
      // Counts as finished only if less than one unit of duration remains: position 59999 of 60000
      // is finished, 59000 is not.
      if(chapter != null && chapter.mDuration - chapter.mPosition < 1) {
         reachedEnd = true;
      } else {
         reachedEnd = false;
      }

      Iterator iterator = VoicePlayer.getListeners(this.player).iterator();

      while(iterator.hasNext()) {
         PlaybackListener listener = (PlaybackListener)iterator.next();
         listener.onCompletion(this.player.currentChapter);
      }

      // Listeners hear the completion before the state becomes 0, so they still see the chapter as
      // it ended.
      onStateChanged(0);
      if(this.player.mediaController.getPlayMode() == 1) {
         this.player.mediaController.playFile("asset://voice_guide", false);
         chapter = this.player.currentChapter;
         if(chapter != null) {
            // The resume point is preAudioDuration over the chapter duration; 30000 of 120000
            // gives 0.25, reported below as 25 percent.
            chapter.percent = (float)chapter.preAudioDuration * 1.0F / (float)chapter.mDuration;
            VoicePlayer.startPlaybackOf(this.player, chapter, chapter.percent, 8);
            chapter = this.player.currentChapter;
            onPositionChanged((int)(chapter.percent * 100.0F), chapter.preAudioDuration, chapter.mDuration);
            chapter = this.player.currentChapter;
            VoicePlayer.notifyStoppedOf(this.player, chapter.mBookId, chapter.mChapterId);
         }
      } else if(this.player.mediaController.getPlayMode() == 0) {
         ChapterBean nextChapter = this.player.findNextChapter(this.player.currentChapter.mChapterId);
         // Only a natural end advances; stopping short of the end, or having no next chapter, ends
         // the foreground service instead.
         if(nextChapter != null && reachedEnd) {
            this.player.playChapter(nextChapter.mBookId, nextChapter.mChapterId, nextChapter.mType);
            // Saves the next chapter at once, so the stored play record points at it.
            PlaybackProgressSaver.saveChapter(nextChapter);
         } else {
            this.player.stopForegroundService();
         }
      } else {
         this.player.stopForegroundService();
      }

   }

   @Override
   public void onBufferingProgress(int progress) {
      this.player.currentChapter.mBufferingProgress = progress;
      Iterator iterator = VoicePlayer.getListeners(this.player).iterator();

      while(iterator.hasNext()) {
         PlaybackListener listener = (PlaybackListener)iterator.next();
         listener.onBufferingProgressChanged(this.player.currentChapter, progress);
      }

   }

   @Override
   public void onPositionChanged(int percent, int position, int duration) {
      // In mode 1 the percent is recomputed against the chapter's stored duration rather than the
      // reported one; position 30000 over 120000 gives 25.
      if(this.player.mediaController.getPlayMode() == 1) {
         ChapterBean chapter = this.player.currentChapter;
         if(chapter != null && chapter.mDuration != 0) {
            int chapterDuration = chapter.mDuration;
            percent = position * 100 / chapterDuration;
            duration = chapterDuration;
         }
      }

      this.player.currentChapter.mPosition = position;
      this.player.currentChapter.mDuration = duration;
      // The percent field is a 0 to 1 fraction, while listeners get a 0 to 100 integer.
      this.player.currentChapter.percent = (float)this.player.currentChapter.mPosition * 1.0F / (float)this.player.currentChapter.mDuration;
      Iterator iterator = VoicePlayer.getListeners(this.player).iterator();

      while(iterator.hasNext()) {
         PlaybackListener listener = (PlaybackListener)iterator.next();
         listener.onPlayPositionChanged(this.player.currentChapter, percent);
      }

   }

   @Override
   public void onError(Exception error) {
      VoicePlayer voicePlayer = this.player;
      VoicePlayer.notifyMediaErrorOf(voicePlayer, this.player.currentChapter.mBookId, this.player.currentChapter.mChapterId, error);
   }

   @Override
   public void onStateChanged(int state) {
      VoicePlayer.updateStateOf(this.player, state);
   }

   @Override
   public void onPrepared(int duration) {
      Analytics.log("onParepared");
      int notifiedDuration = duration;
      // Mode 0 trusts the prepared media's duration and stores it; mode 1 keeps the chapter's
      // stored duration and reports that instead.
      if(this.player.mediaController.getPlayMode() == 0) {
         this.player.currentChapter.mDuration = duration;
      } else if(this.player.mediaController.getPlayMode() == 1) {
         notifiedDuration = this.player.currentChapter.mDuration;
      }

      Iterator iterator = VoicePlayer.getListeners(this.player).iterator();

      while(iterator.hasNext()) {
         PlaybackListener listener = (PlaybackListener)iterator.next();
         listener.onMediaParepared(this.player.currentChapter, notifiedDuration);
      }

   }
}
