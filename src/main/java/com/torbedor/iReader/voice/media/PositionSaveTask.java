/*
 * Runnable that writes a chapter record on the saver's thread. It holds the bean itself, so it
 * stores the values the bean has when the task runs, not when it was posted.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public class PositionSaveTask implements Runnable {
   public final ChapterBean chapter;
   public final PlaybackProgressSaver saver;

   public PositionSaveTask(PlaybackProgressSaver saver, ChapterBean chapter) {
      this.saver = saver;
      this.chapter = chapter;
   }

   @Override
   public void run() {
      PlaybackProgressSaver.saveChapter(this.chapter);
   }
}
