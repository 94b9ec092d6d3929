/*
 * Runnable posted when playback enters state 0 or 4. It writes the chapter record on the saver's
 * thread, using the bean's values at run time.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public class StateChangeSaveTask implements Runnable {
   public final ChapterBean chapter;
   public final PlaybackProgressSaver saver;

   public StateChangeSaveTask(PlaybackProgressSaver saver, ChapterBean chapter) {
      this.saver = saver;
      this.chapter = chapter;
   }

   @Override
   public void run() {
      PlaybackProgressSaver.saveChapter(this.chapter);
   }
}
